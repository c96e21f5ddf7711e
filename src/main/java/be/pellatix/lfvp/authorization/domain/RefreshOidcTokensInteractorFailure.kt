/*
 * Lists the ways a token refresh can fail; only Network carries its cause.
 */
package be.pellatix.lfvp.authorization.domain

interface RefreshOidcTokensInteractor {
    sealed class Failure {
        data object InvalidGrant : Failure()
        data object NoTokens : Failure()
        data class Network(val ex: Throwable) : Failure()
    }
}
