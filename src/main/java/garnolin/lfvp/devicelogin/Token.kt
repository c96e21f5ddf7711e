/*
 * Exchanges a device code for tokens at the token endpoint, turning the reply or any failure into
 * a TokenPollResult instead of throwing.
 */
package garnolin.lfvp.devicelogin

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.nullable
import io.ktor.client.call.body
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.forms.submitForm
import io.ktor.http.Parameters

internal suspend fun token(client: DeviceLoginClient, deviceCode: String): TokenPollResult =
    Either.catch<TokenPollResult> {
        TokenPollResult.Success(
            client.httpClient.submitForm(
                url = client.getParams().tokenEndpointUri,
                formParameters = Parameters.build {
                    append("client_id", client.getParams().clientId)
                    // Grant type marking this as a device-code token request.
                    append("grant_type", "urn:ietf:params:oauth:grant-type:device_code")
                    append("device_code", deviceCode)
                },
            ).body<DeviceTokenResponse>()
        )
    }.getOrElse { error ->
        // Only HTTP error responses can carry an OAuth error; anything else counts as a network failure.
        nullable {
            // A failed cast gives null, and bind on null ends the nullable block at once with
            // null.
            val responseException = (error as? ResponseException).bind()
            // If extractOAuthError finds no OAuth error in the response, bind ends the block with
            // null, so the result is NetworkError.
            client.extractOAuthError(responseException).bind()
        } ?: TokenPollResult.NetworkError
    }
