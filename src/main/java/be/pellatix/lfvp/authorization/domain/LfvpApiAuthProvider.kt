/*
 * Attaches the stored access token to outgoing Ktor requests and renews stored tokens on demand.
 * addRequestHeaders reads OidcTokenRepo on every call, so tokens saved by refreshToken are used by
 * the next request. refreshToken delegates to the single-flight interactor and writes its outcome
 * back to the same repo.
 */
package be.pellatix.lfvp.authorization.domain

import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

import be.pellatix.lfvp.common.auth.OidcTokenRepo

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaders

import kotlinx.coroutines.coroutineScope

import timber.log.Timber

internal class LfvpApiAuthProvider(
    private val refreshOidcTokensInteractor: SingleFlightRefreshOidcTokensInteractor,
    private val oidcTokenRepo: OidcTokenRepo,
) {
    fun addRequestHeaders(builder: HttpRequestBuilder) {
        // The either block serves only as an early exit: with no stored tokens, ensureNotNull
        // raises Unit and no header is added. The Either result is discarded.
        either<Unit, Unit> {
            // Check if user is logged in and if true, add our token to the message
            val oidcTokens = ensureNotNull(
                oidcTokenRepo.getOidcTokens()?.let { OidcTokens(it.accessToken, it.refreshToken) }
            ) { Unit }
            Timber.d("$this Auth tokens: [redacted]")
            val mediaKey = oidcTokens.accessToken
            val token = "Bearer ${mediaKey}"
            // Removing first keeps a single Authorization header, so any value already on the
            // builder is replaced rather than duplicated.
            if (builder.headers.contains(HttpHeaders.Authorization)) {
                builder.headers.remove(HttpHeaders.Authorization)
            }
            builder.headers.append(HttpHeaders.Authorization, token)
        }
    }

    // Returns true if refresh was a functional success, regardless of token validity.
    suspend fun refreshToken(): Boolean = coroutineScope {
        var refreshSuccessful = false
        val refreshOidcTokensEither =
            refreshOidcTokensInteractor.refresh()
        // Only InvalidGrant changes stored state. NoTokens and Network failures are just logged,
        // leave the repo as is, and make the call return false.
        refreshOidcTokensEither.onLeft {
            when (it) {
                RefreshOidcTokensInteractor.Failure.NoTokens -> {
                    logErrorWithLocation("${this@LfvpApiAuthProvider} User does not have any tokens stored on disk.")
                }

                is RefreshOidcTokensInteractor.Failure.Network -> {
                    Timber.e(it.ex)
                }

                RefreshOidcTokensInteractor.Failure.InvalidGrant -> {
                    logErrorWithLocation("${this@LfvpApiAuthProvider} Refresh token is invalid, wiping tokens.")
                    oidcTokenRepo.wipe()
                }
            }
        }
        refreshOidcTokensEither.onRight {
            refreshSuccessful = true
            oidcTokenRepo.saveOidcTokens(it)
            Timber.d("${this@LfvpApiAuthProvider} New token were saved")
        }

        // True only when the Right branch ran and the new tokens were saved.
        refreshSuccessful
    }

    // Logs the message as an exception, prefixed with the caller's location when it is known.
    @Suppress("NOTHING_TO_INLINE")
    private inline fun logErrorWithLocation(message: String) {
        // Takes index 2 of a fresh stack trace. If the trace is shorter, getOrNull yields null and
        // the current millis become the prefix.
        val element = Throwable().stackTrace.getOrNull(2)
        val text = if (element != null) {
            "${element.fileName}:${element.lineNumber} - $message"
        } else {
            "${System.currentTimeMillis()} - $message"
        }
        Timber.e(Exception(text))
    }
}
