package be.pellatix.lfvp.navigation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

import timber.log.Timber

/**
 * Opens this app's page in the Play Store, where the user can update it.
 */
fun FragmentActivity.navigateToPlayStoreUsingIntent() {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
}

/**
 * Offers the update in the app through the in-app update API; a failed update info request falls
 * back to the Play Store intent.
 */
fun FragmentActivity.navigateToPlayStore() {
    val appUpdateManager = AppUpdateManagerFactory.create(this)
    appUpdateManager.appUpdateInfo
        .addOnSuccessListener { info -> startUpdateFlowOrNavigateToPlayStore(appUpdateManager, info) }
        .addOnFailureListener(PlayStoreFailureListener(this, 0))
}

private fun FragmentActivity.startUpdateFlowOrNavigateToPlayStore(appUpdateManager: AppUpdateManager, info: AppUpdateInfo) {
    // Anything but an available update skips the in-app update flow and opens the Play Store
    // intent directly.
    if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
        Timber.v("No update available via in-app update API, falling back to Play Store intent")
        navigateToPlayStoreUsingIntent()
    } else {
        // An exception thrown while starting the flow is logged and falls back to the
        // Play Store intent, so this path never ends without offering an update.
        try {
            // The catch only covers exceptions thrown by this call itself; failures
            // the returned task reports later go to the failure listener added below.
            val task = appUpdateManager.startUpdateFlow(info, this, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
            // classId 1 selects the update-flow log message in
            // PlayStoreFailureListener, which is delivered on the main thread
            // executor.
            val onFailure = PlayStoreFailureListener(this, 1)
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, onFailure)
        } catch (e: Exception) {
            Timber.e(e, "Exception while starting update flow, falling back to Play Store intent")
            navigateToPlayStoreUsingIntent()
        }
    }
}
