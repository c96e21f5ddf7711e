/*
 * Opens the profile switcher from the detail screen as a no-argument function object, passing a
 * detail link built from the view model's current asset id.
 */
package be.pellatix.lfvp.detail.presentation

import androidx.navigation.fragment.findNavController

internal class ProfileSwitcherNavigation internal constructor(private val fragment: DetailFragment) :
    () -> Unit {
    override fun invoke() {
        val viewModel: DetailViewModel = fragment.viewModel
        val navController = fragment.findNavController()
        // The refresh flag is lowered before navigation and this class never sets it back to true.
        viewModel.canRefresh = false

        val callbacks = viewModel.callbacks
        val assetId: String = viewModel.assetId
        val navigator = callbacks.navigator
        val appNavigator = navigator.appNavigator
        // The link is rebuilt on each call, so it always uses the asset id held at that moment.
        val detailLink = navigator.linkFactory.createDetailLink(assetId, false)
        appNavigator.streamzNavigator.navigateToProfileSwitcher(navController, detailLink)
    }
}
