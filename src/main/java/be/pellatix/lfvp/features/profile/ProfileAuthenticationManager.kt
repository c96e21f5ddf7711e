package be.pellatix.lfvp.features.profile

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import be.pellatix.lfvp.login.domain.UserInfo
import be.pellatix.lfvp.profile.api.ProfileInfo

class ProfileAuthenticationManager(private val authenticationRepository: DefaultAuthenticationRepository) {

    /**
     * Every field is null when no auth data or no user info is stored.
     */
    fun getProfileInfo(): ProfileInfo =
        ProfileInfo(
            name = authenticationRepository.dataStore.loadAuthData()?.userInfo?.firstName,
            birthDate = authenticationRepository.dataStore.loadAuthData()?.userInfo?.birthDate,
            gender = when (authenticationRepository.dataStore.loadAuthData()?.userInfo?.gender) {
                UserInfo.Gender.MALE -> ProfileInfo.Gender.MALE
                UserInfo.Gender.FEMALE -> ProfileInfo.Gender.FEMALE
                UserInfo.Gender.UNDEFINED -> ProfileInfo.Gender.UNDEFINED
                // A missing gender stays null rather than becoming UNDEFINED, so callers can tell
                // unknown from undefined.
                null -> null
            }
        )
}
