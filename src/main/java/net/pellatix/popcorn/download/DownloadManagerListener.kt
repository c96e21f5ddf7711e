/*
 * Declares callbacks for download state changes. Every method has an empty default body, so an
 * implementation overrides only the events it needs, and each callback receives the matching
 * Download subtype.
 */
package net.pellatix.popcorn.download

import net.pellatix.popcorn.download.domain.Download

/**
 * Interface for callbacks to be notified of [DownloadManager] progress.
 */
public interface DownloadManagerListener {

    public fun onDownloadStarting(download: Download.Starting) {}

    public fun onDownloadDownloading(download: Download.Downloading) {}

    public fun onDownloadCompleted(download: Download.Completed) {}

    public fun onDownloadFailed(download: Download.Failed) {}

    public fun onDownloadRemoving(download: Download.Removing) {}

    /**
     * Unlike the other callbacks, this takes the base Download type, not one state subtype.
     */
    public fun onDownloadDeleted(download: Download) {}

    public fun onDownloadsPaused(downloads: List<Download.Paused>) {}

    public fun onDownloadsResumed(downloads: List<Download.Downloading>) {}
}
