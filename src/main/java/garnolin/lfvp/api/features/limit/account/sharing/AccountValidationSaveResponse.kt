/*
 * Holds the server's reply to saving an account validation, which is only whether it succeeded.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class AccountValidationSaveResponse(val success: Boolean)
