/*
 * Serializable data holding a position, a duration and a nullable marker string.
 */
package garnolin.lfvp.api.components.userdata

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePlayerPositionRequest(val position: Int, val duration: Int, val marker: String?)
