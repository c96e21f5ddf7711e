package garnolin.lfvp.devicelogin

import arrow.core.Either
import be.pellatix.lfvp.features.upsell.TvUpsellNavigator
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.logging.LogcatLogger
import io.ktor.client.request.forms.submitForm
import io.ktor.http.Parameters

/**
 * Exceptions thrown in this block, including a failed cast, come back as Left rather than
 * propagating.
 */
internal suspend fun authorize(logger: LogcatLogger): Either<Throwable, DeviceAuthorizationResponse> =
    Either.catch {
        val client = logger.fallback as HttpClient
        val navigator = logger.method as TvUpsellNavigator
        client.submitForm(
            url = "https://login.streaming.example/oauth/device/code",
            formParameters = Parameters.build {
                append("client_id", navigator.getParams().clientId)
                append("scope", "openid email profile offline_access")
                // Appended after the fixed fields, so a repeated key adds a second value rather
                // than replacing client_id or scope.
                navigator.getParams().additionalParameters.forEach { (key, value) -> append(key, value) }
            },
        ).body<DeviceAuthorizationResponse>()
    }
