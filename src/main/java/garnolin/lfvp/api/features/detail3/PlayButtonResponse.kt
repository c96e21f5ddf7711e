package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

/**
 * playableId is required and non-null, so decoding fails if it is missing.
 */
@Serializable
data class PlayButtonResponse(
    override val type: String,
    override val label: String,
    override val accessibilityLabel: String?,
    override val icon: ButtonIcon?,
    val playableId: String,
    val info: PlayButtonInfoResponse?
) : ButtonResponse
