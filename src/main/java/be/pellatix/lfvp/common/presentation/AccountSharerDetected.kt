package be.pellatix.lfvp.common.presentation

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount

/**
 * Start-up action carrying the invalid account validation result.
 */
data class AccountSharerDetected(
    val invalidateAccount: ValidateAccount.Invalid,
) : StartUpSequenceInteractor.Action
