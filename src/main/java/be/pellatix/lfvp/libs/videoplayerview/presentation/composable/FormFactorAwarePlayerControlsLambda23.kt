/*
 * Runs one of three control actions on the shared controller, chosen by classId: chapter seeking,
 * going back, or a controls click.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import net.pellatix.popcorn.player.Player

final class FormFactorAwarePlayerControlsLambda23(
    private val controller: PlayerControlsController,
    private val classId: Int,
) : () -> Any {

    // classId selects which of the merged player control callbacks this instance runs
    override fun invoke(): Any {
        return when (classId) {
            0 -> {
                // The listener must be an LfvpPopcornVideoPlayerView or this cast throws; a null
                // player skips seeking but the chapter popup still opens.
                val player: Player? = (controller.listener as LfvpPopcornVideoPlayerView).player
                player?.startSeeking()
                controller.showChapterPopup.value = true
                controller.handleUserActivity()
                Unit
            }

            1 -> {
                controller.onBackPressed()
                Unit
            }

            else -> {
                controller.onControlsClicked()
                // Only this branch returns true; the other two return Unit.
                true
            }
        }
    }
}
