package be.pellatix.lfvp.features.devsettings

import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.devsettings.api.DeveloperSettingsOidcInfoProvider

/** The signed-in user's access token and account id, as the developer settings show them. */
class DefaultDeveloperSettingsOidcInfoProvider(
    private val authRepo: DefaultAuthenticationRepository,
    private val userInfoRepo: SharedPrefManager,
) {
    fun provide(): DeveloperSettingsOidcInfoProvider.OidcInfo =
        DeveloperSettingsOidcInfoProvider.OidcInfo(
            authRepo.oidcRepo.getOidcTokens()?.accessToken,
            userInfoRepo.getUserInfo()?.accountId,
        )
}
