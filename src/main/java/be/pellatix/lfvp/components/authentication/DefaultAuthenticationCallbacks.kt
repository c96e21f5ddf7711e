/*
 * Handles a successful login in a fixed order: it logs the event, clears old hashed profile keys,
 * saves the OIDC tokens and user info, refreshes push subscriptions and sets the Firebase user id.
 */
package be.pellatix.lfvp.components.authentication

import androidx.core.content.edit
import be.pellatix.lfvp.authentication.api.AuthenticationCallbacks
import be.pellatix.lfvp.authentication.domain.OidcTokens
import be.pellatix.lfvp.common.FirebaseManager
import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.login.api.OidcParameterProvider
import be.pellatix.lfvp.push.internal.DefaultPushHelper
import garnolin.lfvp.analytics.AnalyticsEventTracker

internal class DefaultAuthenticationCallbacks(
    private val userInfoDatasource: UserInfoDataSource,
    private val pushHelper: DefaultPushHelper?,
    private val firebaseManager: FirebaseManager,
    private val analyticsEventTracker: AnalyticsEventTracker,
    private val oidcParameterProvider: OidcParameterProvider,
    private val oidcTokenRepo: OidcTokenRepo,
    private val userInfoRepo: SharedPrefManager
) : AuthenticationCallbacks {

    override fun onLoggedIn(tokens: OidcTokens, info: AuthenticationCallbacks.UserInfo) {
        analyticsEventTracker.logAuthenticationLoginEvent(oidcParameterProvider.params.clientId)

        // Hashed email, first name and birthday are removed from the user info data source on
        // every login, before the new user's data is written.
        userInfoDatasource.prefs.edit {
            remove("hashed_email")
            remove("hashed_first_name")
            remove("hashed_birthday")
        }

        oidcTokenRepo.saveOidcTokens(OidcTokenRepo.OidcTokens(tokens.accessToken, tokens.refreshToken))
        userInfoRepo.storeUserInfo(info)

        // Skipped when no push helper is injected.
        pushHelper?.updateTokenSubscription()

        // Links the stored account to analytics and crash reports.
        // If no account is stored, analytics and Crashlytics get no user id. Otherwise both
        // receive the same accountId.
        firebaseManager.setUserId()
    }
}

/** Stores the signed-in user's info under the keys SharedPrefManager reads and sign-out removes. */
private fun SharedPrefManager.storeUserInfo(info: AuthenticationCallbacks.UserInfo) {
    // The core-ktx edit default applies the changes without a commit. A null gender is written as
    // null, which SharedPreferences treats as removing the key.
    prefs.edit {
        putString("auth_data_account_id", info.accountId)
        putString("auth_data_user_name", info.firstName)
        putString("auth_data_user_gender", info.gender?.name)
        // putLong cannot take null, so a missing birth date removes the key; a user with no birth
        // date who logs in after one who had it therefore leaves no stale value.
        info.birthDate?.let { putLong("auth_data_user_birthdate", it) } ?: remove("auth_data_user_birthdate")
        putString("auth_data_user_email", info.email)
    }
}
