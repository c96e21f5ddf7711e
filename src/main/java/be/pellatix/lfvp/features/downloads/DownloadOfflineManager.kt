package be.pellatix.lfvp.features.downloads

import android.net.ConnectivityManager
import be.pellatix.lfvp.download.presentation.AppConnectionEvent

/**
 * The downloads screens' view of the connection: the system's connectivity manager, and where a
 * change of connection they notice (a reconnect that fails) is reported.
 */
class DownloadOfflineManager(
    @JvmField val connectivityManager: ConnectivityManager,
    private val onConnectionEvent: suspend (AppConnectionEvent) -> Unit,
) {
    suspend operator fun invoke(event: AppConnectionEvent) = onConnectionEvent(event)
}
