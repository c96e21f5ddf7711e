package garnolin.lfvp.api

import arrow.core.Either
import be.pellatix.lfvp.libs.player.domain.PlayerError
import be.pellatix.lfvp.libs.player.network.ButterConfigRequestBody
import be.pellatix.lfvp.libs.player.network.ButterConfigResponse
import be.pellatix.lfvp.libs.player.network.ButterErrorBody
import garnolin.lfvp.api.components.marketing.FeedbackRequest
import garnolin.lfvp.api.components.userdata.UpdatePlayerPositionRequest
import garnolin.lfvp.api.components.userdata.UpdateUserRatingRequest
import garnolin.lfvp.api.features.limit.account.sharing.ValidateDeviceActionFeedbackRequest
import garnolin.lfvp.api.features.limit.account.sharing.ValidateDeviceBodyRequest
import garnolin.lfvp.api.features.profile.IdTokenRequest
import garnolin.lfvp.api.features.profile.NewProfileRequest
import io.ktor.client.HttpClient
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
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement

/**
 * Thin wrapper over the shared HttpClient. Each call takes a full URL and, where needed, the
 * Authorization value verbatim; the class keeps no token or state of its own.
 */
internal class DefaultGeneratedLfvpApi(private val http: HttpClient) {

    suspend fun getMyList(url: String) = withContext(AndroidDispatchers.io) {
        ktorRequest<ArrayList<GetMyListContentItem>>(
            http = http,
            url = url,
            HttpMethod.Get
        )
    }

    suspend fun addToMyList(
        url: String,
        authorization: String
    ) {
        // This function returns Unit, so whatever ktorRequest yields is not handed back to the
        // caller. The same holds for every block-bodied call here.
        withContext(AndroidDispatchers.io) {
            ktorRequest<Unit>(
                http = http,
                url = url,
                HttpMethod.Post
            ) {
                header("Authorization", authorization)
            }
        }
    }

    suspend fun deleteFromMyList(
        url: String,
        authorization: String
    ) {
        withContext(AndroidDispatchers.io) {
            ktorRequest<Unit>(
                http = http,
                url = url,
                HttpMethod.Delete
            ) {
                header("Authorization", authorization)
            }
        }
    }

    suspend fun getProfileList(url: String) = withContext(AndroidDispatchers.io) {
        ktorRequest<ArrayList<ProfileItem>>(
            http = http,
            url = url,
            HttpMethod.Get
        )
    }

    suspend fun createProfile(
        url: String,
        data: NewProfileRequest
    ) = withContext(AndroidDispatchers.io) {
        // No Authorization header goes with profile creation; only the request body is sent.
        ktorRequest<ProfileItem>(
            http = http,
            url = url,
            HttpMethod.Post
        ) {
            // The body is handed to setBody as is; how it is encoded depends on the content
            // negotiation set up on the injected client.
            setBody(data)
        }
    }

    suspend fun deleteProfile(
        url: String,
        authorization: String
    ) {
        withContext(AndroidDispatchers.io) {
            ktorRequest<Unit>(
                http = http,
                url = url,
                HttpMethod.Delete
            ) {
                header("Authorization", authorization)
            }
        }
    }

    suspend fun getProfileOverview(url: String) = withContext(AndroidDispatchers.io) {
        ktorRequest<ProfileOverviewResponse>(
            http = http,
            url = url,
            HttpMethod.Get
        )
    }

    suspend fun updateProfile(
        url: String,
        authorization: String,
        data: NewProfileRequest
    ) = withContext(AndroidDispatchers.io) {
        // PATCH sends the whole NewProfileRequest body, so fields left at their defaults are sent
        // as well.
        ktorRequest<ProfileItem>(
            http = http,
            url = url,
            HttpMethod.Patch
        ) {
            header("Authorization", authorization)
            setBody(data)
        }
    }

    suspend fun search(
        url: String,
        authorization: String
    ) = withContext(AndroidDispatchers.io) {
        ktorRequest<SearchResponse>(
            http = http,
            url = url,
            HttpMethod.Get
        ) {
            header("Authorization", authorization)
        }
    }

    suspend fun getUserInfo(url: String, data: IdTokenRequest) = withContext(AndroidDispatchers.io) {
        // The reply stays an untyped, nullable JsonElement, so callers decide how to read it and
        // must handle a null body.
        ktorRequest<JsonElement?>(
            http = http,
            url = url,
            HttpMethod.Post
        ) {
            setBody(data)
        }
    }

    suspend fun validateDevice(url: String, data: ValidateDeviceBodyRequest) = withContext(AndroidDispatchers.io) {
        ktorRequest<JsonElement?>(
            http = http,
            url = url,
            HttpMethod.Post
        ) {
            setBody(data)
        }
    }

    suspend fun validateDeviceAction(
        url: String,
        data: ValidateDeviceActionFeedbackRequest
    ) = withContext(AndroidDispatchers.io) {
        ktorRequest<JsonElement?>(
            http = http,
            url = url,
            HttpMethod.Post
        ) {
            setBody(data)
        }
    }

    suspend fun getPlayableData(
        url: String,
        authorization: String
    ) = withContext(AndroidDispatchers.io) {
        ktorRequest<GetPlayableDataResponse>(
            http = http,
            url = url,
            HttpMethod.Get
        ) {
            header("Authorization", authorization)
        }
    }

    suspend fun updateUserRating(
        url: String,
        authorization: String,
        data: UpdateUserRatingRequest
    ) {
        withContext(AndroidDispatchers.io) {
            ktorRequest<Unit>(
                http = http,
                url = url,
                HttpMethod.Post
            ) {
                header("Authorization", authorization)
                setBody(data)
            }
        }
    }

    suspend fun deleteUserRating(
        url: String,
        authorization: String
    ) {
        withContext(AndroidDispatchers.io) {
            ktorRequest<Unit>(
                http = http,
                url = url,
                HttpMethod.Delete
            ) {
                header("Authorization", authorization)
            }
        }
    }

    suspend fun updatePlayerPosition(
        url: String,
        authorization: String,
        data: UpdatePlayerPositionRequest
    ) {
        withContext(AndroidDispatchers.io) {
            ktorRequest<Unit>(
                http = http,
                url = url,
                HttpMethod.Post
            ) {
                header("Authorization", authorization)
                setBody(data)
            }
        }
    }

    suspend fun deleteFromContinueWatching(
        url: String,
        authorization: String
    ) {
        withContext(AndroidDispatchers.io) {
            ktorRequest<Unit>(
                http = http,
                url = url,
                HttpMethod.Delete
            ) {
                header("Authorization", authorization)
            }
        }
    }

    suspend fun getDownloadPlayerToken(
        url: String,
        authorization: String
    ) = withContext(AndroidDispatchers.io) {
        ktorRequest<GetDownloadPlayerTokenResponse>(
            http = http,
            url = url,
            HttpMethod.Get
        ) {
            header("Authorization", authorization)
        }
    }

    suspend fun fetchCollection(
        url: String,
        authorization: String
    ) = withContext(AndroidDispatchers.io) {
        ktorRequest<ArrayList<FetchCollectionResponseItem>>(
            http = http,
            url = url,
            HttpMethod.Get
        ) {
            header("Authorization", authorization)
        }
    }

    suspend fun getNavigationResponse(url: String) = withContext(AndroidDispatchers.io) {
        ktorRequest<ArrayList<NavigationItem>>(
            http = http,
            url = url,
            HttpMethod.Get
        )
    }

    suspend fun getHomeScreenChannels(url: String) = withContext(AndroidDispatchers.io) {
        ktorRequest<ArrayList<GetHomeScreenResponseItem>>(
            http = http,
            url = url,
            HttpMethod.Get
        )
    }

    suspend fun sendMarketingNotificationFeedback(
        url: String,
        authorization: String,
        data: FeedbackRequest
    ) {
        withContext(AndroidDispatchers.io) {
            ktorRequest<Unit>(
                http = http,
                url = url,
                HttpMethod.Post
            ) {
                header("Authorization", authorization)
                setBody(data)
            }
        }
    }

    suspend fun getDetail3Data(
        url: String,
        authorization: String,
        cookie: Int?
    ) = withContext(AndroidDispatchers.io) {
        ktorRequest<GetDetail3DataResponse?>(
            http = http,
            url = url,
            HttpMethod.Get
        ) {
            header("Authorization", authorization)
            // The cookie header is added only when a value is given; the Int is sent as its
            // decimal text, and a null sends no cookie at all.
            cookie?.let {
                header("cookie", it)
            }
        }
    }

    suspend fun getTrendingData(
        url: String,
        authorization: String
    ) = withContext(AndroidDispatchers.io) {
        ktorRequest<GetTrendingDataResponse>(
            http = http,
            url = url,
            HttpMethod.Get
        ) {
            header("Authorization", authorization)
        }
    }

    suspend fun getStorefrontData(
        url: String,
        slot: String,
        page: Int,
        authorization: String,
        survey: Boolean
    ) = withContext(AndroidDispatchers.io) {
        ktorRequest<GetStorefrontDataResponse>(
            http = http,
            url = url,
            HttpMethod.Get
        ) {
            // Parameters are appended to the given URL's query, so a URL that already has a slot,
            // page or survey parameter ends up with it twice. Example: slot "hero", page 2, survey
            // false gives ?slot=hero&page=2&survey=false.
            this.url {
                parameters.append("slot", slot)
                // Pages are sent as plain decimal text; no range is checked here, so 0 or a
                // negative page goes out unchanged.
                parameters.append("page", page.toString())
                parameters.append("survey", survey.toString())
            }
            header("Authorization", authorization)
        }
    }

    suspend fun getStorefrontSwimlaneDetails(
        url: String,
        authorization: String,
        swimlaneId: String
    ) = withContext(AndroidDispatchers.io) {
        ktorRequest<JsonElement?>(
            http = http,
            url = url,
            HttpMethod.Get
        ) {
            header("Authorization", authorization)
            // Setting the header before or after the query parameter makes no difference to the
            // request.
            this.url {
                parameters.append("swimlaneId", swimlaneId)
            }
        }
    }

    suspend fun getConfig(
        data: ButterConfigRequestBody?,
        id: String,
        authorization: String,
        correlationId: String
    ): Either<PlayerError.Butter, ButterConfigResponse> {
        // Either.catch turns ordinary exceptions into Left but rethrows fatal ones such as
        // coroutine cancellation, so cancelling the caller still cancels this request.
        val result = Either.catch {
            // Unlike the other calls this one runs on the caller's dispatcher, and the relative
            // path resolves against whatever base URL the injected client carries.
            http.post {
                method = HttpMethod.Post
                url("/play-config/$id")
                contentType(ContentType.Application.Json)
                setBody(data)
                header("Authorization", authorization)
                header("x-dpg-correlation-id", correlationId)
            }.body<ButterConfigResponse>()
        }
        // A successful body returns at once; only failures go on to be mapped into
        // PlayerError.Butter.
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
        // When the 4xx error body itself cannot be read as ButterErrorBody, General wraps that
        // read failure, not the original ClientRequestException.
        return Either.Left(butterError)
    }

    suspend fun fetchDownloadsEligibility(url: String) = withContext(AndroidDispatchers.io) {
        ktorRequest<JsonElement?>(
            http = http,
            url = url,
            HttpMethod.Get
        )
    }

    suspend fun getFilteredTrendingData(
        url: String,
        authorization: String
    ) = withContext(AndroidDispatchers.io) {
        ktorRequest<GetTrendingDataResponse>(
            http = http,
            url = url,
            HttpMethod.Get
        ) {
            header("Authorization", authorization)
        }
    }

    suspend fun getNextRecommendation(
        url: String,
        authorization: String
    ) = withContext(AndroidDispatchers.io) {
        ktorRequest<GetPlayableDataResponse>(
            http = http,
            url = url,
            HttpMethod.Get
        ) {
            header("Authorization", authorization)
        }
    }

    suspend fun putRecentSearch(
        url: String,
        authorization: String
    ) {
        withContext(AndroidDispatchers.io) {
            ktorRequest<Unit>(
                http = http,
                url = url,
                HttpMethod.Put
            ) {
                header("Authorization", authorization)
            }
        }
    }

    suspend fun fetchExploreContents(
        url: String,
        guidedTour: Boolean
    ) = withContext(AndroidDispatchers.io) {
        ktorRequest<ArrayList<TileItem>>(
            http = http,
            url = url,
            HttpMethod.Get
        ) {
            this.url {
                // The Boolean is sent as the literal text "true" or "false".
                parameters.append("guidedTour", guidedTour.toString())
            }
        }
    }
}
