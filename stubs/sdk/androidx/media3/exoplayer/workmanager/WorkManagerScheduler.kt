// Stand-in for media3-exoplayer-workmanager's WorkManagerScheduler (no registry serves it): the
// download service's Scheduler. It enqueues one unique androidx.work job, constrained by the download
// requirements, that starts the service again with the given action once they are met.
package androidx.media3.exoplayer.workmanager

import android.content.Context
import android.content.Intent
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.Scheduler
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

class WorkManagerScheduler(context: Context, private val workName: String) : Scheduler {

    private val workManager = WorkManager.getInstance(context.applicationContext)

    override fun schedule(requirements: Requirements, servicePackage: String, serviceAction: String): Boolean {
        val networkType = when {
            requirements.isUnmeteredNetworkRequired -> NetworkType.UNMETERED
            requirements.isNetworkRequired -> NetworkType.CONNECTED
            else -> NetworkType.NOT_REQUIRED
        }
        // Device idle becomes a constraint on every API level here, whereas the media3
        // WorkManagerScheduler sets it only from API 23, where WorkManager supports that
        // constraint.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(networkType)
            .setRequiresCharging(requirements.isChargingRequired)
            .setRequiresDeviceIdle(requirements.isIdleRequired)
            .setRequiresStorageNotLow(requirements.isStorageNotLowRequired)
            .build()
        val inputData = Data.Builder()
            .putInt(KEY_REQUIREMENTS, requirements.requirements)
            .putString(KEY_SERVICE_PACKAGE, servicePackage)
            .putString(KEY_SERVICE_ACTION, serviceAction)
            .build()
        val request = OneTimeWorkRequest.Builder(SchedulerWorker::class.java)
            .setConstraints(constraints)
            .setInputData(inputData)
            .build()
        workManager.enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, request)
        return true
    }

    override fun cancel(): Boolean {
        workManager.cancelUniqueWork(workName)
        return true
    }

    // Every requirement maps onto a work constraint.
    override fun getSupportedRequirements(requirements: Requirements): Requirements = requirements

    /** Starts the download service once the constraints hold; retries while a requirement is still not met. */
    class SchedulerWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result {
            val requirements = Requirements(inputData.getInt(KEY_REQUIREMENTS, 0))
            if (requirements.getNotMetRequirements(applicationContext) != 0) {
                return Result.retry()
            }
            val intent = Intent(inputData.getString(KEY_SERVICE_ACTION))
                .setPackage(inputData.getString(KEY_SERVICE_PACKAGE))
            Util.startForegroundService(applicationContext, intent)
            return Result.success()
        }
    }

    private companion object {
        const val KEY_REQUIREMENTS = "requirements"
        const val KEY_SERVICE_PACKAGE = "service_package"
        const val KEY_SERVICE_ACTION = "service_action"
    }
}
