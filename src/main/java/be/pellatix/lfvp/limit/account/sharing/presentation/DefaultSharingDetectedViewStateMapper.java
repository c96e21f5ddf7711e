package be.pellatix.lfvp.limit.account.sharing.presentation;

import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingUserInfoProvider;
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount;

public final class DefaultSharingDetectedViewStateMapper {
    public final AccountSharingUserInfoProvider userInfoProvider;

    public DefaultSharingDetectedViewStateMapper(AccountSharingUserInfoProvider userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    /**
     * Label, success and error pass through unchanged. The intro also gets the current user's
     * email, read anew on every call. The enter-code screen always starts with false and null.
     */
    public final ValidateAccountViewState.EnterCodeSteps map(ValidateAccount.NonHomeLocationDetected.Actions.EnterCodeSteps enterCodeSteps) {
        return new ValidateAccountViewState.EnterCodeSteps(enterCodeSteps.getLabel(), new ValidateAccountViewState.EnterCodeSteps.Intro(userInfoProvider.getUserInfo().getEmail(), enterCodeSteps.getIntro()), new ValidateAccountViewState.EnterCodeScreen(enterCodeSteps.getEnterCode(), false, null), enterCodeSteps.getSuccess(), enterCodeSteps.getError());
    }
}
