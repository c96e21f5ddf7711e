/*
 * Supplies profile details for error reporting by reading the stored user info and extracting the
 * email and account id, either of which becomes null when no user info is stored.
 */
package be.pellatix.lfvp.components.push;

import be.pellatix.lfvp.common.SharedPrefManager;
import be.pellatix.lfvp.common.auth.UserInfoRepo;
import be.pellatix.lfvp.errorhandling.api.ProfileInformationRepository;

public final class DefaultPushAccountIdProvider implements ProfileInformationRepository {
    public final SharedPrefManager userInfoRepo;

    public DefaultPushAccountIdProvider(SharedPrefManager userInfoRepo) {
        this.userInfoRepo = userInfoRepo;
    }

    @Override
    public ProfileInformationRepository.ProfileInformation getProfileInformation() {
        SharedPrefManager userInfoRepo = this.userInfoRepo;
        UserInfoRepo.UserInfo userInfo = userInfoRepo.getUserInfo();
        String email = userInfo != null ? userInfo.getEmail() : null;
        // User info is fetched a second time instead of reusing the first result, so each null
        // check applies to its own fetch.
        UserInfoRepo.UserInfo userInfo2 = userInfoRepo.getUserInfo();
        return new ProfileInformationRepository.ProfileInformation(email, userInfo2 != null ? userInfo2.getAccountId() : null);
    }
}
