/*
 * Kotlinx-serializable ValidateAccountResponse implementation that carries a single type string.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class OkResponse(
    val type: String
) : ValidateAccountResponse
