package be.pellatix.streamz.components.navigation

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import be.pellatix.lfvp.common.BlurredBitmapHolder
import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import garnolin.lfvp.analytics.UpsellScreenName

/**
 * The phone and tablet navigator: the upsell dialog is drawn over a blurred screenshot of the
 * screen it opens from, so that screenshot is taken before the dialog opens. Everything else goes
 * to [navigator] unchanged.
 */
class BlurredBackgroundStreamzNavigator(
    private val formFactor: DeviceInfoProvider,
    private val blurredBitmapHolder: BlurredBitmapHolder,
    private val navigator: StreamzNavigator,
) : StreamzNavigator by navigator {

    override fun navigateToUpsellDialog(
        activity: FragmentActivity,
        navController: NavController,
        backTitle: String?,
        upsellViewState: UpsellViewState,
        screenName: UpsellScreenName,
    ) {
        if (!formFactor.isTv()) {
            // The screen on show is the primary fragment of the nav host.
            activity.supportFragmentManager.primaryNavigationFragment
                ?.childFragmentManager?.primaryNavigationFragment
                ?.let(blurredBitmapHolder::emitBlurredScreenshotOfFragment)
        }
        navigator.navigateToUpsellDialog(activity, navController, backTitle, upsellViewState, screenName)
    }
}
