/*
 * Builds the animated control content by handing FormFactorAware two remembered composable bodies,
 * both made from the same paddings, state, config, controller and set. The first draws the mobile
 * bottom controls through FormFactorAwarePlayerControlsLambda48; the fourth argument goes to
 * FormFactorAwarePlayerControlsLambda49, which alone also gets the focus requester.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.focus.FocusRequester
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlConfig
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState

final class FormFactorAwarePlayerControlsLambda27(
    private val topPadding: Float,
    private val bottomPadding: Float,
    private val state: PlayerState,
    private val config: ControlConfig,
    private val controller: PlayerControlsController,
    private val set: Set<*>,
    private val requester: FocusRequester,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    /**
     * The AnimatedVisibilityScope is not read; the content depends only on the captured values.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The two middle slots are passed as null, and rememberComposableLambda keeps each wrapper
        // across recompositions under its own fixed key.
        FormFactorAware(
            rememberComposableLambda(
                1294009977,
                FormFactorAwarePlayerControlsLambda48(
                    topPadding,
                    bottomPadding,
                    state,
                    config,
                    controller,
                    set,
                ),
                composer,
            ),
            null,
            null,
            rememberComposableLambda(
                -606262916,
                FormFactorAwarePlayerControlsLambda49(
                    topPadding,
                    bottomPadding,
                    state,
                    config,
                    controller,
                    set,
                    requester,
                ),
                composer,
            ),
            composer,
            3078,
            6,
        )
    }
}
