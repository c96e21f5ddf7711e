/*
 * Sets up an activity whose navigation graph starts at a downloads route with two route arguments.
 * Whenever the window gains focus, it tells an OfflineStatusTracker whether the current route
 * passes the StreamzChecker. Koin injects the dependencies. The NavController and the tracker are
 * created lazily, and both use the same controller instance.
 */
package be.pellatix.lfvp.presentation.offline

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import be.garnolin.streamz.R

import c8.addCommonRoutes
import c8.addRoutesFor
import c8.addSharedRoutes

import fa.OfflineStatusTracker

import ha.OfflineDestinationListener

import jd.Destination

import org.koin.android.ext.android.inject

import s9.OfflineFragmentFactory

import t4.addExtraRoutes

import tm.OfflineComponent
import tm.StreamzChecker

import v6.NavController
import v6.NavGraphBuilder

internal class OfflineActivity : AppCompatActivity() {

    private val component: OfflineComponent by inject()
    private val navController by lazy { NavController(this) }
    private val fragmentFactory: OfflineFragmentFactory by inject()
    private val offlineRouter: OfflineRouter by inject()
    /**
     * The tracker is created lazily, so it first exists on the first focus update. By then the
     * graph is set on the same navController.
     */
    private val offlineStatusTracker by lazy { OfflineStatusTracker(component, navController) }
    private val streamzChecker: StreamzChecker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate, because fragments restored during that call would
        // otherwise be built without this factory.
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
        setContentView(R.layout.offline_activity)
        val navController = this.navController
        val moshi = component.moshi
        // The graph starts at the downloads screen
        val graphBuilder = NavGraphBuilder(
            navController.navigatorProvider,
            "downloads?be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_CONNECTION_MODE_ARG_KEY={be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_CONNECTION_MODE_ARG_KEY}&be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_UPSELL_ARG_KEY={be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_UPSELL_ARG_KEY}"
        )
        // Every route group must be added before build(). Routes missing from the built graph
        // cannot be navigated to.
        graphBuilder.addRoutesFor(Destination.Offline, moshi)
        graphBuilder.addSharedRoutes(moshi)
        graphBuilder.addCommonRoutes(moshi)
        graphBuilder.addExtraRoutes(moshi)
        navController.setGraph(graphBuilder.build(), null)
        // The listener is added after setGraph, so it only sees destinations from the finished
        // graph.
        this.navController.addOnDestinationChangedListener(OfflineDestinationListener(this, 2))
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // If there is no current destination or it has no route, the tracker is not updated.
            navController.currentDestination?.route?.let { route ->
                val isStreamz = streamzChecker.isStreamz(route)
                offlineStatusTracker.update(isStreamz)
            }
        }
    }
}
