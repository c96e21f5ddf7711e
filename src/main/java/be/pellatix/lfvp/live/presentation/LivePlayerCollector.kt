/*
 * Turns each LiveAction from the view model into a one-off effect on the live player fragment:
 * error handling, navigating up, hiding the player controls or showing a marketing overlay.
 * collectActions passes one instance to the actions flow, so emit runs once per action while the
 * fragment's view exists.
 */
package be.pellatix.lfvp.live.presentation

import androidx.navigation.fragment.findNavController
import be.pellatix.lfvp.live.domain.LiveAction
import kotlinx.coroutines.flow.FlowCollector

internal class LivePlayerCollector(private val fragment: LivePlayerFragment) : FlowCollector<LiveAction> {

    override suspend fun emit(action: LiveAction) {
        when (action) {
            is LiveAction.HandleError -> {
                // The fixed tag string is passed along with the error to identify this screen.
                fragment.liveContext.navigator.errorDataHandler.handleLfvpError(
                    fragment.requireActivity(),
                    fragment.findNavController(),
                    action.error,
                    "be.pellatix.lfvp.live.presentation.LivePlayerFragment_UNIQUE_ERROR_TAG"
                )
            }
            LiveAction.NavigateUp -> fragment.findNavController().navigateUp()
            // If the player view or its controller is null, nothing happens.
            LiveAction.HideControls -> fragment.videoPlayerView?.let {
                it.lfvpControlView.controller?.userInteracted?.value = false
            }
            is LiveAction.NavigateToLivePlayer -> error("We're already on the live player, you dummy")
            is LiveAction.ShowMarketingOverlay -> fragment.liveMarketingOverlayPresenter.presentMarketingOverlay(
                fragment = fragment,
                marketingOverlay = action.marketingOverlay
            )
        }
    }
}
