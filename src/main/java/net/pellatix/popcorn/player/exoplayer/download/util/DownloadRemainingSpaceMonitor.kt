/*
 * Watches remaining storage per download id, stopping one id or all.
 */
package net.pellatix.popcorn.player.exoplayer.download.util

interface DownloadRemainingSpaceMonitor {
    fun startMonitoring(downloadId: String)

    fun stopMonitoring(downloadId: String)

    fun stopMonitoringAll()
}
