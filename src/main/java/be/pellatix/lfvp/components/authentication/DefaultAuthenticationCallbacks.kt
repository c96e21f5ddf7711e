package be.pellatix.lfvp.components.authentication

import android.content.SharedPreferences
import androidx.core.content.edit
import be.pellatix.lfvp.authentication.api.AuthenticationCallbacks
import be.pellatix.lfvp.authentication.domain.OidcTokens
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import coil3.request.AndroidRequestService
import com.google.android.gms.internal.measurement.zzdp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.JsonScope
import garnolin.lfvp.Platform
import garnolin.lfvp.analytics.AnalyticsEventTracker
import io.ktor.client.plugins.api.ClientPluginImpl
import io.ktor.utils.io.WriterJob
import okhttp3.Dispatcher

internal class DefaultAuthenticationCallbacks(
    private val userInfoDatasource: ClientPluginImpl,
    private val pushHelper: DefaultPushHelper?,
    private val firebaseManager: Dispatcher,
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val oidcParameterProvider: AndroidRequestService,
    private val oidcTokenRepo: WriterJob,
    private val userInfoRepo: SharedPrefManager
) : AuthenticationCallbacks {

    /**
     * Login order: log the event, clear hashed profile values, store tokens and user info, refresh
     * push, then tag analytics and crash reports.
     */
    override fun onLoggedIn(tokens: OidcTokens, info: AuthenticationCallbacks.UserInfo) {
        analyticsEventTracker.logAuthenticationLoginEvent(oidcParameterProvider.getParams().getClientId())

        (userInfoDatasource.body as SharedPreferences).edit {
            remove("hashed_email")
            remove("hashed_first_name")
            remove("hashed_birthday")
        }

        JsonScope.saveOidcTokens(oidcTokenRepo, tokens)
        Platform.storeUserInfo(userInfoRepo, info)

        // Skipped when no push helper is supplied.
        pushHelper?.updateTokenSubscription()

        // Links the stored account to analytics and crash reports.
        val userInfo = (firebaseManager.readyAsyncCalls as SharedPrefManager).getUserInfo()
        // If no account is stored, analytics and Crashlytics get no user id. Otherwise both
        // receive the same accountId.
        if (userInfo != null) {
            val accountId = userInfo.accountId
            val measurement = ((firebaseManager.runningAsyncCalls as Lazy<*>).value as FirebaseAnalytics).zzb
            measurement.zzW(zzdp(measurement, accountId, 0))
            ((firebaseManager.runningSyncCalls as Lazy<*>).value as FirebaseCrashlytics).setUserId(accountId)
        }
    }
}
