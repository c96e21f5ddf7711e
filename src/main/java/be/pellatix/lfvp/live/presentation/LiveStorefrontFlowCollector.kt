/*
 * Turns the live storefront fragment's view-state and action flows into fragment and activity
 * updates, with classId choosing which stream an instance handles. For view states it applies
 * orientation, player fullscreen, system UI and, except on TV, bottom navigation visibility. For
 * actions it routes each LiveAction subtype to error handling, the marketing overlay, navigation
 * or the player controls. Equality and hashing go through a bound function reference to the
 * fragment's onViewStateChanged or handleAction.
 */
package be.pellatix.lfvp.live.presentation

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.room.util.hideSystemUI

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.live.domain.LiveAction
import be.pellatix.lfvp.live.domain.LiveAction.HandleError
import be.pellatix.lfvp.live.domain.LiveAction.HideControls
import be.pellatix.lfvp.live.domain.LiveAction.NavigateToLivePlayer
import be.pellatix.lfvp.live.domain.LiveAction.NavigateUp
import be.pellatix.lfvp.live.domain.LiveAction.ShowMarketingOverlay
import be.pellatix.lfvp.live.presentation.viewstate.LiveStorefrontViewState
import be.pellatix.streamz.StreamzMainActivity

import kotlin.Function
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import timber.log.Timber

// classId 0 collects view states, any other value collects actions.
class LiveStorefrontFlowCollector(
    private val fragment: LiveStorefrontFragment,
    private val classId: Int,
) : FlowCollector<Any?>, FunctionAdapter {

    /**
     * The value is cast by classId, so a value of the other stream's type throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                val viewState = value as LiveStorefrontViewState
                with(viewState) {
                    // Orientation is requested on every emission before the fullscreen flag is
                    // applied to the player and the system UI.
                    fragment.orientationHelper.setRequestedOrientation(
                        fragment.requireActivity(),
                        orientation,
                    )

                    fragment.videoPlayerView?.setFullscreen(fullscreen)
                    fragment.requireActivity().hideSystemUI(fullscreen)
                    val activity = fragment.requireActivity() as StreamzMainActivity

                    // The is_tv resource wins first, then a smallest width of 600dp or more means
                    // TABLET_SW600. For example, a width of 599 gives PHONE.
                    val formFactorType = if (activity.resources.getBoolean(R.bool.is_tv)) {
                        FormFactorType.TV
                    } else if (activity.resources.configuration.smallestScreenWidthDp >= 600) {
                        FormFactorType.TABLET_SW600
                    } else {
                        FormFactorType.PHONE
                    }

                    // On TV the bottom bar and the activity-level system UI call are left alone.
                    // Elsewhere fullscreen true hides the bottom bar, and false shows it.
                    if (formFactorType != FormFactorType.TV) {
                        Timber.d("Setting bottombar visibility to: $fullscreen")
                        activity.bottomNavViewController.setBottomNavVisibility(!fullscreen)
                        activity.hideSystemUI(fullscreen)
                    }
                }
                Unit
            }
            else -> {
                val action: LiveAction = value as LiveAction
                when (action) {
                    is HandleError -> {
                        // handleError runs in its own coroutine on the fragment's lifecycleScope,
                        // so emit returns without waiting for it.
                        fragment.lifecycleScope.launch {
                            fragment.handleError(action)
                        }
                        Unit
                    }
                    is ShowMarketingOverlay -> {
                        fragment.liveMarketingOverlayPresenter.presentMarketingOverlay(
                            fragment,
                            (action as ShowMarketingOverlay).marketingOverlay,
                        )
                        Unit
                    }
                    is NavigateUp -> {
                        fragment.findNavController().navigateUp()
                        Unit
                    }
                    is HideControls -> {
                        // The safe calls make this a no-op when the player view, its control view
                        // or its controller is absent.
                        fragment.videoPlayerView?.lfvpControlView?.controller?.onUserInteraction(false)
                        Unit
                    }
                    is NavigateToLivePlayer -> {
                        fragment.navigator.navigateToLivePlayer(
                            fragment.findNavController(),
                            (action as NavigateToLivePlayer).channelSeoKey,
                        )
                        Unit
                    }
                }
            }
        }
    }

    /**
     * Only objects that are both a FlowCollector and a FunctionAdapter can be equal, and then only
     * when their function references are equal.
     */
    override fun equals(other: Any?): Boolean {
        return when (classId) {
            0 -> other is FlowCollector<*> && other is FunctionAdapter &&
                functionDelegate == (other as FunctionAdapter).functionDelegate
            else -> other is FlowCollector<*> && other is FunctionAdapter &&
                functionDelegate == (other as FunctionAdapter).functionDelegate
        }
    }

    /**
     * A new reference bound to the fragment instance is built on each access. It names
     * onViewStateChanged for classId 0 and handleAction otherwise.
     */
    override val functionDelegate: Function<*>
        get() = when (classId) {
            0 -> AdaptedFunctionReference(
                2,
                4,
                LiveStorefrontFragment::class.java,
                fragment,
                "onViewStateChanged",
                "onViewStateChanged(Lbe/pellatix/lfvp/live/presentation/viewstate/LiveStorefrontViewState;)V",
            )
            else -> AdaptedFunctionReference(
                2,
                4,
                LiveStorefrontFragment::class.java,
                fragment,
                "handleAction",
                "handleAction(Lbe/pellatix/lfvp/live/domain/LiveAction;)V",
            )
        }

    /**
     * The hash comes from the same reference as equals, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        return when (classId) {
            0 -> functionDelegate.hashCode()
            else -> functionDelegate.hashCode()
        }
    }
}
