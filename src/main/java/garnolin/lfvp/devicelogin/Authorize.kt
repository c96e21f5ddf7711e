/*
 * Sends the device authorization request as a form POST and decodes the reply into a
 * DeviceAuthorizationResponse.
 */
package garnolin.lfvp.devicelogin

import arrow.core.Either
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.http.Parameters

/**
 * Exceptions thrown in this block come back as Left rather than
 * propagating.
 */
internal suspend fun authorize(client: DeviceLoginClient): Either<Throwable, DeviceAuthorizationResponse> =
    Either.catch {
        client.httpClient.submitForm(
            url = client.getParams().deviceAuthEndPointUri,
            formParameters = Parameters.build {
                append("client_id", client.getParams().clientId)
                append("scope", "openid email profile offline_access")
                // Extra parameters are appended after client_id and scope, so a repeated key adds
                // a second value instead of replacing one.
                client.getParams().additionalParameters.forEach { (key, value) -> append(key, value) }
            },
        ).body<DeviceAuthorizationResponse>()
    }
