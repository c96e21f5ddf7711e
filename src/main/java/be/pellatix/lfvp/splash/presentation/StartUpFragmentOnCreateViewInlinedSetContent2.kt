/*
 * Composable content lambda that sets up the design-system environment for the start-up screen.
 * Each executed call gets a resource provider, a style dictionary and a LiveData of an optional
 * bitmap from the application's design-system dependency factory. It then makes the Default
 * dispatcher the background text-measurement executor and composes
 * StartUpFragmentOnCreateViewInlinedSetContent21 with those values. classId only picks the id
 * handed on: 0 passes 0, and any other value passes 2.
 */
package be.pellatix.lfvp.splash.presentation

import android.graphics.Bitmap
import androidx.compose.foundation.text.LocalBackgroundTextMeasurementExecutor
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.streamz.StreamzApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

/**
 * activity is used both to reach the application and as an argument forwarded to the nested
 * lambda. classId picks the branch taken in invoke.
 */
class StartUpFragmentOnCreateViewInlinedSetContent2(
    val activity: FragmentActivity,
    val classId: Int,
) : Function2<ComposerImpl, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: ComposerImpl,
        changed: Int
    ) {
        when(this.classId) {
            0 -> {
                // (changed and 3) != 2 is the parameters-changed test: changed = 2 gives false, so
                // the composer may skip, and the else branch keeps the earlier output with
                // skipToGroupEnd. Bit 0 of changed is passed along as the flags argument.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:94)")
                    }
                    val application = activity.application
                    // This runs on every executed call, so the factory is fetched again on each
                    // recomposition. If the application is not a StreamzApplication, the cast
                    // throws ClassCastException here.
                    val dependencyFactory = (application as StreamzApplication).designSystemDependencyFactory()

                    // Each property is cast to the type the nested lambdas take, so a mismatch
                    // throws here rather than deeper in composition. The generic LiveData cast is
                    // unchecked, which is why invoke carries the suppression.
                    val resProvider = dependencyFactory.createConfiguration as DesignSystemResProvider
                    val lfvpStyleDictionary = dependencyFactory.body as LfvpStyleDictionary
                    val blurredBitmap = dependencyFactory.key as LiveData<Bitmap?>
                    // Everything composed inside sees Dispatchers.Default, wrapped as an Executor,
                    // through LocalBackgroundTextMeasurementExecutor.
                    CompositionLocalProvider(
                        LocalBackgroundTextMeasurementExecutor provides Dispatchers.Default.asExecutor(),
                        rememberComposableLambda(
                            406707505,
                            StartUpFragmentOnCreateViewInlinedSetContent21(
                                activity,
                                resProvider,
                                blurredBitmap,
                                lfvpStyleDictionary,
                                0,
                            ),
                            composer,
                        ),
                        composer,
                        56,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Same steps as branch 0; only the id passed to
                // StartUpFragmentOnCreateViewInlinedSetContent21 differs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous> (composeExt.kt:94)")
                    }
                    val application = activity.application
                    val dependencyFactory = (application as StreamzApplication).designSystemDependencyFactory()

                    val resProvider = dependencyFactory.createConfiguration as DesignSystemResProvider
                    val lfvpStyleDictionary = dependencyFactory.body as LfvpStyleDictionary
                    val blurredBitmap = dependencyFactory.key as LiveData<Bitmap?>
                    CompositionLocalProvider(
                        LocalBackgroundTextMeasurementExecutor provides Dispatchers.Default.asExecutor(),
                        rememberComposableLambda(
                            406707505,
                            StartUpFragmentOnCreateViewInlinedSetContent21(
                                activity,
                                resProvider,
                                blurredBitmap,
                                lfvpStyleDictionary,
                                2,
                            ),
                            composer,
                        ),
                        composer,
                        56,
                    )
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
