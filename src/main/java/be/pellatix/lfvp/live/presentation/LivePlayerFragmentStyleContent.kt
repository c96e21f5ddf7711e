/*
 * Builds the inner steps of the chain. Branch 0 and the else branch wrap the next StyleContent in
 * FormFactorProvider. Branches 1 and 2 wrap a `LivePlayerFragment$onCreateView$1$1` lambda, built
 * from fragment and videoPlayerView, in LfvpStyleDictionaryProvider with styleDictionary. When
 * BlurContent passes classId 0, the path is 0, then 1, then the lambda argument 5. When it passes
 * 3, the path is 3, then 2, then argument 10. Outer branches only carry styleDictionary into the
 * next instance; it is used only at the innermost step.
 */
package be.pellatix.lfvp.live.presentation

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.rememberComposableLambda

import be.pellatix.lfvp.designsystem.FormFactorProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryProvider
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView

// classId selects which of the merged composable lambdas this instance runs
internal class LivePlayerFragmentStyleContent(
    private val styleDictionary: LfvpStyleDictionary,
    private val fragment: LivePlayerFragment,
    private val videoPlayerView: LfvpPopcornVideoPlayerView,
    private val classId: Int,
) : Function2<Any?, Any?, kotlin.Unit> {
    /**
     * p1 must be a ComposerImpl and p2 a Number; otherwise the casts throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (classId) {
            0 -> {
                val composer: ComposerImpl = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                // Skips when the low two bits of changed are 0b10 and the composer is skipping.
                // For example, changed = 2 skips during a skipping pass, while changed = 0 always
                // composes.
                if (changed and 0b0011 == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<ano" +
                                "nymous>.<anonymous>.<anonymous> (composeExt.kt:123)",
                        )
                    }
                    // The content is this class with classId 1, so this path ends at the lambda
                    // argument 5.
                    FormFactorProvider(
                        rememberComposableLambda(-125828673, LivePlayerFragmentStyleContent(styleDictionary, fragment, videoPlayerView, 1), composer),
                        composer,
                        0b0110,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                val composer: ComposerImpl = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                // The skip test is written negated here, but it renders and skips in exactly the
                // same cases as the other branches. For example, changed = 1 renders even while
                // composer.skipping is true.
                if (changed and 0b0011 != 0b0010 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:124)",
                        )
                    }
                    // Differs from branch 2 only in the argument 5 rather than 10 given to
                    // `LivePlayerFragment$onCreateView$1$1`.
                    LfvpStyleDictionaryProvider(styleDictionary, rememberComposableLambda(16542183, `LivePlayerFragment$onCreateView$1$1`(fragment, videoPlayerView, 5), composer), composer, 0b00110000)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else composer.skipToGroupEnd()
            }
            // Reached only through the else branch, which creates classId 2.
            2 -> {
                val composer: ComposerImpl = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                if (changed and 0b0011 == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:124)",
                        )
                    }
                    LfvpStyleDictionaryProvider(styleDictionary, rememberComposableLambda(16542183, `LivePlayerFragment$onCreateView$1$1`(fragment, videoPlayerView, 10), composer), composer, 0b00110000)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // Any classId other than 0 to 2 lands here, such as the 3 that BlurContent passes;
                // it continues the chain with classId 2.
                val composer: ComposerImpl = p1 as ComposerImpl
                val changed: Int = (p2 as Number).toInt()
                if (changed and 0b0011 == 0b0010 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            "be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:123)",
                        )
                    }
                    FormFactorProvider(
                        rememberComposableLambda(-125828673, LivePlayerFragmentStyleContent(styleDictionary, fragment, videoPlayerView, 2), composer),
                        composer,
                        0b0110,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
