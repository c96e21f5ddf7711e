package garnolin.lfvp.devicelogin

import arrow.core.Either
import be.pellatix.lfvp.authentication.domain.ErrorBody
import be.pellatix.lfvp.login.api.OidcParameterProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds

/**
 * The device login's HTTP client (JSON bodies) and the sign-in server's parameters: client id,
 * device authorization and token endpoints.
 */
class DeviceLoginClient(
    httpClient: HttpClient,
    private val oidcParameterProvider: OidcParameterProvider,
) {
    /** Error answers throw, so a pending, refused or expired code reaches [extractOAuthError]. */
    val httpClient: HttpClient = httpClient.config { expectSuccess = true }

    fun getParams(): OidcParameterProvider.Params = oidcParameterProvider.params

    /** Starts a device login: the codes to show, or the failure. */
    suspend fun startDeviceLogin(): Either<Throwable, DeviceAuthorizationResponse> = authorize(this)

    /** Polls until the code is entered, refused or expired. */
    suspend fun pollForTokens(info: DeviceAuthorizationInfo): DeviceLoginResult = pollForTokens(this, info)

    /** The OAuth error code of a failed token response, or null when its body carries none. */
    internal suspend fun extractOAuthError(e: ResponseException): TokenPollResult.OAuthError? =
        Either.catch { e.response.body<ErrorBody>() }.getOrNull()?.error?.let { TokenPollResult.OAuthError(it) }

    /**
     * Asks the token endpoint every interval. Pending and network failures poll on, slow_down adds
     * five seconds to the interval; tokens, an expired code or any other error end the polling.
     */
    internal suspend fun emitPollResults(collector: FlowCollector<DeviceLoginResult>, info: DeviceAuthorizationInfo) {
        var interval = info.interval
        while (true) {
            delay(interval)
            when (val result = token(this, info.deviceCode)) {
                is TokenPollResult.Success -> {
                    val response = result.response
                    collector.emit(
                        DeviceLoginResult.Success(
                            DeviceLoginOidcTokens(response.accessToken, response.idToken, response.refreshToken)
                        )
                    )
                    return
                }
                is TokenPollResult.OAuthError -> when (result.error) {
                    "authorization_pending" -> Unit
                    "slow_down" -> interval += 5.seconds
                    "expired_token" -> {
                        collector.emit(DeviceLoginResult.ExpiredToken.INSTANCE)
                        return
                    }
                    else -> {
                        collector.emit(DeviceLoginResult.Error(result.error))
                        return
                    }
                }
                TokenPollResult.NetworkError -> Unit
            }
        }
    }
}
