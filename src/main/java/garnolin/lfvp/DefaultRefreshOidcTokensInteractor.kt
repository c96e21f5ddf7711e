package garnolin.lfvp

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import garnolin.lfvp.api.NoAuthAttributeKey
import garnolin.lfvp.api.SingleFlightGroup
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.forms.submitForm
import io.ktor.http.parameters

/**
 * Trades the stored refresh token for new tokens at the OIDC token endpoint. Concurrent callers
 * share one trade through the single-flight group, so a burst of 401s refreshes once.
 */
internal class DefaultRefreshOidcTokensInteractor(
    private val oidcTokenRepo: OidcTokenRepo,
    private val httpClient: HttpClient,
) : RefreshOidcTokensInteractor {
    private val singleFlightGroup = SingleFlightGroup()

    override suspend fun refresh(): Either<RefreshOidcTokensInteractor.Failure, OidcTokens> =
        singleFlightGroup.singleFlight {
            either {
                val tokens = ensureNotNull(oidcTokenRepo.getOidcTokens()) { RefreshOidcTokensInteractor.Failure.NoTokens }
                val response = Either.catch {
                    httpClient.submitForm(
                        url = "protocol/openid-connect/token",
                        formParameters = parameters {
                            append("grant_type", "refresh_token")
                            append("refresh_token", tokens.refreshToken)
                        },
                    ) {
                        attributes.put(NoAuthAttributeKey, Unit)
                        // The refresh client keeps Ktor's default; a refused refresh must throw to be read.
                        expectSuccess = true
                    }.body<TokenRefreshResponse>()
                }.mapLeft { e ->
                    // The server answers a refresh token it no longer accepts with invalid_grant.
                    val invalidGrant = e is ClientRequestException &&
                        Either.catch { e.response.body<OidcErrorResponse>().error }.getOrNull() == "invalid_grant"
                    if (invalidGrant) RefreshOidcTokensInteractor.Failure.InvalidGrant else RefreshOidcTokensInteractor.Failure.Network(e)
                }.bind()
                OidcTokens(response.accessToken, response.refreshToken)
            }
        }
}
