/*
 * Sends one of three commands, chosen by classId, to the player view behind the listener: zoom or
 * original size mode, or skipping the current marker.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import net.pellatix.popcorn.BaseVideoPlayerView

final class FormFactorAwarePlayerControlsLambda35(
    private val listener: PlayerControlsListener,
    private val classId: Int,
) : () -> Unit {

    override fun invoke() {
        // Every branch casts the listener, so it must be an LfvpPopcornVideoPlayerView or the call
        // throws.
        when (classId) {
            0 -> {
                (listener as LfvpPopcornVideoPlayerView).sizeMode = BaseVideoPlayerView.SizeMode.ZOOM
            }

            1 -> {
                (listener as LfvpPopcornVideoPlayerView).sizeMode = BaseVideoPlayerView.SizeMode.ORIGINAL
            }

            else -> (listener as LfvpPopcornVideoPlayerView).skipCurrentMarker()
        }
    }
}
