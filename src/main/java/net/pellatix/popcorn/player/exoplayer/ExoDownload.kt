/*
 * Looks up this download's media3 Download record by id in the shared download index; getDownload
 * returns null when no record exists.
 */
package net.pellatix.popcorn.player.exoplayer

import androidx.media3.exoplayer.offline.Download
import net.pellatix.popcorn.download.domain.PlayableDownload
import net.pellatix.popcorn.player.exoplayer.download.ExoDownloadDependencies

internal suspend fun PlayableDownload.exoDownload(): Download? {
    val downloadIndex =
        ExoDownloadDependencies.downloadIndex
    return downloadIndex.getDownload(download.id)
}
