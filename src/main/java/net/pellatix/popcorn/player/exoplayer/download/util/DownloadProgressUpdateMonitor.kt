/*
 * Starts monitoring download progress; the call takes no arguments at all.
 */
package net.pellatix.popcorn.player.exoplayer.download.util

internal interface DownloadProgressUpdateMonitor {
    fun startMonitoring()
}
