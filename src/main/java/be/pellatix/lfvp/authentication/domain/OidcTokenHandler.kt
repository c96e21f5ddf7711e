/*
 * Completes an OIDC login by fetching the user's profile with the ID token, converting gender and
 * birth date, and passing the tokens and profile to the delegating callbacks. All of this runs in
 * an Either builder, so a failed profile lookup returns LoginError.NoUserInfo and skips the
 * callback.
 */
package be.pellatix.lfvp.authentication.domain

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.authentication.api.AuthenticationCallbacks
import be.pellatix.lfvp.components.authentication.DelegatingAuthenticationCallbacks

import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.features.profile.IdTokenRequest

import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

import timber.log.Timber

interface OidcTokenHandler {
    suspend fun handleOidcTokens(
        tokens: OidcTokens,
    ): Either<LoginError, Unit>
}

fun oidcTokenHandler(
    lfvpApi: LfvpApiImpl,
    callbacks: DelegatingAuthenticationCallbacks,
    genderMapper: GenderMapper,
): OidcTokenHandler = object : OidcTokenHandler {
    override suspend fun handleOidcTokens(
        tokens: OidcTokens,
    ): Either<LoginError, Unit> = either {
        Timber.d("User successfully logged in")

        // The error is logged before it is wrapped, and bind ends the block early on a Left, so
        // onLoggedIn only runs with profile data.
        val userInfoResponse = lfvpApi.getUserInfo(IdTokenRequest(tokens.idToken))
            .onLeft { Timber.e("$it") }
            .mapLeft(LoginError::NoUserInfo)
            .bind()

        // Destructuring follows the response's component order, not property names.
        val (
            accountId,
            birthDate,
            gender,
            firstName,
            email,
        ) = userInfoResponse

        val genderResult = gender?.let { genderMapper.map(it) }

        // Birth date becomes epoch milliseconds at UTC midnight; for example, 1970-01-02 gives
        // 86400000.
        val birthDateResult = birthDate?.let {
            it.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds()
        }

        // Absent fields stay null, and a gender the mapper rejects becomes null instead of failing
        // the login.
        val userInfo = AuthenticationCallbacks.UserInfo(
            firstName = firstName,
            gender = genderResult?.getOrNull(),
            birthDate = birthDateResult,
            email = email,
            accountId = accountId,
        )

        callbacks.onLoggedIn(tokens, userInfo)
    }
}
