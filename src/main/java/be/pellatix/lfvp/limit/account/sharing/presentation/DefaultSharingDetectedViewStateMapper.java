package be.pellatix.lfvp.limit.account.sharing.presentation;

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount$NonHomeLocationDetected;
import be.pellatix.lfvp.profile.domain.LfvpBirthDateUtil;

public final class DefaultSharingDetectedViewStateMapper {
    public final LfvpBirthDateUtil userInfoProvider;

    public DefaultSharingDetectedViewStateMapper(LfvpBirthDateUtil lfvpBirthDateUtil) {
        this.userInfoProvider = lfvpBirthDateUtil;
    }

    /**
     * Label, success, error and type pass through unchanged. The intro also gets the current
     * user's email, read anew on every call. The enter-code screen always starts with false and
     * null.
     */
    public final ValidateAccountViewState$NonHomeLocationDetected$Actions$EnterCodeSteps map(ValidateAccount$NonHomeLocationDetected.Actions.EnterCodeSteps enterCodeSteps, ValidateAccountViewState$NonHomeLocationDetected$Actions$EnterCodeSteps$Type type) {
        return new ValidateAccountViewState$NonHomeLocationDetected$Actions$EnterCodeSteps(enterCodeSteps.label, new ValidateAccountViewState$NonHomeLocationDetected$Actions$EnterCodeSteps$Intro(userInfoProvider.getUserInfo().email, enterCodeSteps.intro), new ValidateAccountViewState$NonHomeLocationDetected$Actions$EnterCodeSteps$EnterCodeScreen(enterCodeSteps.enterCode, false, null), enterCodeSteps.success, enterCodeSteps.error, type);
    }
}
