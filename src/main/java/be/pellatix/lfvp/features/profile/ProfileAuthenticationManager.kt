/*
 * Builds a profile summary from the stored user info, copying first name and birth date and
 * translating the stored gender into the profile's own gender enum.
 */
package be.pellatix.lfvp.features.profile

import be.pellatix.lfvp.common.auth.UserInfoRepo
import be.pellatix.lfvp.common.auth.UserInfoRepo.UserInfo
import be.pellatix.lfvp.profile.api.ProfileInfo

class ProfileAuthenticationManager(private val userInfoRepo: UserInfoRepo) {

    /**
     * Every field is null when no user info is stored.
     */
    fun getProfileInfo(): ProfileInfo =
        ProfileInfo(
            name = userInfoRepo.getUserInfo()?.firstName,
            birthDate = userInfoRepo.getUserInfo()?.birthDate,
            gender = when (userInfoRepo.getUserInfo()?.gender) {
                UserInfo.Gender.MALE -> ProfileInfo.Gender.MALE
                UserInfo.Gender.FEMALE -> ProfileInfo.Gender.FEMALE
                UserInfo.Gender.UNDEFINED -> ProfileInfo.Gender.UNDEFINED
                // Missing user info leaves the gender null instead of mapping it to UNDEFINED.
                null -> null
            }
        )
}
