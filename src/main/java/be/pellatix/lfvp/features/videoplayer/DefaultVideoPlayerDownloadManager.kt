/*
 * Wraps DownloadManager's getDownloadToPlay, as a bound method reference, in a
 * VideoPlayerDownloadManager.
 */
package be.pellatix.lfvp.features.videoplayer

import net.pellatix.popcorn.download.DownloadManager

fun defaultVideoPlayerDownloadManager(downloadManager: DownloadManager): VideoPlayerDownloadManager =
    VideoPlayerDownloadManager(downloadManager::getDownloadToPlay)
