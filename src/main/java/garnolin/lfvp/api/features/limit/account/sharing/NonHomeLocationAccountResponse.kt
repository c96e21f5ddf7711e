/*
 * Bundles a screen's background image URL, title, description lines and actions into one
 * serializable ValidateAccountResponse.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class NonHomeLocationAccountResponse(
    val type: String,
    val backgroundImageUrl: String,
    val title: String,
    val description: List<String>,
    val isThisYourAccount: String,
    val actions: NonHomeLocationActionsResponse
) : ValidateAccountResponse
