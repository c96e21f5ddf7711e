package be.pellatix.lfvp.features.videoplayer

import net.pellatix.popcorn.player.exoplayer.download.ExoPlayerDownloadManager

/**
 * Passes a bound reference, so calls reach this exact downloadManager instance.
 */
fun defaultVideoPlayerDownloadManager(downloadManager: ExoPlayerDownloadManager): VideoPlayerDownloadManager =
    VideoPlayerDownloadManager(downloadManager::getDownloadToPlay)
