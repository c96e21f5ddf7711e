/*
 * Serializable user locale properties whose constructor defaults are Dutch, Brussels time (encoded
 * as timezone_id) and Belgium.
 */
package garnolin.lfvp.push

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserProperties(
    val language: String = "nld",
    @SerialName("timezone_id") val timezone: String = "Europe/Brussels",
    val country: String = "BE",
)
