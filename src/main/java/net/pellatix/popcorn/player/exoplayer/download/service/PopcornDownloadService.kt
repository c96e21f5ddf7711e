/*
 * Runs Media3 offline downloads as a foreground service: the framework asks it for the shared
 * download manager, a progress notification and a WorkManager-backed scheduler. The notification
 * helper it relies on is created in onCreate, and the service stops itself when the system signals
 * a foreground time-out.
 */
package net.pellatix.popcorn.player.exoplayer.download.service

import android.app.Notification
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Scheduler
import androidx.media3.exoplayer.workmanager.WorkManagerScheduler
import net.pellatix.popcorn.exoplayer.R
import net.pellatix.popcorn.player.exoplayer.download.ExoDownloadDependencies

/**
 * The trailing 0 means the channel gets no description resource; it is created with CHANNEL_ID and
 * the string resource as its name.
 */
@UnstableApi
internal class PopcornDownloadService : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    CHANNEL_ID,
    R.string.exo_download_notification_channel_name,
    0
) {

    /**
     * Set in onCreate; reading it earlier throws, since a lateinit property has no default value.
     */
    private lateinit var notificationHelper: DownloadNotificationHelper

    companion object {
        private const val CHANNEL_ID = "popcorn_download_channel"
        private const val FOREGROUND_NOTIFICATION_ID = 1
        private const val WORK_NAME = "Asset download service"
    }

    override fun getDownloadManager(): DownloadManager {
        // init runs with this service every time the manager is requested, before downloadManager
        // is read.
        return with(ExoDownloadDependencies) {
            init(this@PopcornDownloadService)
            downloadManager
        }
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        val applicationContext = applicationContext
        val text = getString(R.string.exo_download_downloading)

        // Progress is based on all current downloads of the manager, not only the given ones
        return notificationHelper.buildProgressNotification(
            applicationContext,
            R.drawable.video_player_ic_download,
            null,
            text,
            downloadManager.currentDownloads,
            notMetRequirements
        )
    }

    override fun getScheduler(): Scheduler {
        // WORK_NAME names the WorkManager work that Media3 uses to restart the service once
        // download requirements are met again.
        return WorkManagerScheduler(this, WORK_NAME)
    }

    override fun onCreate() {
        super.onCreate()
        notificationHelper = DownloadNotificationHelper(this, CHANNEL_ID)
    }

    override fun onTimeout(startId: Int, fgsType: Int) {
        super.onTimeout(startId, fgsType)
        stopSelf()
    }
}
