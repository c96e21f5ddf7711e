/*
 * Serializable route value wrapping the video player's caller parameters.
 */
package be.pellatix.lfvp.videoplayer

import be.pellatix.lfvp.libs.videoplayerview.domain.LfvpVideoPlayerCallerParameters
import kotlinx.serialization.Serializable

@Serializable
data class PlayerRoute(val params: LfvpVideoPlayerCallerParameters)
