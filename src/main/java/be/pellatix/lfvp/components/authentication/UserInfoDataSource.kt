package be.pellatix.lfvp.components.authentication

import android.content.SharedPreferences
import be.pellatix.lfvp.common.DeviceRegistrationInfoProvider
import be.pellatix.lfvp.features.devsettings.DefaultDeveloperSettingsOidcInfoProvider

/**
 * The user info kept beside the account: the hashed profile values in [prefs], which sign-in and
 * sign-out clear.
 */
class UserInfoDataSource(
    val oidcInfoProvider: DefaultDeveloperSettingsOidcInfoProvider,
    @JvmField val prefs: SharedPreferences,
    val deviceRegistrationInfoProvider: DeviceRegistrationInfoProvider,
)
