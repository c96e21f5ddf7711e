package garnolin.lfvp.api

import arrow.core.raise.either

import be.pellatix.lfvp.common.AndroidBase64
import be.pellatix.lfvp.features.upsell.TvUpsellNavigator

import garnolin.lfvp.RefreshOidcTokensInteractor

import io.ktor.client.plugins.auth.AuthProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.utils.io.WriterJob

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

import android.content.SharedPreferences

class LfvpApiAuthProvider(
    val logger: AndroidBase64,
    val refreshOidcTokensInteractor: RefreshOidcTokensInteractor,
    val oidcTokenRepo: TvUpsellNavigator,
) : AuthProvider {
    /**
     * Requests marked with NoAuthAttributeKey get no Authorization header up front.
     */
    override fun sendWithoutRequest(request: HttpRequestBuilder): Boolean =
        !request.attributes.contains(NoAuthAttributeKey)

    override suspend fun addRequestHeaders(request: HttpRequestBuilder) {
        // Without stored tokens the request goes out without an Authorization header.
        either<Unit, Unit> {
            val tokens = oidcTokenRepo.getOidcTokens() ?: raise(Unit)
            BearerAuthorizationTokenHeaderFactory.addAuthHeaderValue(request, tokens.accessToken)
        }
    }

    /**
     * Every challenge scheme is accepted.
     */
    override fun isApplicable(auth: HttpAuthHeader): Boolean = true

    /**
     * NonCancellable keeps a cancelled caller from stopping the refresh partway, such as after new
     * tokens arrive but before they are saved. Only a successful refresh returns true, which lets
     * Ktor retry the request.
     */
    override suspend fun refreshToken(response: HttpResponse): Boolean =
        withContext(NonCancellable) {
            refreshOidcTokensInteractor
                .refresh()
                .onLeft { failure ->
                    when (failure) {
                        RefreshOidcTokensInteractor.Failure.NoTokens -> AndroidBase64.error(
                            "User does not have any tokens stored on disk.",
                        )

                        is RefreshOidcTokensInteractor.Failure.Network -> if (failure.ex.message == null) {
                            AndroidBase64.error(
                                "An unexpected network exception occurred while trying to refresh the tokens",
                            )
                        }

                        // An invalid grant clears the stored tokens, so later requests go out
                        // without an Authorization header.
                        RefreshOidcTokensInteractor.Failure.InvalidGrant -> {
                            AndroidBase64.error("Refresh token is invalid, wiping tokens.")
                            (oidcTokenRepo.externalLinkNav as WriterJob).wipe()
                        }
                    }
                }
                .onRight { tokens ->
                    val externalLinkNav = oidcTokenRepo.externalLinkNav as WriterJob
                    val preferences = (externalLinkNav.job as Lazy<*>).value as SharedPreferences
                    val editor = preferences.edit()
                    editor.putString("access_token", tokens.accessToken)
                    editor.putString("refresh_token", tokens.refreshToken)
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply()
                    AndroidBase64.debug("New token were saved")
                }
                .fold({ false }, { true })
        }
}
