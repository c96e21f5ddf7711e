/*
 * Holds a not-found error body: a cause and a message, with causes decoded from lowercase wire
 * names.
 */
package garnolin.lfvp.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class NotFoundResponse(
  public val cause: Cause,
  public val message: String,
) {
  @Serializable
  public enum class Cause {
    @SerialName("kids_profile")
    KIDS_PROFILE,
    @SerialName("age")
    AGE,
    @SerialName("unknown")
    UNKNOWN
  }
}
