/*
 * Forms one step of a nested chain of composable content. When invoked with a composer and change
 * flags, it either skips its group or wraps a LivePlayerFragmentStyleContent lambda inside
 * LfvpLocalBlurredBitmapProvider, which receives the blurredBitmap LiveData.
 * LivePlayerFragmentResContent creates it with classId 0 or 1. The two branches differ only in the
 * classId they give the style content, 0 or 3, so each instance starts a different path through
 * LivePlayerFragmentStyleContent. Trace start and end are paired, and both run only while a trace
 * is in progress.
 */
package be.pellatix.lfvp.live.presentation

import android.graphics.Bitmap

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.lifecycle.LiveData

import be.pellatix.lfvp.designsystem.LfvpLocalBlurredBitmapProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

// classId selects which of the merged composable lambdas this instance runs
internal class LivePlayerFragmentBlurContent(
    private val blurredBitmap: LiveData<Bitmap?>,
    private val styleDictionary: LfvpStyleDictionary,
    private val fragment: LivePlayerFragment,
    private val videoPlayerView: LfvpPopcornVideoPlayerView,
    private val classId: Int,
) : Function2<Any?, Any?, kotlin.Unit> {
    /**
     * p1 must be a ComposerImpl and p2 a Number holding the change flags; any other argument type
     * makes the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> {
                val composer: ComposerImpl = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                // Skips only when the low two bits of changed equal 0b10 and the composer reports
                // skipping. For example, changed = 2 with skipping true skips, while changed = 3,
                // or skipping false, composes the content again.
                if (changed and 0b0011 == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:122)",
                        )
                    }
                    // Passes StyleContent classId 0 as the content; that branch then reaches
                    // FormFactorProvider with classId 1.
                    LfvpLocalBlurredBitmapProvider(blurredBitmap,
                                                    rememberComposableLambda(741372656, LivePlayerFragmentStyleContent(styleDictionary, fragment, videoPlayerView, 0), composer), composer, 0b00110000)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                val composer: ComposerImpl = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                if (changed and 0b0011 == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:122)",
                        )
                    }
                    // Any classId other than 0 runs here, and ResContent only ever passes 1. It
                    // builds StyleContent classId 3, which then continues through
                    // FormFactorProvider with classId 2.
                    LfvpLocalBlurredBitmapProvider(blurredBitmap,
                                                    rememberComposableLambda(741372656, LivePlayerFragmentStyleContent(styleDictionary, fragment, videoPlayerView, 3), composer), composer, 0b00110000)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
