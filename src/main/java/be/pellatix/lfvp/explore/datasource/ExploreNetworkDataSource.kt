/*
 * Calls the explore API for the STREAMZ platform and turns any thrown failure into an LfvpError.
 * The error is chosen first by exception type and then by HTTP status, and each one is logged to
 * Timber before it is returned. A success is mapped to the domain page. For a 404 the error body
 * is parsed as JSON to tell age and kids-profile blocks from a plain not found. Any failure in
 * that parsing is logged and falls back to NotFound.Generic.
 */
package be.pellatix.lfvp.explore.datasource

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either

import be.pellatix.lfvp.explore.api.ExploreApi
import be.pellatix.lfvp.explore.domain.model.ExplorePage
import be.pellatix.lfvp.explore.domain.model.toDomainModel

import garnolin.lfvp.api.LfvpError

import java.net.UnknownHostException

import org.json.JSONObject

import retrofit2.HttpException
import retrofit2.Response

import timber.log.Timber

/**
 * Fetches the explore page; HTTP and network failures become their LfvpError and are logged.
 */
class ExploreNetworkDataSource(private val api: ExploreApi) {

    /**
     * The URL of the failed request, or null when the exception carries no response.
     */
    private val HttpException.requestUrl get() = response()?.raw()?.request?.url?.toString()

    /**
     * Null when the key is missing or holds JSON null, so a JSON null is never read as text.
     */
    private fun JSONObject.getStringOrNull(name: String): String? = if (has(name) && !isNull(name)) getString(name) else null

    /**
     * refresh is sent as the guidedTour query parameter.
     */
    suspend fun fetchExploreContents(refresh: Boolean): Either<LfvpError, ExplorePage> =
        either {
            Either.catch { api.fetchExploreContents("STREAMZ", refresh) }
                .mapLeft<LfvpError> { throwable ->
                    when (throwable) {
                        is HttpException -> {
                            val response: Response<*>? = throwable.response()
                            // Read for every HTTP error so the error footer can show the request
                            // id; null when the header is absent.
                            val requestId = response?.raw()?.headers?.get("akamai-request-id")
                            when (val code = throwable.code()) {
                                401 -> LfvpError.Unauthorized(throwable.requestUrl, requestId)
                                // This inner either collects parse problems as String messages.
                                // They are logged and replaced by NotFound.Generic, so a 404 never
                                // surfaces as a parse failure.
                                404 -> either<String, LfvpError.NotFound> {
                                    val errorBody = response?.errorBody()?.string()
                                        ?: raise("No error body found")
                                    // A body that is empty or only whitespace gives a plain not
                                    // found, with nothing logged.
                                    if (errorBody.isBlank()) {
                                        LfvpError.NotFound.Generic(throwable.requestUrl, requestId)
                                    } else {
                                        val json = Either.catch { JSONObject(errorBody) }
                                            .mapLeft { "Could not parse $errorBody to a valid JSON" }
                                            .bind()
                                        val message = json.getStringOrNull("message")
                                            ?: raise("no 'message' property found in JSON")
                                        // cause picks the block: AGE or KIDS_PROFILE passes the
                                        // backend message on to the screen, and any other or
                                        // missing cause gives a plain not found.
                                        when (json.getStringOrNull("cause")) {
                                            "AGE" -> LfvpError.NotFound.Age(message, requestId)
                                            "KIDS_PROFILE" -> LfvpError.NotFound.Kids(message, requestId)
                                            else -> LfvpError.NotFound.Generic(throwable.requestUrl, requestId)
                                        }
                                    }
                                }.onLeft { Timber.e(Exception(it)) }
                                    .getOrElse { LfvpError.NotFound.Generic(throwable.requestUrl, requestId) }
                                // 426 and 488 map straight to forced update and profile issue,
                                // without reading the body.
                                426 -> LfvpError.ForcedUpdate(requestId)
                                488 -> LfvpError.ProfileIssue(requestId)
                                else -> LfvpError.GenericHttp(
                                    throwable.requestUrl,
                                    response?.errorBody()?.string(),
                                    requestId,
                                    code
                                )
                            }
                        }
                        is UnknownHostException -> LfvpError.NoNetwork
                        else -> LfvpError.Generic(throwable.message)
                    }
                }
                .onLeft { error ->
                    val message = when (error) {
                        is LfvpError.ForcedUpdate -> "Forced Update received"
                        is LfvpError.Generic -> error.msg ?: "Generic error"
                        is LfvpError.GenericHttp ->
                            "HTTP ${error.code}\n${error.requestUrl}\n${error.errorBody}\n"
                        LfvpError.NoNetwork -> "No network"
                        is LfvpError.NotFound.Age -> "Age restricted"
                        is LfvpError.NotFound.Generic -> "404\n${error.requestUrl}\n"
                        is LfvpError.NotFound.Kids -> "Kids profile"
                        is LfvpError.ProfileIssue -> "Profile issue"
                        is LfvpError.Unauthorized -> "401\n${error.requestUrl}\n"
                    }
                    // Every mapped failure is logged here, so a 404 whose body cannot be parsed is
                    // logged twice: once above and once here.
                    Timber.e(Exception(message))
                }
                .bind()
                .toDomainModel()
        }
}
