/*
 * Runs one setup step when the application is created, picked by the integer code stored at
 * construction. The second constructor fixes the code at 2 for the privacy SDK. The first accepts
 * any object with any code, and onApplicationCreated casts deviceInfoProvider to the type that
 * code expects, so a mismatched pair fails with ClassCastException at startup.
 */
package be.pellatix.lfvp.common.presentation.startupaction

import androidx.compose.ui.text.TextRangeKt
import androidx.tvprovider.media.tv.PreviewChannelHelper

import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.components.privacy.StreamzCustomVariableProviderRepository

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

/**
 * Startup action whose behaviour depends on [kind]:
 * 0 reports device info to Crashlytics, 1 plants a Timber tree,
 * 2 installs the privacy custom variable repository.
 */
class CrashlyticsStartupAction : StartupAction {
    @JvmField
    val kind: Int

    @JvmField
    val deviceInfoProvider: Any

    /**
     * The code and the object must agree: 0 needs a PreviewChannelHelper, 1 a Timber.Tree, and any
     * other code a ConsentReadyAwarePrivacyGateSdk.
     */
    constructor(deviceInfoProvider: Any, kind: Int) {
        this.kind = kind
        this.deviceInfoProvider = deviceInfoProvider
    }

    constructor(privacyGateSdk: ConsentReadyAwarePrivacyGateSdk) {
        this.kind = 2
        this.deviceInfoProvider = privacyGateSdk
    }

    override fun onApplicationCreated(application: StreamzApplication) {
        when (kind) {
            0 -> {
                // Both keys are stored as the strings "true" or "false" through toString.
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "isTv",
                    (deviceInfoProvider as PreviewChannelHelper).isTv().toString()
                )
                FirebaseCrashlytics.getInstance().setCustomKey(
                    "hasLeanback",
                    application.packageManager
                        .hasSystemFeature("android.software.leanback").toString()
                )
            }
            // Any code other than 0 or 1 falls through to the else branch.
            1 -> Timber.plant(deviceInfoProvider as Timber.Tree)
            else -> TextRangeKt.repository =
                StreamzCustomVariableProviderRepository(
                    deviceInfoProvider as ConsentReadyAwarePrivacyGateSdk,
                    0
                )
        }
    }
}
