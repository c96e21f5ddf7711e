/*
 * Holds the callbacks, the API and the user and device info providers that the account-sharing
 * fragments need. It also builds the interactor and the state mapper from them.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingCallbacks
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingDeviceInfoProvider
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingUserInfoProvider
import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccountActionInteractor
import garnolin.lfvp.api.LfvpApiImpl

/**
 * The dependencies the fragment factory hands each account-sharing fragment.
 */
class AccountSharingContext(
    val callbacks: AccountSharingCallbacks,
    val lfvpApi: LfvpApiImpl,
    val userInfoProvider: AccountSharingUserInfoProvider,
    val deviceInfoProvider: AccountSharingDeviceInfoProvider,
) {
    /**
     * Each call builds a new interactor; none is cached.
     */
    internal fun validateAccountActionInteractor() = ValidateAccountActionInteractor(lfvpApi, deviceInfoProvider)

    /**
     * The user info provider reaches only the inner sharing-detected mapper, which the
     * non-home-location mapper wraps. Each call builds both mappers again.
     */
    internal fun stateMapper() = DefaultNonHomeLocationStateMapper(DefaultSharingDetectedViewStateMapper(userInfoProvider))
}
