/*
 * Composable content lambda that wraps the start-up screen's content in
 * LfvpCurrentFragmentProvider for the given activity. Each executed call builds a
 * StartUpFragmentOnCreateViewInlinedSetContent211 holding the resource provider, the bitmap
 * LiveData and the style dictionary, remembers it under one fixed key, and passes it as the
 * content. classId maps to the inner id: 0 gives 0, 1 gives 2, and any other value gives 4.
 * StartUpFragmentOnCreateViewInlinedSetContent2 creates this class with 0 or 2, which therefore
 * reach inner ids 0 and 4.
 */
package be.pellatix.lfvp.splash.presentation

import android.graphics.Bitmap
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import be.pellatix.lfvp.designsystem.LfvpCurrentFragmentProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider

/**
 * The three design-system values are only stored here and forwarded to the inner lambda; activity
 * goes to LfvpCurrentFragmentProvider.
 */
class StartUpFragmentOnCreateViewInlinedSetContent21(
    val activity: FragmentActivity,
    val resProvider: DesignSystemResProvider,
    val blurredBitmap: LiveData<Bitmap?>,
    val lfvpStyleDictionary: LfvpStyleDictionary,
    val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {
    override fun invoke(
        composer: ComposerImpl,
        changed: Int
    ) {
        // Each variant hands a different id to the nested content lambda.
        when(this.classId) {
            0 -> {
                // changed = 2 makes the parameters-changed argument false, so the composer may
                // skip the body. In that case skipToGroupEnd keeps the earlier output.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)")
                    }
                    // Every branch uses the same key, so this call site keeps one remembered
                    // lambda object across recompositions, with its block updated each time.
                    val content = rememberComposableLambda(
                        1262800343,
                        StartUpFragmentOnCreateViewInlinedSetContent211(
                            resProvider,
                            blurredBitmap,
                            lfvpStyleDictionary,
                            0,
                        ),
                        composer,
                    )
                    LfvpCurrentFragmentProvider(activity, content, composer, 48)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)")
                    }
                    val content = rememberComposableLambda(
                        1262800343,
                        StartUpFragmentOnCreateViewInlinedSetContent211(
                            resProvider,
                            blurredBitmap,
                            lfvpStyleDictionary,
                            2,
                        ),
                        composer,
                    )
                    LfvpCurrentFragmentProvider(activity, content, composer, 48)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Catches every classId other than 0 and 1, including the 2 that
                // StartUpFragmentOnCreateViewInlinedSetContent2 passes.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous> (composeExt.kt:125)")
                    }
                    val content = rememberComposableLambda(
                        1262800343,
                        StartUpFragmentOnCreateViewInlinedSetContent211(
                            resProvider,
                            blurredBitmap,
                            lfvpStyleDictionary,
                            4,
                        ),
                        composer,
                    )
                    LfvpCurrentFragmentProvider(activity, content, composer, 48)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

}
