package be.pellatix.lfvp.features.downloads

import androidx.navigation.NavController
import androidx.navigation.navOptions
import be.pellatix.lfvp.components.navigation.createRootMobileNavOptions
import be.pellatix.lfvp.download.DownloadProgramRoute
import be.pellatix.lfvp.download.DownloadRedirectionRoute
import be.pellatix.lfvp.download.DownloadRoute
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArguments

/**
 * Downloads exist on phones and tablets only; on TV every call throws.
 */
class DefaultDownloadsNavigator(private val isTv: Boolean) : DownloadsNavigator {
    override fun navigateToDownloads(controller: NavController) {
        checkDownloads()
        // Entry from here always uses Online mode, while the offline graph starts at the Offline
        // variant. restoreState is false, so the downloads root opens fresh.
        controller.navigate(DownloadRoute(DownloadConnectionMode.Online), createRootMobileNavOptions(false))
    }

    override fun navigateToDownloadsProgram(controller: NavController, arguments: DownloadsProgramFragmentArguments) {
        checkDownloads()
        controller.navigate(DownloadProgramRoute(arguments), navOptions { launchSingleTop = true })
    }

    override fun navigateToDownloadsRedirection(controller: NavController) {
        checkDownloads()
        controller.navigate(DownloadRedirectionRoute.INSTANCE, createRootMobileNavOptions(false))
    }

    private fun checkDownloads() {
        if (isTv) throw IllegalStateException("There is no downloads functionality on TV")
    }
}
