/*
 * Once Popcorn has initialized, sets up downloads on non-TV devices. It first initializes the Exo
 * download dependencies with the application, then assigns Popcorn a manager from the supplied
 * factory.
 */
package be.pellatix.lfvp.common.presentation.startupaction

import android.app.Application
import be.pellatix.lfvp.common.DeviceInfoProvider
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.download.DownloadManager
import net.pellatix.popcorn.player.exoplayer.download.ExoDownloadDependencies

internal class PopcornDownloadInitalisation(
    private val app: Application,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val downloadManager: () -> DownloadManager,
    ) : PopcornInitCallback {
    override fun onPopcornInitialized(popcorn: Popcorn) {
        // On TV the factory is never invoked, so no download manager is created.
        if (!deviceInfoProvider.isTv()) {
            ExoDownloadDependencies.init(app)
            popcorn.downloadManager = downloadManager.invoke()
        }
    }
}
