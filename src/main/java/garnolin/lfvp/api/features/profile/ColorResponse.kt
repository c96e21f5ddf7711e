/*
 * Serializable profile color: an id, a name, and start and end strings.
 */
package garnolin.lfvp.api.features.profile

import kotlinx.serialization.Serializable

@Serializable
data class ColorResponse(
    val id: Int,
    val start: String,
    val end: String,
    val name: String,
)
