/*
 * Reacts to login and logout events. Receiving OIDC tokens and logging out each track an event
 * ("login" or "logout") that carries the default extras plus client_id. Logout then refreshes the
 * push subscription, removes the hashed email, first name and birthday, clears the
 * selected-profile store, turns kidszoneenabled off, and resets the analytics and crash reporting
 * user ids. An LFVP login clears the same hashed info, refreshes the push subscription and sets
 * both user ids to the account id when there is one.
 */
package be.pellatix.lfvp.components.login

import android.content.SharedPreferences
import androidx.compose.ui.node.UiApplier
import androidx.constraintlayout.core.Cache
import androidx.work.`Constraints$$ExternalSyntheticOutline0`
import arrow.atomic.AtomicBoolean
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.login.api.LoginCallbacks
import be.pellatix.lfvp.login.domain.AuthData
import be.pellatix.lfvp.login.domain.OidcTokens
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import coil3.memory.MemoryCacheService
import coil3.request.AndroidRequestService
import com.google.android.gms.internal.gtm.zzpe
import com.google.android.gms.internal.measurement.zzee
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.Store
import io.didomi.sdk.`F2$$ExternalSyntheticLambda0`

internal class DefaultLoginCallbacks(
    private val selectedProfileRepository: MemoryCacheService,
    private val userInfoDatasource: UiApplier,
    private val appModeProvider: SharedPrefManager,
    private val pushHelper: DefaultPushHelper?,
    private val firebaseManager: Cache,
    private val analyticsEventTracker: AndroidRequestService,
    private val clientId: String
) : LoginCallbacks {

    override fun onOidcTokensReceived(tokens: OidcTokens) {
        val imageLoader = analyticsEventTracker.imageLoader as AtomicBoolean
        @Suppress("UNCHECKED_CAST")
        val map = `Constraints$$ExternalSyntheticOutline0`.m(imageLoader) as LinkedHashMap<String, Any?>
        map.putAll((imageLoader.inner as zzpe).provideDefaultExtras().`toMap$analytics_events_release`())
        // This is set after putAll, so it overrides any client_id that the default extras carried.
        map["client_id"] = clientId
        `Constraints$$ExternalSyntheticOutline0`.m("login", map, analyticsEventTracker)
    }

    override fun onLogoutSucceeded() {
        val imageLoader = analyticsEventTracker.imageLoader as AtomicBoolean
        @Suppress("UNCHECKED_CAST")
        val map = `Constraints$$ExternalSyntheticOutline0`.m(imageLoader) as LinkedHashMap<String, Any?>
        map.putAll((imageLoader.inner as zzpe).provideDefaultExtras().`toMap$analytics_events_release`())
        map["client_id"] = clientId
        `Constraints$$ExternalSyntheticOutline0`.m("logout", map, analyticsEventTracker)
        // Skipped when no push helper was injected.
        pushHelper?.updateTokenSubscription()

        // Clear the stored hashed user info
        val editor = (userInfoDatasource.stack as SharedPreferences).edit()
        editor.remove("hashed_email")
        editor.remove("hashed_first_name")
        editor.remove("hashed_birthday")
        // apply writes in the background, so the removals may not be on disk yet when this method
        // returns.
        editor.apply()

        // Clear the selected profile
        val store = (selectedProfileRepository.imageLoader as Store).store
        val profileEditor = store.edit()
        // Removes every key in that store, not only a single entry.
        profileEditor.clear()
        profileEditor.apply()

        // Logout always turns this flag off, and none of the login callbacks here turn it back on.
        appModeProvider.prefs.edit().putBoolean("kidszoneenabled", false).apply()

        // Reset the analytics and crash reporting user id
        val zzb = ((firebaseManager.mSolverVariablePool as Lazy<*>).value as FirebaseAnalytics).zzb
        // A null id is passed here, where an LFVP login passes the account id.
        zzb.zza(zzee(zzb, null, 0))
        val core = ((firebaseManager.mIndexedVariables as Lazy<*>).value as FirebaseCrashlytics).core
        // The work is submitted to the Crashlytics common worker, so the empty id takes effect
        // asynchronously, after this method returns.
        core.crashlyticsWorkers.common.submit(`F2$$ExternalSyntheticLambda0`(4, core, ""))
    }

    /**
     * Unlike logout, this tracks no analytics event and leaves the profile store and the kidszone
     * flag untouched.
     */
    override fun onLfvpLoginSucceeded(authData: AuthData) {
        // Clear the stored hashed user info
        val editor = (userInfoDatasource.stack as SharedPreferences).edit()
        editor.remove("hashed_email")
        editor.remove("hashed_first_name")
        editor.remove("hashed_birthday")
        editor.apply()
        pushHelper?.updateTokenSubscription()
        // With a null account id, the hashed info is still cleared, but no user id is set for
        // analytics or crash reporting.
        authData.accountId?.let { accountId ->
            // Set the analytics and crash reporting user id
            val zzb = ((firebaseManager.mSolverVariablePool as Lazy<*>).value as FirebaseAnalytics).zzb
            zzb.zza(zzee(zzb, accountId, 0))
            val core = ((firebaseManager.mIndexedVariables as Lazy<*>).value as FirebaseCrashlytics).core
            core.crashlyticsWorkers.common.submit(`F2$$ExternalSyntheticLambda0`(4, core, accountId))
        }
    }
}
