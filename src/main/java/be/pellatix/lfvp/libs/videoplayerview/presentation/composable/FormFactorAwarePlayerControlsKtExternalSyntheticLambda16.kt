/*
 * Captures the arguments for a PositionAndDuration call and replays it when invoked: p1 is cast to
 * ComposerImpl and p2 is ignored. The stored changed flags have bit 1 forced on and are passed
 * through Updater.updateChangedFlags before the call.
 */
package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState

import com.squareup.moshi.Types

class FormFactorAwarePlayerControlsKtExternalSyntheticLambda16(
    @JvmField val controlsVisible: Boolean,
    @JvmField val position: Double,
    @JvmField val state: PlayerState,
    @JvmField val enabled: Boolean,
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        val updateChangedFlags = Updater.updateChangedFlags(changed or 1)
        Types.PositionAndDuration(controlsVisible, position, state, enabled, modifier, composer, updateChangedFlags)
        return Unit
    }
}
