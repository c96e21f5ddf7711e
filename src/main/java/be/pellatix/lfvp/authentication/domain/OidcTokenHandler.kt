package be.pellatix.lfvp.authentication.domain

import androidx.core.widget.TextViewCompat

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

        // A failed user-info call ends the block here with NoUserInfo, so onLoggedIn is never
        // called.
        val userInfoResponse = lfvpApi.getUserInfo(IdTokenRequest(tokens.idToken))
            .also { TextViewCompat.logError(it) }
            .mapLeft(LoginError::NoUserInfo)
            .bind()

        // Destructuring follows the response's component order, not property names, so reordering
        // its properties would silently swap these values.
        val (
            accountId,
            firstName,
            gender,
            birthDate,
            email,
        ) = userInfoResponse

        // A gender the mapper rejects becomes null in UserInfo instead of failing the login.
        val genderResult = gender?.let { genderMapper.map(it) }

        // Midnight UTC of the birth date, e.g. 2000-01-01 gives 946684800000.
        val birthDateResult = birthDate?.let {
            with(it) { atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds() }
        }

        val userInfo = AuthenticationCallbacks.UserInfo(
            displayName = firstName,
            gender = genderResult?.getOrNull(),
            birthDateEpochMillis = birthDateResult,
            email = email,
            accountId = accountId,
        )

        callbacks.onLoggedIn(tokens, userInfo)
    }
}
