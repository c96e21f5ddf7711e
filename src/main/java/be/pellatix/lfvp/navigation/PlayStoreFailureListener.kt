package be.pellatix.lfvp.navigation

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.tasks.OnFailureListener

import timber.log.Timber

/**
 * Falls back to the Play Store intent when the in-app update API fails.
 * [classId] 0 handles a failed update info request, any other value a failed update flow.
 */
class PlayStoreFailureListener(
    val activity: FragmentActivity,
    val classId: Int,
) : OnFailureListener {
    /**
     * Both branches end on the Play Store intent, so any failed step of the in-app update still
     * leaves the user a way to update; only the log message differs.
     */
    override fun onFailure(e: Exception) {
        when (classId) {
            0 -> {
                Timber.e(e, "Failed to load app update info, falling back to Play Store intent")
                activity.navigateToPlayStoreUsingIntent()
            }
            else -> {
                Timber.e(e, "Starting update flow failed, falling back to Play Store intent")
                activity.navigateToPlayStoreUsingIntent()
            }
        }
    }
}
