/*
 * A serializable ButtonResponse whose required playableId names what to play; icon, accessibility
 * text and info may be null.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
data class PlayButtonResponse(
    val type: String,
    val label: String,
    val accessibilityLabel: String?,
    val icon: ButtonIcon?,
    val playableId: String,
    val info: PlayButtonInfoResponse?
) : ButtonResponse
