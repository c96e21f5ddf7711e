package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

/**
 * Unlike the shared ButtonResponse fields, playableId is non-null and must be present.
 */
@Serializable
data class RestartButtonResponse(
    override val type: String,
    override val label: String,
    override val accessibilityLabel: String?,
    override val icon: ButtonIcon?,
    val playableId: String,
) : ButtonResponse
