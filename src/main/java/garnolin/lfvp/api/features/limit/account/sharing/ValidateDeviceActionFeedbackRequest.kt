/*
 * Serializable model pairing a device id and action string with an optional payload string.
 */
package garnolin.lfvp.api.features.limit.account.sharing

import kotlinx.serialization.Serializable

@Serializable
data class ValidateDeviceActionFeedbackRequest(
  val deviceId: String,
  val action: String,
  val payload: String?
)
