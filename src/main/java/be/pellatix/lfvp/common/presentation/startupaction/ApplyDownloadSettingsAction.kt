/*
 * Once Popcorn has initialized, sets the download network policy from a boolean read from the
 * downloads preferences.
 */
package be.pellatix.lfvp.common.presentation.startupaction

import android.content.SharedPreferences
import be.pellatix.lfvp.download.domain.LfvpDownloadManager
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.download.domain.DownloadNetworkPolicy

/**
 * Applies the persisted "downloads on Wi-Fi only" setting to the download network policy.
 */
internal class ApplyDownloadSettingsAction(
    private val downloadManager: LfvpDownloadManager,
    private val downloadsDataSource: SharedPreferences
) : PopcornInitCallback {

    override fun onPopcornInitialized(popcorn: Popcorn) {
        // A missing key reads as true. True maps to UNMETERED_ONLY and false to
        // ALLOW_METERED_CONNECTIONS, so by default downloads are limited to unmetered networks.
        val isMeteredAllowed = downloadsDataSource.getBoolean("DOWNLOADS_ON_WIFI_ONLY", true)
        downloadManager.downloadManager.downloadNetworkPolicy =
            if (isMeteredAllowed) DownloadNetworkPolicy.UNMETERED_ONLY else DownloadNetworkPolicy.ALLOW_METERED_CONNECTIONS
    }

}
