/*
 * Adds bearer authentication to a Ktor HTTP client using stored OIDC tokens. The stored access
 * token is attached before each request unless the request carries NoAuthAttributeKey. When
 * refresh is needed, refreshToken gets new tokens from RefreshOidcTokensInteractor and saves them
 * in OidcTokenRepo, where later addRequestHeaders calls read them.
 */
package garnolin.lfvp.api

import arrow.core.raise.either

import be.pellatix.lfvp.common.auth.OidcTokenRepo

import garnolin.lfvp.RefreshOidcTokensInteractor

import io.ktor.client.plugins.auth.AuthProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.auth.HttpAuthHeader

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

import timber.log.Timber

class LfvpApiAuthProvider(
    val refreshOidcTokensInteractor: RefreshOidcTokensInteractor,
    val oidcTokenRepo: OidcTokenRepo,
) : AuthProvider {
    // Ktor asks sendWithoutRequest(request) below; this older form is not read.
    @Deprecated("Ktor reads sendWithoutRequest(request)")
    override val sendWithoutRequest: Boolean
        get() = true

    /**
     * Returning true makes Ktor attach the header up front rather than waiting for a challenge.
     */
    override fun sendWithoutRequest(request: HttpRequestBuilder): Boolean =
        !request.attributes.contains(NoAuthAttributeKey)

    override suspend fun addRequestHeaders(request: HttpRequestBuilder, authHeader: HttpAuthHeader?) {
        // Without stored tokens the request goes out without an Authorization header.
        either<Unit, Unit> {
            // raise(Unit) ends the either block early and its Left result is discarded.
            val tokens = oidcTokenRepo.getOidcTokens() ?: raise(Unit)
            BearerAuthorizationTokenHeaderFactory.addAuthHeaderValue(request, tokens.accessToken)
        }
    }

    /**
     * Accepts every challenge header, whatever its scheme.
     */
    override fun isApplicable(auth: HttpAuthHeader): Boolean = true

    override suspend fun refreshToken(response: HttpResponse): Boolean =
        withContext(NonCancellable) {
            // The result is true only when new tokens were obtained and saved.
            refreshOidcTokensInteractor
                .refresh()
                .onLeft { failure ->
                    when (failure) {
                        RefreshOidcTokensInteractor.Failure.NoTokens -> Timber.e(
                            "User does not have any tokens stored on disk.",
                        )

                        is RefreshOidcTokensInteractor.Failure.Network -> if (failure.ex.message == null) {
                            Timber.e(
                                "An unexpected network exception occurred while trying to refresh the tokens",
                            )
                        }

                        RefreshOidcTokensInteractor.Failure.InvalidGrant -> {
                            Timber.e("Refresh token is invalid, wiping tokens.")
                            // After the wipe, addRequestHeaders finds no tokens and adds no
                            // header.
                            oidcTokenRepo.wipe()
                        }
                    }
                }
                .onRight { tokens ->
                    oidcTokenRepo.saveOidcTokens(OidcTokenRepo.OidcTokens(tokens.accessToken, tokens.refreshToken))
                    Timber.d("New token were saved")
                }
                .fold({ false }, { true })
        }
}
