/*
 * Loads the user's list, storefront pages and swimlane details as Arrow Either results, each in
 * the same order: resolve the remote storefront config, call the API, then map the DTO with
 * DefaultDomainMapper. A config failure raises StorefrontError.RemoteConfig and ends the call
 * before any request is made. Any throwable from the API is turned into an LfvpError by
 * mapHttpException, logged through logError, then wrapped as StorefrontError.Lfvp. The two
 * mappings that bind their result turn mapper failures into StorefrontError.Parsing with the
 * failure's text.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import arrow.core.raise.Raise
import arrow.core.raise.either
import be.pellatix.lfvp.storefront.network.StorefrontApi
import be.pellatix.streamz.features.storefront.StreamzConfigProvider
import garnolin.lfvp.api.LfvpError
import net.pellatix.popcorn.extension.getStringOrNull
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber
import java.net.UnknownHostException

/**
 * Keeps no mutable state of its own, so the three fetch methods can be called in any order.
 */
internal class DefaultStorefrontRepo(
    private val storefrontApi: StorefrontApi,
    private val configProvider: StreamzConfigProvider,
    private val mapper: DefaultDomainMapper,
) {

    /**
     * Raises a config failure as StorefrontError.RemoteConfig, which ends the enclosing either
     * block before any network call.
     */
    private suspend fun Raise<StorefrontError>.config() =
        configProvider
            .getStorefrontConfig()
            .mapLeft { StorefrontError.RemoteConfig(it.toString()) }
            .bind()

    suspend fun fetchMyList() = either {
        // Evaluated only so that a config failure stops the fetch; this request sends just the
        // platform, not config values.
        val config = config()
        // Failures are converted and logged before wrapping, so every failed request is logged
        // once as an LfvpError and the caller receives StorefrontError.Lfvp.
        val dto =
            Either.catch { storefrontApi.getMyList(PLATFORM) }
                .mapLeft(::mapHttpException)
                .onLeft(::logError)
                .mapLeft(StorefrontError::Lfvp)
                .bind()

        // The mapper's Either is bound here, so a mapping failure becomes StorefrontError.Parsing
        // carrying its toString text.
        mapper.map(dto).mapLeft { StorefrontError.Parsing(it.toString()) }.bind()
    }

    suspend fun fetchStorefront(pageId: String, expanded: Boolean) = either {
        // Unlike the other fetches, the config values here shape both the request and the mapping.
        val config = config()
        val dto = Either.catch {
            storefrontApi.getStorefrontData(
                PLATFORM,
                pageId,
                config.itemsPerSwimlane,
                config.imageOrientation,
                expanded,
            )
        }.mapLeft(::mapHttpException).onLeft(::logError).mapLeft(StorefrontError::Lfvp).bind()
        // The threshold comes from the same config as the request, and the mapper's result is
        // returned as is, without a Parsing conversion.
        mapper.map(dto, config.showAllThreshold)
    }

    suspend fun fetchSwimlaneDetail(storefrontId: String, swimlaneId: String) = either {
        // The result is discarded; only its failure path matters, ending the fetch with
        // RemoteConfig.
        config()
        val dto = Either.catch {
            storefrontApi.getStorefrontSwimlaneDetails(
                PLATFORM,
                storefrontId,
                swimlaneId,
            )
        }.mapLeft(::mapHttpException).onLeft(::logError).mapLeft(StorefrontError::Lfvp).bind()
        mapper.map(dto).mapLeft { StorefrontError.Parsing(it.toString()) }.bind()
    }

    /**
     * Null whenever the response, its raw response or its request is missing.
     */
    private val HttpException.requestUrl get() = response()?.raw()?.request?.url?.toString()

    /**
     * Only HTTP errors carry the request id and, for some codes, the URL; an UnknownHostException
     * becomes NoNetwork and any other throwable keeps only its message.
     */
    private fun mapHttpException(t: Throwable): LfvpError =
        when (t) {
            is HttpException -> {
                val response = t.response()
                // Null if the header is absent, and each error type then stores null.
                val akamaiRequestId = response?.raw()?.headers?.get("akamai-request-id")
                // For example, a 426 maps to ForcedUpdate and a 500 falls through to GenericHttp
                // with the URL, error body and code.
                when (val code = t.code()) {
                    // Forced update
                    426 -> LfvpError.ForcedUpdate(akamaiRequestId)
                    // Unauthorized
                    401 -> LfvpError.Unauthorized(t.requestUrl, akamaiRequestId)
                    // Profile issue
                    488 -> LfvpError.ProfileIssue(akamaiRequestId)
                    // Not found
                    404 -> either<String, LfvpError> {
                        // Parsing runs in an inner either whose String failures are logged and
                        // then collapse to NotFound.Generic, so a broken 404 body never escapes as
                        // an exception.
                        val errorBody =
                            response?.errorBody()?.string() ?: raise("No error body found")
                        val notFoundError =
                            if (errorBody.isNotBlank()) {
                                val errorJson =
                                    Either.catch { JSONObject(errorBody) }.mapLeft {
                                        "Could not parse $errorBody to a valid JSON"
                                    }
                                        .bind()
                                val message =
                                    errorJson.getStringOrNull("message")
                                        ?: raise("no 'message' property found in JSON")
                                errorJson.getStringOrNull("cause")
                                    .let { cause ->
                                        when (cause) {
                                            "AGE" -> LfvpError.NotFound.Age(message, akamaiRequestId)
                                            "KIDS_PROFILE" ->
                                                LfvpError.NotFound.Kids(
                                                    message,
                                                    akamaiRequestId,
                                                )

                                            else ->
                                                LfvpError.NotFound.Generic(
                                                    t.requestUrl,
                                                    akamaiRequestId,
                                                )
                                        }
                                    }
                            } else {
                                LfvpError.NotFound.Generic(t.requestUrl, akamaiRequestId)
                            }
                        notFoundError
                    }.fold(
                        ifLeft = { cause ->
                            Timber.e(Exception(cause))
                            LfvpError.NotFound.Generic(t.requestUrl, akamaiRequestId)
                        },
                        ifRight = { notFoundErrorMapped -> notFoundErrorMapped },
                    )

                    else ->
                        LfvpError.GenericHttp(
                            t.requestUrl,
                            response?.errorBody()?.string(),
                            akamaiRequestId,
                            code,
                        )
                }
            }

            is UnknownHostException -> LfvpError.NoNetwork
            else -> LfvpError.Generic(t.message)
        }

    /**
     * The when is exhaustive over LfvpError subtypes, so adding a subtype requires a branch here.
     * Only Generic, GenericHttp, NotFound.Generic and Unauthorized put request details in the
     * message.
     */
    private fun logError(lfvpError: LfvpError) {
        val errorMessage =
            when (lfvpError) {
                is LfvpError.ForcedUpdate -> "Forced Update received"
                is LfvpError.Generic -> lfvpError.msg ?: "Generic error"
                is LfvpError.GenericHttp ->
                    "HTTP ${lfvpError.code}\n${lfvpError.requestUrl}\n${lfvpError.errorBody}\n"

                LfvpError.NoNetwork -> "No network"
                is LfvpError.NotFound.Age -> "Age restricted"
                is LfvpError.NotFound.Generic ->
                    "404\n${lfvpError.requestUrl}\n"

                is LfvpError.NotFound.Kids -> "Kids profile"
                is LfvpError.ProfileIssue -> "Profile issue"
                is LfvpError.Unauthorized ->
                    "401\n${lfvpError.requestUrl}\n"
            }

        // The message is wrapped in an Exception so Timber records it as an error with a stack
        // trace.
        Timber.e(Exception(errorMessage))
    }

    private companion object {
        // Platform identifier sent with every storefront request
        private const val PLATFORM = "STREAMZ"
    }
}
