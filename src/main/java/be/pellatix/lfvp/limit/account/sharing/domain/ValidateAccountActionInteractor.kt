package be.pellatix.lfvp.limit.account.sharing.domain

import garnolin.lfvp.api.LfvpError

internal class ValidateAccountActionInteractor() {
    /**
     * Failures are sealed so callers match exhaustively; Lfvp wraps the API error.
     */
    sealed class Failure {
        data class Lfvp(val lfvpError: LfvpError) : Failure()
    }
}
