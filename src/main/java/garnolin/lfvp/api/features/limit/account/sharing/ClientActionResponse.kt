/*
 * Serializable holder for an action's label, used by the confirmation screen.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class ClientActionResponse(
    val label: String
)
