/*
 * Refreshes OIDC tokens and returns either new tokens or one of three failure kinds.
 */
package garnolin.lfvp

import arrow.core.Either

interface RefreshOidcTokensInteractor {
    suspend fun refresh(): Either<Failure, OidcTokens>

    sealed class Failure {
        data object InvalidGrant : Failure()

        data object NoTokens : Failure()

        // Carries the thrown exception.
        data class Network(
            val ex: Throwable,
        ) : Failure()
    }
}
