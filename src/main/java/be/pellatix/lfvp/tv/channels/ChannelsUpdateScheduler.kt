package be.pellatix.lfvp.tv.channels

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/**
 * Schedules the periodic home screen channels update (PerformHomeScreenChannelsUpdateWorker) as
 * one unique work; replace restarts its period, otherwise a scheduled update is kept.
 */
object ChannelsUpdateScheduler {
    private const val WORK_NAME = "home_screen_channels_update"

    fun schedule(context: Context, replace: Boolean) {
        val request = PeriodicWorkRequestBuilder<PerformHomeScreenChannelsUpdateWorker>(1, TimeUnit.DAYS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            WORK_NAME,
            if (replace) ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE else ExistingPeriodicWorkPolicy.KEEP,
            request,
        )
    }
}
