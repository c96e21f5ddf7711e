/*
 * Restart button data that implements ButtonResponse; playableId is required, while
 * accessibilityLabel and icon may be null.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
data class RestartButtonResponse(
    val type: String,
    val label: String,
    val accessibilityLabel: String?,
    val icon: ButtonIcon?,
    val playableId: String,
) : ButtonResponse
