/*
 * Holds three application-start actions: one installs a process-wide Coil image loader, one plants
 * a Timber tree, and one tags Crashlytics reports with device and settings flags. Each runs on its
 * own through onApplicationCreated. None keeps state beyond its injected dependency.
 */
package be.pellatix.lfvp.common.presentation.startupaction

import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import be.pellatix.lfvp.common.imageloading.CoilImageLoaderFactory
import be.pellatix.lfvp.maestro.MaestroImpl
import be.pellatix.lfvp.network.KtorFactory
import be.pellatix.streamz.StreamzApplication
import coil3.SingletonImageLoader
import be.pellatix.lfvp.common.DeviceInfoProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

internal class CoilStartUpAction(
    private val maestro: MaestroImpl
) : StartupAction {
    override fun onApplicationCreated(application: StreamzApplication) {
        // Images are fetched through the app's Ktor client rather than Coil's own default client;
        // MaestroImpl has no client hooks yet, so the client is the plain one.
        val imageLoader = CoilImageLoaderFactory(application, KtorFactory.create())
        // Registers the loader built here as Coil's singleton, which image requests use when they
        // don't supply their own loader.
        SingletonImageLoader.setSafe(imageLoader)
    }
}

internal class TimberStartUpAction(
    private val tree: Timber.Tree
) : StartupAction {
    override fun onApplicationCreated(application: StreamzApplication) {
        // Planting adds the tree to Timber's global list, so log calls elsewhere reach this tree
        // only after this action has run.
        Timber.plant(tree)
    }
}

internal class CrashlyticsDeviceInfoStartUpAction(
    private val deviceInfoProvider: DeviceInfoProvider
) : StartupAction {
    override fun onApplicationCreated(application: StreamzApplication) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Keys are set one after another. If any lookup throws, the exception is swallowed: keys
        // set before it stay, and the rest are never set.
        try {
            crashlytics.setCustomKey("isTv", deviceInfoProvider.isTv())
            crashlytics.setCustomKey(
                "isAutomotive",
                deviceInfoProvider.context.packageManager.hasSystemFeature("android.hardware.type.automotive")
            )
            crashlytics.setCustomKey(
                "hasLeanback",
                application.packageManager.hasSystemFeature("android.software.leanback")
            )
            val accessibilityManager = application.getSystemService("accessibility") as AccessibilityManager
            val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(-1)
            crashlytics.setCustomKey("hasEnabledAnyAccessibilityService", enabledServices.isNotEmpty())
            // Both Global settings fall back to 0 when absent, so a missing setting is reported as
            // false.
            val developerSettingsEnabled =
                Settings.Global.getInt(application.contentResolver, "development_settings_enabled", 0) != 0
            val dontKeepActivities =
                Settings.Global.getInt(application.contentResolver, "always_finish_activities", 0) != 0
            crashlytics.setCustomKey("hasEnabledDeveloperSettings", developerSettingsEnabled)
            crashlytics.setCustomKey("dontKeepActivities", dontKeepActivities)
        } catch (e: Exception) {
        }
    }
}
