/*
 * Bundles seventeen unrelated suspend bodies behind one suspend function type, and each invoke
 * call runs the one picked by classId. Each body casts the constructor's context and bitmap
 * values, and sometimes the invoke argument, to the exact types it needs. A body therefore only
 * works when it was built with matching values; a mismatch fails at the cast. Most bodies react to
 * UI state: they request focus, fire callbacks, fade out a splash view, log a marketing impression
 * once, or switch the active storefront filter. Several wrap their work in Arrow's recover, so a
 * raise either ends the body quietly or, in the filter body, leads to an error log.
 */
package be.pellatix.lfvp.common

import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.compose.animation.SharedElement
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.ui.focus.FocusRequester
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.`LifecycleKt$eventFlow$1`
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda3`
import androidx.room.coroutines.RawConnectionAccessor
import androidx.work.`Constraints$$ExternalSyntheticOutline0`
import app.cash.zipline.internal.bridge.CancelCallback
import app.cash.zipline.internal.bridge.OutboundCallHandler
import arrow.core.raise.TolerantAccumulate
import arrow.core.raise.recover
import be.pellatix.lfvp.common.presentation.tv.`TvMenuView$createAnimationForState$lambda$2$$inlined$doOnStart$1`
import be.pellatix.lfvp.designsystem.PopupItemViewState
import be.pellatix.lfvp.detail.presentation.DetailTvTrailerController
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.features.storefront.CanPlayVideoAdapter
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpVideoPlayerControlView
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.storefront.presentation.StorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewModel
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import com.google.android.gms.cast.zzbc
import garnolin.lfvp.analytics.MarketingProps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Several coroutine bodies sharing one class; [classId] selects which one runs.
 * Bodies 2, 3 and 4 work on the scope they are invoked with instead of [context].
 */
class `BitmapExtKt$blurred$3`(
    val context: Any?,
    val bitmap: Any?,
    val classId: Int
) : suspend (Any?) -> Any? {

    /**
     * Leaves context null, so only bodies that never cast context should be built this way; any
     * body that does cast it would fail on the null.
     */
    constructor(bitmap: Any?, classId: Int) : this(null, bitmap, classId)

    /**
     * Fixes classId to 4, and the given lambda becomes bitmap, ready to be fed the raw connection
     * taken from the invoke argument.
     */
    constructor(lambda: `RoomDatabase$$ExternalSyntheticLambda3`) : this(null, lambda, 4)

    /**
     * Only body 2 reads the argument as a CoroutineScope, and only body 4 reads it as a
     * RawConnectionAccessor.
     */
    override suspend fun invoke(scope: Any?): Any? {
        // Body 2 returns the Boolean from compareAndSet, and bodies 4, 8 and 14 return whatever
        // their callee returns. Any classId outside 1 to 16, including 0 or a negative value,
        // falls to the else body.
        return when (classId) {
            1 -> {
                val sharedElementScope = context as SharedElement
                // The "title" entry is dropped only once no entries are left; while any entry
                // remains it stays registered.
                if (sharedElementScope.allEntries.isEmpty()) {
                    sharedElementScope.scope.sharedElements.remove("title")
                }
                Unit
            }
            2 -> {
                val state = bitmap as CursorAnimationState
                // getAndSet(null) empties the slot atomically, so only one caller takes the old
                // job, and that caller hands it to the new coroutine.
                val oldJob = state.animationJob.getAndSet(null) as Job?
                val newJob = (scope as CoroutineScope).launch(
                    block = `LifecycleKt$eventFlow$1`(oldJob, state, null, 11) as suspend CoroutineScope.() -> Unit
                )
                // Stores the new job only if the slot is still empty. If another call filled it in
                // the meantime, this job is not stored and false is returned.
                state.animationJob.compareAndSet(null, newJob)
            }
            3 -> {
                // This body always fails
                throw NullPointerException()
            }
            4 -> {
                // The invoke argument must be a RawConnectionAccessor here, so this body only
                // works when run with one.
                val rawConnection = (scope as RawConnectionAccessor).rawConnection
                (bitmap as `RoomDatabase$$ExternalSyntheticLambda3`).invoke(rawConnection)
            }
            5 -> {
                // Cancels only while the callback has not completed; a completed call is left
                // untouched.
                if (!(context as OutboundCallHandler.RealSuspendCallback<*>).completed) {
                    (bitmap as CancelCallback).cancel()
                }
                Unit
            }
            6 -> {
                // The state value must be a Boolean. The callback runs only when it is true, and
                // false does nothing.
                if ((bitmap as MutableState<*>).value as Boolean) {
                    (context as () -> Unit).invoke()
                }
                Unit
            }
            7 -> {
                if ((context as PopupItemViewState.Button).hasDefaultFocus) {
                    (bitmap as FocusRequester).requestFocus()
                }
                Unit
            }
            8 -> {
                // selectedTabIndex must lie inside tabs, or the lookup throws; with tabs [A, B]
                // and index 1, the callback receives B.
                val mobileContent = context as DetailViewState.Content.Mobile
                (bitmap as (Any?) -> Unit).invoke(
                    mobileContent.tabs[mobileContent.selectedTabIndex]
                )
            }
            9 -> {
                val tvContent = context as DetailViewState.Content.Tv
                val controller = bitmap as DetailTvTrailerController

                // When trailerId is null, raise(Unit) skips onScreenShown, and the empty fallback
                // turns that into a plain Unit result.
                recover<Unit, Unit>({
                    controller.onScreenShown(
                        tvContent.trailerId
                            ?: raise(Unit),
                        tvContent.selectedPane
                    )
                }) { }
            }
            10 -> {
                val controller = context as DetailTvTrailerController
                // The state value must be a String or null for the cast below to succeed.
                val state = bitmap as MutableState<*>

                recover<Unit, Unit>({
                    if (state.value as String? == null) {
                        controller.onNavigation()
                    } else {
                        controller.onNavigation()
                    }
                }) { }
            }
            11 -> {
                // The state value must be a Boolean, or this cast throws.
                val isVisible = (bitmap as MutableState<*>).value as Boolean
                val playerView = (context as LfvpVideoPlayerControlView).listener
                if (isVisible) {
                    playerView.playerViewListeners.forEach { }
                } else {
                    playerView.playerViewListeners.forEach { }
                }
                Unit
            }
            12 -> {
                // Focus is requested only when the list has at least one entry; an empty list
                // leaves focus alone.
                val standardTabs = context as List<*>
                if (standardTabs.isNotEmpty()) {
                    (bitmap as FocusRequester).requestFocus()
                }
                Unit
            }
            13 -> {
                // Any count above zero requests focus; zero or a negative count does nothing.
                if ((bitmap as ParcelableSnapshotMutableIntState).intValue > 0) {
                    (context as FocusRequester).requestFocus()
                }
                Unit
            }
            14 -> {
                // The list must hold at least one element, or indexing at 0 throws; its first
                // element is passed on, and the callback's result is returned.
                return (context as (Any?) -> Unit)
                    .invoke((bitmap as List<*>)[0])
            }
            15 -> {
                val activity = context as GestureDetectorCompat
                // The view that fades out is read from the detector's mDetector, which must be a
                // TolerantAccumulate.
                val splashScreenView: ViewGroup =
                    (activity.mDetector as TolerantAccumulate).splashScreenView
                val adapter = bitmap as CanPlayVideoAdapter
                // Animates the view's alpha from fully opaque to fully transparent.
                val splashScreenExit: ObjectAnimator =
                    ObjectAnimator.ofFloat(splashScreenView, View.ALPHA, 1f, 0f)
                splashScreenExit.interpolator = DecelerateInterpolator()
                // The fade lasts 300 milliseconds and slows toward its end because of the
                // decelerate interpolator.
                splashScreenExit.duration = 300L
                // The listener receives both the adapter and the detector, so its start callback
                // can reach them.
                splashScreenExit.addListener(
                    `TvMenuView$createAnimationForState$lambda$2$$inlined$doOnStart$1`(
                        adapter,
                        activity
                    )
                )
                // Started only after the listener is attached, because a listener added after
                // start would miss the start notification.
                splashScreenExit.start()
                Unit
            }
            16 -> {
                (context as StorefrontViewModel)
                    .let { viewModel ->
                        (bitmap as MarketingTopOfScreen)
                            .let { marketingTopOfScreen ->
                                recover<Unit, Unit>({
                                    // Each top-of-screen impression is logged only once
                                    if (viewModel.swimlaneTrackingState.state.add(marketingTopOfScreen.marketingId)) {
                                        // The fifth value is the detail id only when the call to
                                        // action targets NavigationTarget.Detail; with no call to
                                        // action, or any other target, it is null.
                                        viewModel.callbacks.tracker.logMarketingTopOfScreenImpressionEvent(
                                            MarketingProps(
                                                viewModel.storefrontId,
                                                marketingTopOfScreen.campaignId,
                                                marketingTopOfScreen.marketingId,
                                                marketingTopOfScreen.title,
                                                (marketingTopOfScreen.callToAction?.target
                                                    as? NavigationTarget.Detail)?.id,
                                                null
                                            )
                                        )
                                    }
                                }) { }
                            }
                    }
            }
            else -> {
                // bitmap must be the container view model and context the filter id string.
                val viewModel = bitmap as StorefrontContainerViewModel
                val filterId = context as String

                // null when the filter could not be selected
                val changed = recover<Unit, Unit?>({
                    // A null view state raises, so changed becomes null and the failure is logged.
                    when (val viewState = viewModel.viewState.value ?: raise(Unit)) {
                        // INITIAL and Standalone states change nothing, yet count as success and
                        // log nothing.
                        StorefrontContainerViewState.INITIAL -> Unit
                        is StorefrontContainerViewState.MultiPage -> {
                            // When the filter is already active, nothing changes and nothing is
                            // logged. A missing active item raises instead.
                            if (filterId != (viewState.topNavigation.activeItem
                                    ?: raise(Unit)).itemId
                            ) {
                                // With item ids a, b and c and filterId "c", index is 2; an
                                // unknown id gives -1, which raises.
                                val index = viewState.topNavigation.items
                                    .indexOfFirst { filter -> filter.itemId == filterId }
                                    .takeIf { it != -1 }
                                    ?: raise(Unit)
                                // Replaces the whole view state with a copy in which the found
                                // index is the active one.
                                viewModel.viewState.value =
                                    zzbc.changeActiveStorefrontIndex(viewState, index)
                            }
                        }
                        is StorefrontContainerViewState.Standalone -> Unit
                    }
                    // Unit marks success, while the fallback turns any raise into null.
                    Unit
                }) { null }

                if (changed == null) {
                    val message = "Could not change to filter with id: '$filterId'"
                    // With a non-null element, its line number and file name go into the text;
                    // otherwise the current time in milliseconds does.
                    val element = `Constraints$$ExternalSyntheticOutline0`.m(2) as StackTraceElement?
                    val text = if (element != null) {
                        `Constraints$$ExternalSyntheticOutline0`.m(
                            element.lineNumber,
                            element.fileName,
                            ":",
                            " - ",
                            message
                        )
                    } else {
                        `Constraints$$ExternalSyntheticOutline0`.m(System.currentTimeMillis(), message, " - ")
                    }
                    // The exception is only logged at error level, never thrown, so invoke still
                    // returns Unit.
                    Timber.e(Exception(text))
                }
                Unit
            }
        }
    }
}
