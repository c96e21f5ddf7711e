/*
 * Builds the Compose content that the storefront and landing page fragments place in a
 * FocusBlockingComposeView, as one Composer lambda whose behaviour is picked by classId. Branches
 * 0 and 2 read shared design-system objects from the application's dependency factory, open the
 * provider chain through StorefrontFragmentSetContent11, and start an effect that focuses the view
 * once the lifecycle is RESUMED. Branch 1 and the else branch sit deeper in that chain and only
 * provide the blurred bitmap LiveData around the screen content. Every branch follows the same
 * skip check and optional trace pair.
 */
package be.pellatix.lfvp.storefront

import android.graphics.Bitmap
import androidx.compose.foundation.text.LocalBackgroundTextMeasurementExecutor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.compose.LocalLifecycleOwner

import be.pellatix.lfvp.common.AndroidBase64
import be.pellatix.lfvp.designsystem.FocusBlockingComposeView
import be.pellatix.lfvp.designsystem.LfvpLocalBlurredBitmapProvider
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.api.DesignSystemResProvider
import be.pellatix.lfvp.landingpage.presentation.LandingPageFragment
import be.pellatix.lfvp.landingpage.presentation.LandingPageFragmentSetContent111111
import be.pellatix.streamz.StreamzApplication

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asExecutor

/**
 * Content lambdas shared by the storefront and landing page screens.
 *
 * The meaning of owner, target and extra depends on classId:
 *  - 0 / 2: fragment, compose view and fragment (setContent, line 75)
 *  - 1: blurred bitmap, fragment and style dictionary (line 128)
 *  - 3: fragment, style dictionary and blurred bitmap (line 128)
 */
@Suppress("UNCHECKED_CAST")
class StorefrontFragmentSetContent1 : Function2<Composer, Int, Unit> {
    /**
     * Set once by a constructor and read by invoke; only 0, 1 and 2 have their own branch, so 3
     * and any other value take the else branch.
     */
    val classId: Int
    /**
     * The three slots are untyped, so each branch casts them; a mix that does not match the branch
     * fails with ClassCastException during composition, not at construction.
     */
    val owner: Any?
    val target: Any?
    val extra: Any?

    constructor(owner: LiveData<Bitmap?>, target: LfvpStyleDictionary, extra: LandingPageFragment) {
        this.classId = 1
        this.owner = owner
        // The parameter named target is stored in extra and the one named extra in target, so the
        // classId 1 branch reads the style dictionary from extra and the LandingPageFragment from
        // target.
        this.extra = target
        this.target = extra
    }

    constructor(fragment: Fragment, view: FocusBlockingComposeView, fragment1: Fragment, classId: Int) {
        // Stored unchecked; invoke treats 0 as the storefront and 2 as the landing page, reaching
        // the activity through owner and the fragment handed down through extra.
        this.classId = classId
        this.owner = fragment
        this.target = view
        this.extra = fragment1
    }

    constructor(owner: LiveData<Bitmap?>, target: LfvpStyleDictionary, extra: StorefrontFragment) {
        // The bitmap goes to extra and the StorefrontFragment to owner, matching the casts in the
        // else branch.
        this.classId = 3
        this.extra = owner
        this.target = target
        this.owner = extra
    }

    /**
     * classId == 0 → StorefrontFragment setContent
     * classId == 2 → LandingPageFragment setContent
     * classId == 1 / 3 → blurred bitmap provider for the landing page / storefront
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (classId) {
            0 -> {
                val view = target as FocusBlockingComposeView
                // The low two bits of p2 are the caller's change flags; when they equal 2 and the
                // composer allows skipping, the body is not run and skipToGroupEnd keeps the
                // previous output.
                if (p1.shouldExecute(p2 and 0x3 != 0x2, p2 and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:75)")
                    }
                    // requireActivity throws IllegalStateException if the fragment is not attached
                    // when this composes.
                    val activity = (owner as StorefrontFragment).requireActivity()
                    // Assumes the application class is StreamzApplication; any other application
                    // type throws here.
                    val dependencyFactory = (activity.application as StreamzApplication).designSystemDependencyFactory()
                    val resProvider = dependencyFactory.createConfiguration as DesignSystemResProvider
                    val dictionary = dependencyFactory.body as LfvpStyleDictionary
                    val blurredBitmap = dependencyFactory.key as LiveData<Bitmap?>
                    // Supplies AndroidBase64.default, wrapped as an Executor, to
                    // LocalBackgroundTextMeasurementExecutor for the whole subtree, then composes
                    // StorefrontFragmentSetContent11 with classId 0, its storefront path;
                    // rememberComposableLambda keeps one lambda instance under its key across
                    // recompositions.
                    CompositionLocalProvider(
                        LocalBackgroundTextMeasurementExecutor provides AndroidBase64.default.asExecutor(),
                        rememberComposableLambda(
                            406707505,
                            StorefrontFragmentSetContent11(
                                activity,
                                resProvider,
                                blurredBitmap,
                                dictionary,
                                extra as StorefrontFragment,
                                0
                            ), p1),
                        p1, 0x38)
                    val lifecycleOwner = p1.consume(LocalLifecycleOwner)
                    // Each lifecycle transition updates this state and recomposes the scope.
                    val state = lifecycleOwner.lifecycle.currentStateFlow.collectAsState(p1)
                    val value = state.value
                    // The non-short-circuit or makes both checks run every time, since each
                    // records its value in the composer's slot table and skipping one would
                    // misalign later reads.
                    val changed = p1.changed(state) or p1.changedInstance(view)
                    var effect = p1.rememberedValue()
                    // The effect is rebuilt on first composition, when Composer.Empty is stored,
                    // or when the state object or view instance changes; otherwise the stored one
                    // is reused.
                    if (changed || effect === Composer.Empty) {
                        effect = StorefrontFragmentSetContent12(view, state, 0)
                        p1.updateRememberedValue(effect)
                    }
                    // Keyed on the lifecycle state value, so each transition cancels the running
                    // effect and starts it again; a move from STARTED to RESUMED relaunches it and
                    // it calls requestFocus, while a move to PAUSED relaunches it without
                    // focusing.
                    LaunchedEffect(p1, value, effect as suspend CoroutineScope.() -> Unit)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p1.skipToGroupEnd()
                }
            }
            // Provides the bitmap held in owner around content that
            // LandingPageFragmentSetContent111111 builds from the dictionary in extra and the
            // fragment in target.
            1 -> {
                if (p1.shouldExecute(p2 and 0x3 != 0x2, p2 and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:128)")
                    }
                    LfvpLocalBlurredBitmapProvider(
                        owner as LiveData<Bitmap?>,
                        rememberComposableLambda(
                            -618714768,
                            LandingPageFragmentSetContent111111(
                                extra as LfvpStyleDictionary,
                                target as LandingPageFragment,
                                0
                            ), p1),
                        p1, 0x30)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p1.skipToGroupEnd()
                }
            }
            // Same steps as classId 0 for a LandingPageFragment; it passes 1 to
            // StorefrontFragmentSetContent11 so that one takes its landing page path, and 1 to
            // StorefrontFragmentSetContent12, whose behaviour does not depend on it.
            2 -> {
                val view = target as FocusBlockingComposeView
                if (p1.shouldExecute(p2 and 0x3 != 0x2, p2 and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.designsystem.setContent.<anonymous>.<anonymous> (composeExt.kt:75)")
                    }
                    val activity = (owner as LandingPageFragment).requireActivity()
                    val dependencyFactory = (activity.application as StreamzApplication).designSystemDependencyFactory()
                    val resProvider = dependencyFactory.createConfiguration as DesignSystemResProvider
                    val dictionary = dependencyFactory.body as LfvpStyleDictionary
                    val blurredBitmap = dependencyFactory.key as LiveData<Bitmap?>
                    CompositionLocalProvider(
                        LocalBackgroundTextMeasurementExecutor provides AndroidBase64.default.asExecutor(),
                        rememberComposableLambda(
                            406707505,
                            StorefrontFragmentSetContent11(
                                activity,
                                resProvider,
                                blurredBitmap,
                                dictionary,
                                extra as LandingPageFragment,
                                1
                            ), p1),
                        p1, 0x38)
                    val lifecycleOwner = p1.consume(LocalLifecycleOwner)
                    val state = lifecycleOwner.lifecycle.currentStateFlow.collectAsState(p1)
                    val value = state.value
                    val changed = p1.changed(state) or p1.changedInstance(view)
                    var effect = p1.rememberedValue()
                    if (changed || effect === Composer.Empty) {
                        effect = StorefrontFragmentSetContent12(view, state, 1)
                        p1.updateRememberedValue(effect)
                    }
                    LaunchedEffect(p1, value, effect as suspend CoroutineScope.() -> Unit)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p1.skipToGroupEnd()
                }
            }
            else -> {
                // Reached for classId 3, as built by StorefrontFragmentSetContent111: the bitmap
                // comes from extra, the dictionary from target and the fragment from owner, and
                // StorefrontFragmentSetContent111111 builds the content inside the bitmap
                // provider.
                if (p1.shouldExecute(p2 and 0x3 != 0x2, p2 and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart("be.pellatix.lfvp.designsystem.LfvpProviders.<anonymous>.<anonymous>.<anonymous>.<anonymous> (composeExt.kt:128)")
                    }
                    LfvpLocalBlurredBitmapProvider(
                        extra as LiveData<Bitmap?>,
                        rememberComposableLambda(
                            -618714768,
                            StorefrontFragmentSetContent111111(
                                target as LfvpStyleDictionary,
                                owner as StorefrontFragment,
                                0
                            ), p1),
                        p1, 0x30)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    p1.skipToGroupEnd()
                }
            }
        }
    }
}
