/*
 * Serializable label data: text, an emphasis flag, and an accessibility label that may be null.
 */
package garnolin.lfvp.api

import kotlinx.serialization.Serializable

@Serializable
data class LabelResponse(
    val label: String,
    val emphasized: Boolean,
    val accessibilityLabel: String?
)
