/*
 * Clears the signed-in user's local state on logout. performLogoutActions first logs a "logout"
 * analytics event, then removes account and hashed identity keys from two preference stores,
 * empties the selected-profile store, turns the kids-zone flag off, clears the Firebase user id
 * and finally wipes the OIDC tokens. Preference writes use apply(), so they are queued to disk
 * asynchronously instead of blocking the caller.
 */
package be.pellatix.lfvp.components.authentication

import android.content.SharedPreferences
import be.pellatix.lfvp.common.FirebaseManager
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.login.api.OidcParameterProvider
import be.pellatix.lfvp.profile.domain.LocalSelectedProfileRepository
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import garnolin.lfvp.analytics.AnalyticsEvent
import garnolin.lfvp.analytics.AnalyticsEventTracker

class HandleLogoutActions(
    private val firebase: FirebaseManager,
    private val oidcTokenRepo: OidcTokenRepo,
    private val userInfoRepo: SharedPrefManager,
    private val userInfoDataSource: UserInfoDataSource,
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val oidcParameterProvider: OidcParameterProvider,
    private val pushHelper: DefaultPushHelper?,
    private val selectedProfileRepository: LocalSelectedProfileRepository,
    private val kidsZoneFlag: SharedPreferences,
) {

    fun performLogoutActions() {
        val clientId = oidcParameterProvider.params.clientId

        // The default extras go in first, so the client_id put after them replaces any default
        // extra with the same key.
        val properties = LinkedHashMap<String, Any?>()
        properties.putAll(
            analyticsEventTracker.analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>,
        )
        properties.put("client_id", clientId)
        analyticsEventTracker.logEvent(AnalyticsEvent.GenericEvent("logout", properties))

        with(userInfoRepo.prefs.edit()) {
            remove("auth_data_account_id")
            remove("auth_data_user_name")
            remove("auth_data_user_gender")
            remove("auth_data_user_birthdate")
            remove("auth_data_user_email")
            apply()
        }

        // pushHelper is nullable; when it is null, the push subscription update is skipped and the
        // rest of the logout still runs.
        pushHelper?.updateTokenSubscription()

        with(userInfoDataSource.prefs.edit()) {
            remove("hashed_email")
            remove("hashed_first_name")
            remove("hashed_birthday")
            apply()
        }

        with(selectedProfileRepository.profileSharedPreferencesDatasource.prefs.edit()) {
            // clear() drops every key in the profile store, not just a chosen set.
            clear()
            apply()
        }

        kidsZoneFlag.edit().putBoolean("kidszoneenabled", false).apply()

        // Analytics and crash reports no longer carry the account id.
        firebase.clearUserId()

        // Tokens are wiped as the final step, after all the other cleanup calls.
        oidcTokenRepo.wipe()
    }
}
