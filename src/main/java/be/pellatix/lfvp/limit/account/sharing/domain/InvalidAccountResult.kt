/*
 * Sealed result of an account check: either an API error or an invalid-account validation outcome.
 */
package be.pellatix.lfvp.limit.account.sharing.domain

import garnolin.lfvp.api.LfvpError

sealed class InvalidAccountResult {
    data class Error(
        val error: LfvpError,
    ) : InvalidAccountResult()

    data class Invalid(
        val invalid: ValidateAccount.Invalid,
    ) : InvalidAccountResult()
}
