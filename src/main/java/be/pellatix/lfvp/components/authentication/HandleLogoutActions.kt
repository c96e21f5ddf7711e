package be.pellatix.lfvp.components.authentication

import android.content.SharedPreferences
import androidx.emoji2.text.MetadataRepo
import androidx.room.concurrent.FileLock
import androidx.viewpager2.widget.FakeDrag
import androidx.work.impl.model.WorkTagDao_Impl
import be.pellatix.lfvp.analytics.gen.AnalyticsEventTracker
import be.pellatix.lfvp.network.DynamicBaseUrl
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import coil3.ComponentRegistry
import coil3.memory.MemoryCacheService
import com.google.android.gms.internal.measurement.zzdp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.Store
import io.didomi.sdk.`B8$$ExternalSyntheticLambda0`
import kotlin.reflect.jvm.internal.`KClassImpl$Data$$ExternalSyntheticOutline0`

internal class HandleLogoutActions(
    private val firebase: MetadataRepo,
    private val downloadsFileDependencies: FileLock,
    private val authManager: FakeDrag,
    private val videoProgressPersistence: WorkTagDao_Impl,
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val dynamicBaseUrlPlugin: DynamicBaseUrl.Plugin,
    private val pushHelper: DefaultPushHelper?,
    private val glideCacheWrapper: MemoryCacheService,
    private val pushEnableFlag: Store,
) {

    /**
     * Tracks the logout event first, then clears stored user data, push subscription, caches and
     * SDK state. Each SharedPreferences step uses apply(), so disk writes happen asynchronously
     * while in-memory reads see the change at once.
     */
    fun performLogoutActions() {
        val clientId = dynamicBaseUrlPlugin.params.clientId

        val analyticsEventFactory = analyticsEventTracker.analyticsEventFactory
        val properties = `KClassImpl$Data$$ExternalSyntheticOutline0`.m(analyticsEventFactory)
        properties.putAll(
            (analyticsEventFactory.inner as ComponentRegistry.Builder).provideDefaultExtras().toMap(),
        )
        // Put after putAll, so client_id overrides any default extra with the same key.
        properties.put("client_id", clientId)
        `KClassImpl$Data$$ExternalSyntheticOutline0`.m("logout", properties, analyticsEventTracker)

        with((authManager.mScrollEventAdapter as SharedPreferences).edit()) {
            remove("auth_data_account_id")
            remove("auth_data_user_name")
            remove("auth_data_user_gender")
            remove("auth_data_user_birthdate")
            remove("auth_data_user_email")
            apply()
        }

        // Skipped entirely when no push helper is supplied; runs only after the account keys above
        // are removed.
        pushHelper?.updateTokenSubscription()

        with((videoProgressPersistence.__insertionAdapterOfWorkTag as SharedPreferences).edit()) {
            remove("hashed_email")
            remove("hashed_first_name")
            remove("hashed_birthday")
            apply()
        }

        // clear() drops every key in this store, not only user-specific ones.
        with((glideCacheWrapper.imageLoader as Store).store.edit()) {
            clear()
            apply()
        }

        // Written as false rather than removed, so later reads get false whatever default they
        // pass.
        pushEnableFlag.store.edit().putBoolean("kidszoneenabled", false).apply()

        val analyticsClient = ((firebase.mRootNode as Lazy<*>).value as FirebaseAnalytics).zzb
        analyticsClient.zzW(zzdp(analyticsClient, null, 0))

        val crashlyticsCore = ((firebase.mTypeface as Lazy<*>).value as FirebaseCrashlytics).core
        crashlyticsCore.crashlyticsWorkers.common.submit(`B8$$ExternalSyntheticLambda0`(2, crashlyticsCore, ""))

        downloadsFileDependencies.wipe()
    }
}
