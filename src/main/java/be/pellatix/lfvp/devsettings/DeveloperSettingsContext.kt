package be.pellatix.lfvp.devsettings

import be.pellatix.lfvp.common.DeviceRegistrationInfoProvider
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.features.devsettings.DefaultDeveloperSettingsFeatureToggleSwitcher
import be.pellatix.lfvp.features.devsettings.DefaultDeveloperSettingsOidcInfoProvider

/**
 * What DeveloperSettingsFragment shows and changes: the device, the server environments, the
 * consent string, the push token, the signed-in tokens and the feature toggles.
 */
class DeveloperSettingsContext(
    val deviceRegistrationInfoProvider: DeviceRegistrationInfoProvider,
    val devEnvSwitcher: ServerEnvRepo,
    val privacyInformationProvider: ConsentStringProvider,
    val pushTokenProvider: PushTokenProvider,
    val oidcInfoProvider: DefaultDeveloperSettingsOidcInfoProvider,
    val featureToggleSwitcher: DefaultDeveloperSettingsFeatureToggleSwitcher,
)

/** The stored IAB consent string, null when none was stored. */
fun interface ConsentStringProvider {
    suspend fun consentString(): String?
}

/** This installation's push (FCM) token. */
fun interface PushTokenProvider {
    suspend fun fcmToken(): String
}
