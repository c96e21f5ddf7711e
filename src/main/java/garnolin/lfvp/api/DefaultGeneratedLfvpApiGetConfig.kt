/*
 * Posts the request body to the play-config endpoint for one id and returns the decoded config as
 * Right. Any failure comes back as Left instead of throwing. The failure is sorted into a parsing
 * error, a known server error code read from a client-error body, or a general error.
 */
package garnolin.lfvp.api

import arrow.core.Either
import be.pellatix.lfvp.libs.player.domain.PlayerError
import be.pellatix.lfvp.libs.player.network.ButterConfigRequestBody
import be.pellatix.lfvp.libs.player.network.ButterConfigResponse
import be.pellatix.lfvp.libs.player.network.ButterErrorBody
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.serialization.JsonConvertException
import kotlinx.serialization.SerializationException

/**
 * The video platform's play configuration, fetched through the API's client.
 */
internal suspend fun DefaultGeneratedLfvpApi.getConfig(
    data: ButterConfigRequestBody?,
    id: String,
    authorization: String,
    correlationId: String
): Either<PlayerError.Butter, ButterConfigResponse> {
    // Either.catch turns a thrown failure into Left, but cancellation is not caught and still
    // propagates.
    val result = Either.catch {
        http.post {
            method = HttpMethod.Post
            url("/play-config/$id")
            contentType(ContentType.Application.Json)
            setBody(data)
            // Both headers are set verbatim, so the caller passes the complete Authorization
            // value, scheme included.
            header("Authorization", authorization)
            header("x-dpg-correlation-id", correlationId)
        }.body<ButterConfigResponse>()
    }
    // Success returns early, so only the failure reaches the mapping below.
    val error = when (result) {
        is Either.Right -> return Either.Right(result.value)
        is Either.Left -> result.value
    }
    // Client errors carry a code in their body; anything else is reported as is
    val butterError = when (error) {
        is SerializationException, is JsonConvertException -> PlayerError.Butter.Parsing(error)
        is ClientRequestException -> Either.catch { error.response.body<ButterErrorBody>() }
            .map { it.code }
            .fold(
                ifLeft = { PlayerError.Butter.General(it) },
                ifRight = { PlayerError.Butter.KnownError(it) }
            )
        else -> PlayerError.Butter.General(error)
    }
    return Either.Left(butterError)
}
