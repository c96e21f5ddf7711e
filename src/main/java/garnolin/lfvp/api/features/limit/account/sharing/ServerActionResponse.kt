/*
 * A serializable pair of a label and an action string, used as the enter-code action.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class ServerActionResponse(
    val label: String,
    val action: String
)
