/*
 * Funnels every failure of an API call into LfvpErrorException, so callers handle one exception
 * type. The try block runs the call, and the ordered catch branches sort what it threw.
 * toLfvpError maps HTTP failures by status code and passes the response's akamai-request-id header
 * along with each mapped error.
 */
package garnolin.lfvp.api

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpStatusCode
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json

/**
 * Ignores keys that NotFoundResponse does not declare, so extra fields in a 404 body do not break
 * decoding.
 */
private val errorJson = Json { ignoreUnknownKeys = true }

/**
 * Runs one API call and rethrows every failure as LfvpErrorException: HTTP statuses by their
 * meaning (426 forced update, 401, 488 profile issue, 404 with its cause), no DNS answer as
 * NoNetwork, anything else as Generic.
 */
internal suspend fun <T> catchRemoteErrors(block: suspend () -> T): T =
    try {
        block()
    } catch (e: CancellationException) {
        // Cancellation is rethrown untouched, and this branch must stay above the Exception
        // branch, which would otherwise turn it into Generic.
        throw e
    } catch (e: LfvpErrorException) {
        // Errors that are already mapped pass through rather than being wrapped again.
        throw e
    } catch (e: ResponseException) {
        throw LfvpErrorException(e.toLfvpError())
    } catch (e: UnknownHostException) {
        // Must come before the IOException branch, since UnknownHostException is an IOException
        // and would otherwise map to Generic.
        throw LfvpErrorException(LfvpError.NoNetwork)
    } catch (e: IOException) {
        throw LfvpErrorException(LfvpError.Generic(e.message))
    } catch (e: Exception) {
        throw LfvpErrorException(LfvpError.Generic(e.message))
    }

private suspend fun ResponseException.toLfvpError(): LfvpError {
    val requestUrl = response.request.url.toString()
    val akamaiRequestId = response.headers["akamai-request-id"]
    return when (val code = response.status.value) {
        HttpStatusCode.UpgradeRequired.value -> LfvpError.ForcedUpdate(akamaiRequestId)
        HttpStatusCode.Unauthorized.value -> LfvpError.Unauthorized(requestUrl, akamaiRequestId)
        // This status has no standard name, so it is matched by its number.
        488 -> LfvpError.ProfileIssue(akamaiRequestId)
        // An unreadable 404 body falls back to NotFound.Generic.
        HttpStatusCode.NotFound.value -> runCatching { errorJson.decodeFromString(NotFoundResponse.serializer(), response.bodyAsText()) }
            .map {
                when (it.cause) {
                    NotFoundResponse.Cause.KIDS_PROFILE -> LfvpError.NotFound.Kids(it.message, akamaiRequestId)
                    NotFoundResponse.Cause.AGE -> LfvpError.NotFound.Age(it.message, akamaiRequestId)
                    NotFoundResponse.Cause.UNKNOWN -> LfvpError.NotFound.Generic(requestUrl, akamaiRequestId)
                }
            }
            .getOrElse { LfvpError.NotFound.Generic(requestUrl, akamaiRequestId) }
        else -> LfvpError.GenericHttp(requestUrl, runCatching { response.bodyAsText() }.getOrNull(), akamaiRequestId, code)
    }
}
