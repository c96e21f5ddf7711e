package be.pellatix.lfvp.common

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Hands the signed-in account id to analytics and the crash reporter. Both clients are built on
 * first use.
 */
class FirebaseManager(private val context: Context, private val userInfoRepo: SharedPrefManager) {

    private val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }
    private val firebaseCrashlytics: FirebaseCrashlytics by lazy { FirebaseCrashlytics.getInstance() }

    // Without stored user info no id is set.
    fun setUserId() {
        val accountId = userInfoRepo.getUserInfo()?.accountId ?: return
        firebaseAnalytics.setUserId(accountId)
        firebaseCrashlytics.setUserId(accountId)
    }

    fun clearUserId() {
        firebaseAnalytics.setUserId(null)
        firebaseCrashlytics.setUserId("")
    }
}
