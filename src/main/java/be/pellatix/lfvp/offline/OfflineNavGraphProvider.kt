package be.pellatix.lfvp.offline

import androidx.navigation.NavGraph
import androidx.navigation.NavController
import androidx.navigation.createGraph
import be.pellatix.lfvp.download.DownloadRoute
import be.pellatix.lfvp.download.addDownloadRoutes
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.errorhandling.addErrorRoute
import be.pellatix.lfvp.videoplayer.addPlayerRoute

/**
 * The graph of the offline screen's own nav host.
 */
class OfflineNavGraphProvider {
    /**
     * Builds a graph whose start is DownloadRoute in Offline mode; addDownloadRoutes must add that
     * route. The error and player routes are added as well.
     */
    fun provideGraph(controller: NavController): NavGraph =
        controller.createGraph(startDestination = DownloadRoute(DownloadConnectionMode.Offline)) {
            addDownloadRoutes()
            addErrorRoute()
            addPlayerRoute()
        }
}
