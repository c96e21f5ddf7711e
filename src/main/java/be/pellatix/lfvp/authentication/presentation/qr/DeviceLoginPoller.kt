/*
 * Adapts the device login client for the QR screen. startDeviceLogin turns the client's
 * authorization answer into a DeviceToken with times in milliseconds; pollForTokens turns that
 * token back into the client's authorization info and maps the client's result to a
 * CheckDeviceTokenResult. A login must be started first, since polling needs its device code.
 */
package be.pellatix.lfvp.authentication.presentation.qr

import arrow.core.Either
import be.pellatix.lfvp.authentication.domain.CheckDeviceTokenResult
import be.pellatix.lfvp.authentication.domain.DeviceToken
import be.pellatix.lfvp.authentication.domain.LoginError
import be.pellatix.lfvp.authentication.domain.OidcTokens
import garnolin.lfvp.devicelogin.DeviceAuthorizationInfo
import garnolin.lfvp.devicelogin.DeviceLoginClient
import garnolin.lfvp.devicelogin.DeviceLoginResult
import kotlin.time.Duration.Companion.milliseconds

/** Starts a device login (the codes for the QR screen) and waits for its tokens. */
class DeviceLoginPoller(private val client: DeviceLoginClient) {

    suspend fun startDeviceLogin(): Either<LoginError, DeviceToken> =
        client.startDeviceLogin()
            .map {
                // Seconds become milliseconds, so a 600 s expiry and 5 s interval give 600000 and
                // 5000; loginUrl prefers the complete verification URI and falls back to the plain
                // one when it is null.
                DeviceToken(
                    deviceCode = it.deviceCode,
                    userCode = it.userCode,
                    loginUrl = it.verificationUriComplete ?: it.verificationUri,
                    verificationUri = it.verificationUri,
                    expiresInMs = it.expiresIn * 1000,
                    pollIntervalInMs = it.interval * 1000,
                )
            }
            .mapLeft { LoginError.FetchQrFailed(it.message ?: it.toString()) }

    /**
     * Any result that is neither Success nor Error is reported as TimedOut.
     */
    suspend fun pollForTokens(deviceToken: DeviceToken): CheckDeviceTokenResult =
        when (
            val result = client.pollForTokens(
                DeviceAuthorizationInfo(
                    deviceToken.deviceCode,
                    deviceToken.expiresInMs.milliseconds,
                    deviceToken.pollIntervalInMs.milliseconds,
                )
            )
        ) {
            is DeviceLoginResult.Success ->
                CheckDeviceTokenResult.Success(
                    OidcTokens(result.tokens.accessToken, result.tokens.idToken, result.tokens.refreshToken)
                )
            is DeviceLoginResult.Error -> CheckDeviceTokenResult.Failure(result.message)
            else -> CheckDeviceTokenResult.TimedOut
        }
}
