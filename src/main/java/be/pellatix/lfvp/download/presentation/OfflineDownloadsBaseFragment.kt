/*
 * Base for the downloads screens that wires the offline header to a reconnect attempt and routes
 * list callbacks to per-item handlers. Subclasses supply the navigator, the offline manager and
 * the connection mode, and the header is shown only in offline mode. A reconnect attempt checks
 * the network first: without a connection it reports the app as offline again, otherwise it asks
 * the navigator to return to online mode. Row, thumbnail and icon clicks choose between opening
 * and deleting an item based on its isEditing flag.
 */
package be.pellatix.lfvp.download.presentation

import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope

import be.garnolin.streamz.R
import be.pellatix.lfvp.download.api.DownloadNavigatorBase
import be.pellatix.lfvp.features.downloads.DownloadOfflineManager

import kotlinx.coroutines.launch

abstract class OfflineDownloadsBaseFragment : Fragment(), DownloadItemListener {

    abstract val navigator: DownloadNavigatorBase
    abstract val offlineManager: DownloadOfflineManager
    abstract val mode: DownloadConnectionMode

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(view.findViewById<View>(R.id.download_header)) {
            // The header is shown only in Offline mode. In any other mode it is GONE, but its
            // listeners are still attached.
            visibility = if (mode == DownloadConnectionMode.Offline) View.VISIBLE else View.GONE
            setOnClickListener { retryNavigateToOnlineMode() }

            getReconnectAccessibilityLabel()
            // Relabels the click action with the reconnect string for accessibility services and
            // runs the same reconnect path. Returning true reports the action as handled.
            ViewCompat.replaceAccessibilityAction(
                this,
                AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                resources.getString(R.string.reconnect),
            ) { _, _ ->
                retryNavigateToOnlineMode()
                true
            }
        }

        view.findViewById<View>(R.id.offline_header_button).apply {
            setOnClickListener { retryNavigateToOnlineMode() }
        }
    }

    internal fun retryNavigateToOnlineMode() {
        val connectivityManager = offlineManager.connectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // A null active network counts as disconnected, the same as a network that is not
        // connected.
        val isConnected = activeNetwork?.isConnected == true
        if (isConnected.not()) {
            // The offline event is sent from the fragment lifecycle's scope, so it is dropped if
            // the lifecycle ends first. The early return skips navigation.
            lifecycle.coroutineScope.launch {
                offlineManager(AppConnectionEvent.Offline(AppConnectionReason.NETWORK_LOST))
            }
            return
        }

        navigator.navigateAfterInternetConnectionRestored(requireActivity())
    }

    abstract fun getReconnectAccessibilityLabel()

    abstract fun onStartDownloadsClicked()

    /** A row click: in edit mode a download with a button (or a program) is deleted, else opened. */
    fun onItemClicked(position: Int, item: DownloadSection) {
        // A DownloadItem with no thumbnailButtonState is opened even in edit mode. Section types
        // other than these two ignore the click.
        when (item) {
            is DownloadSection.DownloadItem ->
                if (item.thumbnailButtonState != null && item.isEditing) onDeleteItemClicked(item.id) else onDownloadItemClicked(item.id)
            is DownloadSection.ProgramItem ->
                if (item.isEditing) onProgramDeleteButtonClicked(item.programId) else onDownloadProgramItemClicked(item.programId)
            else -> Unit
        }
    }

    /** The thumbnail always opens the item, even while editing. */
    fun onThumbnailClicked(position: Int, item: DownloadSection) {
        when (item) {
            is DownloadSection.DownloadItem -> onDownloadItemClicked(item.id)
            is DownloadSection.ProgramItem -> onDownloadProgramItemClicked(item.programId)
            else -> Unit
        }
    }

    /** The icon over the thumbnail: in edit mode it deletes, else it opens. */
    fun onThumbnailIconClicked(position: Int, item: DownloadSection) {
        // Unlike a row click, a DownloadItem in edit mode is deleted here whatever its
        // thumbnailButtonState.
        when (item) {
            is DownloadSection.DownloadItem -> if (item.isEditing) onDeleteItemClicked(item.id) else onDownloadItemClicked(item.id)
            is DownloadSection.ProgramItem ->
                if (item.isEditing) onProgramDeleteButtonClicked(item.programId) else onDownloadProgramItemClicked(item.programId)
            else -> Unit
        }
    }

    /**
     * The position is not used; only the item id is passed on.
     */
    fun onThumbnailDownloadClicked(position: Int, item: DownloadSection.DownloadItem) = onDownloadProgressClicked(item.id)

    fun onErrorButtonClicked(position: Int, item: DownloadSection.DownloadItem) = onErrorButtonClicked(item.id)
}
