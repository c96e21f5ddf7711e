/*
 * Builds the outer steps of the provider chain. Branch 0 and the else branch wrap a new ResContent
 * of the next classId in LfvpWindowInformationProvider. Branches 1 and 2 wrap a
 * LivePlayerFragmentBlurContent in LfvpLocalLfvpResProvider along with resProvider. Starting at
 * classId 0, the chain runs ResContent 1, then BlurContent 0, then StyleContent 0. Starting at any
 * classId outside 0 to 2, it runs ResContent 2, then BlurContent 1, then StyleContent 3. Each
 * nested instance gets the same constructor references, so blurredBitmap, styleDictionary,
 * fragment and videoPlayerView reach the innermost content.
 */
package be.pellatix.lfvp.live.presentation

import android.graphics.Bitmap

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.lifecycle.LiveData

import be.pellatix.lfvp.designsystem.LfvpLocalLfvpResProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpWindowInformationProvider
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

// classId selects which of the merged composable lambdas this instance runs
internal class LivePlayerFragmentResContent(
    private val resProvider: DesignSystemResProvider,
    private val blurredBitmap: LiveData<Bitmap?>,
    private val styleDictionary: LfvpStyleDictionary,
    private val fragment: LivePlayerFragment,
    private val videoPlayerView: LfvpPopcornVideoPlayerView,
    private val classId: Int,
) : Function2<Any?, Any?, kotlin.Unit> {
    /**
     * p1 must be a ComposerImpl and p2 a Number; every branch casts them the same way and throws
     * ClassCastException on other types.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> {
                val composer: ComposerImpl = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                // Same skip rule in all four branches: low two bits equal to 0b10 while
                // composer.skipping is true. For example, changed = 6 (binary 110) skips, but
                // changed = 7 does not.
                if (changed and 0b0011 == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (compo" +
                                "seExt.kt:120)",
                        )
                    }
                    // The nested content is this class with classId 1, so the window information
                    // provider's content runs branch 1 below.
                    LfvpWindowInformationProvider(rememberComposableLambda(758363845, LivePlayerFragmentResContent(resProvider, blurredBitmap, styleDictionary, fragment, videoPlayerView, 1), composer), composer, 0b0110)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                val composer: ComposerImpl = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                if (changed and 0b0011 == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:121)",
                        )
                    }
                    // Hands resProvider down through LfvpLocalLfvpResProvider; the content is
                    // BlurContent classId 0, which leads on to StyleContent classId 0.
                    LfvpLocalLfvpResProvider(resProvider, rememberComposableLambda(-660989647, LivePlayerFragmentBlurContent(blurredBitmap, styleDictionary, fragment, videoPlayerView, 0), composer), composer, 0b00110000)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            // Reached only from the else branch, which creates classId 2. It mirrors branch 1,
            // except that BlurContent gets classId 1 and so follows the second path.
            2 -> {
                val composer: ComposerImpl = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                if (changed and 0b0011 == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous> (composeExt.kt:121)",
                        )
                    }
                    LfvpLocalLfvpResProvider(resProvider, rememberComposableLambda(-660989647, LivePlayerFragmentBlurContent(blurredBitmap, styleDictionary, fragment, videoPlayerView, 1), composer), composer, 0b00110000)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Catches every classId other than 0, 1 or 2. It differs from branch 0 only by
                // nesting classId 2 instead of 1, which starts the second chain.
                val composer: ComposerImpl = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                if (changed and 0b0011 == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (compo" +
                                "seExt.kt:120)",
                        )
                    }
                    LfvpWindowInformationProvider(rememberComposableLambda(758363845, LivePlayerFragmentResContent(resProvider, blurredBitmap, styleDictionary, fragment, videoPlayerView, 2), composer), composer, 0b0110)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
