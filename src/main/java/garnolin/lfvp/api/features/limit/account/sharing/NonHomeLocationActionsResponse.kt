/*
 * Groups the four actions for the non-home-location screen; only holiday and newHomeLocation may
 * be null.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class NonHomeLocationActionsResponse(
    val logout: ClientActionResponse,
    val newAccount: NonHomeLocationNewAccountScreenResponse,
    val holiday: EnterCodeStepsResponse?,
    val newHomeLocation: EnterCodeStepsResponse?
)
