/*
 * Supplies the AnimatedVisibility content that shows the channels of a LiveStorefrontViewState
 * through LiveChannelList, forwarding the selection callback. Each variant starts a trace section
 * when isTraceActive returns true and ends it after the list if tracing is in progress. Variant 1
 * also reads LocalFormFactor inside a replace group and, for Medium or Expanded, adds bottom
 * padding before drawing the list.
 */
package be.pellatix.lfvp.live.presentation.composable

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.FillWholeMaxSize
import androidx.compose.foundation.layout.padding_qDBjuR0
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.leanback.widget.Util
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.libs.player.domain.isTraceActive
import be.pellatix.lfvp.live.presentation.viewstate.LiveStorefrontViewState

/**
 * Animated live channel list of the mobile storefront; [classId] 0 fills the whole size,
 * any other value adds bottom padding on medium and expanded form factors.
 */
class MobileLiveStorefrontScreenLambda(
    liveStorefrontViewState: LiveStorefrontViewState,
    onChannelSelected: Function1<*, *>,
    classId: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Taken straight from the caller: 0 gives the plain full-size list, and any other value gives
     * the form-factor-dependent one.
     */
    @JvmField val classId: Int = classId
    @JvmField val viewState: LiveStorefrontViewState = liveStorefrontViewState
    @JvmField val onChannelSelected: Function1<*, *> = onChannelSelected

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (classId) {
            0 -> {
                val animatedVisibility = o as AnimatedVisibilityScope
                val composer = o1 as ComposerImpl
                // Only the start of the trace section depends on isTraceActive; the matching end
                // depends on isTraceInProgress.
                if (isTraceActive(o2 as Number, animatedVisibility, "\$this\$AnimatedVisibility")) {
                    traceEventStart("be.pellatix.lfvp.live.presentation.composable.MobileLiveStorefrontScreen.<anonymous>.<anonymous> (LiveStorefrontScreen.kt:147)")
                }
                val channels = viewState.channels
                // The shared full-size modifier is passed unchanged.
                Util.LiveChannelList(channels, onChannelSelected, FillWholeMaxSize, null, composer, 384)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            else -> {
                val animatedVisibility = o as AnimatedVisibilityScope
                val composer = o1 as ComposerImpl
                if (isTraceActive(o2 as Number, animatedVisibility, "\$this\$AnimatedVisibility")) {
                    traceEventStart("be.pellatix.lfvp.live.presentation.composable.MobileLiveStorefrontScreen.<anonymous>.<anonymous>.<anonymous> (LiveStorefrontScreen.kt:126)")
                }
                val channels = viewState.channels
                // Starts as full size and is replaced only when the form factor check passes, so
                // any other form factor keeps the list unpadded.
                var modifier: Modifier = FillWholeMaxSize
                val factors = arrayOf(FormFactor.Medium, FormFactor.Expanded)
                // This outer group is closed by the second end call whether or not the branch
                // runs, which keeps the group structure balanced across recompositions.
                composer.startReplaceGroup(1443664792)
                // Larger form factors keep room below the list.
                if (composer.consume(LocalFormFactor) in factors) {
                    // This inner group exists only while the branch runs and is closed by the
                    // first end call, before the outer group.
                    composer.startReplaceGroup(-1360863398)
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.live.presentation.composable.MobileLiveStorefrontScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiveStorefrontScreen.kt:132)")
                    }
                    // Only the fourth of the four padding values is set, to 72; the rest stay 0.
                    modifier = padding_qDBjuR0(modifier, 0f, 0f, 0f, 72f)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    composer.end(false)
                }
                composer.end(false)
                // Receives the possibly padded modifier, with a different flags argument from the
                // full-size branch.
                Util.LiveChannelList(channels, onChannelSelected, modifier, null, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
        }
    }
}
