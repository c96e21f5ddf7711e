package be.pellatix.streamz.features.storefront

import be.pellatix.lfvp.common.SharedPrefManager
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.profile.domain.LocalSelectedProfileRepository
import net.pellatix.popcorn.info.UserInformation

/**
 * Gives the player and the cast receiver the signed-in user: account id, access token and the
 * selected profile. Read anew on each access, so a sign-in or profile switch shows at once.
 */
class StreamzUserInformationProvider(
    private val userInfoRepo: SharedPrefManager,
    private val oidcTokenRepo: OidcTokenRepo,
    private val selectedProfileRepository: LocalSelectedProfileRepository,
) {
    val userInfo: UserInformation
        get() = UserInformation(
            id = userInfoRepo.getUserInfo()?.accountId,
            authToken = oidcTokenRepo.getOidcTokens()?.accessToken,
            profileId = selectedProfileRepository.getSelectedProfile().getOrNull()?.id,
        )
}
