/*
 * Wraps each backend endpoint as one suspend function that builds a relative path from the brand
 * and the caller's ids and picks the HTTP verb. It may also attach query parameters or a JSON
 * body, then hands off to call. call moves the work onto AndroidDispatchers.io, runs the request
 * inside catchRemoteErrors and decodes the response into whatever type the endpoint declares. The
 * only shared state is the injected HttpClient, and no endpoint depends on another having been
 * called first.
 */
package garnolin.lfvp.api

import garnolin.lfvp.api.components.defaultteaser.DefaultTeaserResponse
import garnolin.lfvp.api.components.integrations.home.channel.SwimlaneResponse
import garnolin.lfvp.api.components.marketing.FeedbackRequest
import garnolin.lfvp.api.components.navigation.NavigationResponse
import garnolin.lfvp.api.components.userdata.UpdatePlayerPositionRequest
import garnolin.lfvp.api.components.userdata.UpdateUserRatingRequest
import garnolin.lfvp.api.features.collection.CollectionResponse
import garnolin.lfvp.api.features.detail3.DetailResponse
import garnolin.lfvp.api.features.download.DownloadsEligibilityResponse
import garnolin.lfvp.api.features.download.PlayerTokenResponse
import garnolin.lfvp.api.features.explore.ExploreResponse
import garnolin.lfvp.api.features.limit.account.sharing.ValidateAccountResponse
import garnolin.lfvp.api.features.live.LivePageResponse
import garnolin.lfvp.api.features.limit.account.sharing.ValidateDeviceActionFeedbackRequest
import garnolin.lfvp.api.features.limit.account.sharing.ValidateDeviceBodyRequest
import garnolin.lfvp.api.features.profile.IdTokenRequest
import garnolin.lfvp.api.features.profile.NewProfileRequest
import garnolin.lfvp.api.features.profile.ProfileOverviewResponse
import garnolin.lfvp.api.features.profile.ProfileResponse
import garnolin.lfvp.api.features.profile.ProfilesResponse
import garnolin.lfvp.api.features.profile.UserInfoResponse
import garnolin.lfvp.api.features.search.SearchResponse
import garnolin.lfvp.api.features.storefront.StorefrontPageResponse
import garnolin.lfvp.api.features.storefront.SwimlaneDetailResponse
import garnolin.lfvp.api.features.trending.TrendingFilteredPageResponse
import garnolin.lfvp.api.features.trending.TrendingPageResponse
import garnolin.lfvp.api.features.video.NextRecommendationResponse
import garnolin.lfvp.api.features.video.PlayableResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import kotlinx.coroutines.withContext

/**
 * Thin wrapper over the shared HttpClient. Each call names its path below the brand; the client
 * adds the dynamic base URL, the Authorization header and the user agent. Failures are thrown as
 * LfvpErrorException.
 */
class DefaultGeneratedLfvpApi(internal val http: HttpClient) {

    /**
     * inline is required for the reified T, which lets body<T>() choose the deserializer from each
     * endpoint's declared return type. block is crossinline because it runs inside the withContext
     * lambda, where a non-local return is not allowed.
     */
    private suspend inline fun <reified T> call(
        method: HttpMethod,
        path: String,
        crossinline block: HttpRequestBuilder.() -> Unit = {},
    ): T = withContext(AndroidDispatchers.io) {
        // Both the network call and the body decoding sit inside catchRemoteErrors, so a response
        // that fails to deserialize passes through the same handling as a failed request.
        catchRemoteErrors {
            http.request {
                // method and url are set before block runs, so a block could still override either
                // one; the endpoints here only add parameters or a body.
                this.method = method
                url(path)
                block()
            }.body<T>()
        }
    }

    /**
     * Marks the request as JSON before attaching the object, so the serializer and the server both
     * treat the body as JSON rather than as an untyped payload.
     */
    private fun HttpRequestBuilder.json(body: Any) {
        contentType(ContentType.Application.Json)
        setBody(body)
    }

    /**
     * Encodes the value as a single path segment, slashes included, so an id like "a b/c" becomes
     * "a%20b%2Fc" and cannot add extra path levels.
     */
    private fun String.seg() = encodeURLPathPart()

    /**
     * brand is interpolated without seg(), unlike every id in this class, so it must already be
     * safe as a path segment.
     */
    suspend fun getMyList(brand: String): List<DefaultTeaserResponse> =
        call(HttpMethod.Get, "$brand/my-list")

    /**
     * Endpoints returning Unit still go through body<Unit>(), so the response content is consumed
     * and discarded rather than parsed into a model.
     */
    suspend fun addToMyList(brand: String, contentId: String): Unit =
        call(HttpMethod.Post, "$brand/my-list/${contentId.seg()}")

    suspend fun deleteFromMyList(brand: String, contentId: String): Unit =
        call(HttpMethod.Delete, "$brand/my-list/${contentId.seg()}")

    suspend fun getProfileList(brand: String): ProfilesResponse =
        call(HttpMethod.Get, "$brand/profiles")

    suspend fun createProfile(brand: String, newProfileRequest: NewProfileRequest): ProfileResponse =
        call(HttpMethod.Post, "$brand/profiles") { json(newProfileRequest) }

    suspend fun deleteProfile(brand: String, profileId: String): Unit =
        call(HttpMethod.Delete, "$brand/profiles/${profileId.seg()}")

    suspend fun getProfileOverview(brand: String): ProfileOverviewResponse =
        call(HttpMethod.Get, "$brand/profiles/overview")

    suspend fun updateProfile(brand: String, profileId: String, newProfileRequest: NewProfileRequest): ProfileResponse =
        call(HttpMethod.Patch, "$brand/profiles/${profileId.seg()}") { json(newProfileRequest) }

    /**
     * The term goes into the query string, where parameter() handles the encoding. putRecentSearch
     * instead places its term in the path through seg().
     */
    suspend fun search(brand: String, searchTerm: String): SearchResponse =
        call(HttpMethod.Get, "$brand/search") { parameter("query", searchTerm) }

    /**
     * A PUT to a path named by the term itself, with no body.
     */
    suspend fun putRecentSearch(brand: String, recentSearchTerm: String): Unit =
        call(HttpMethod.Put, "$brand/search/recent/${recentSearchTerm.seg()}")

    /**
     * Sent as a POST with a JSON body, even though it reads data.
     */
    suspend fun getUserInfo(brand: String, id: IdTokenRequest): UserInfoResponse =
        call(HttpMethod.Post, "$brand/user-info") { json(id) }

    suspend fun validateDevice(brand: String, validateDeviceBodyRequest: ValidateDeviceBodyRequest): ValidateAccountResponse =
        call(HttpMethod.Post, "$brand/device-validation") { json(validateDeviceBodyRequest) }

    suspend fun validateDeviceAction(
        brand: String,
        validateDeviceActionFeedbackRequest: ValidateDeviceActionFeedbackRequest,
    ): ValidateAccountResponse =
        call(HttpMethod.Post, "$brand/device-validation/action") { json(validateDeviceActionFeedbackRequest) }

    suspend fun getPlayableData(brand: String, contentId: String): PlayableResponse =
        call(HttpMethod.Get, "$brand/playables/${contentId.seg()}")

    /**
     * Uses the same playable path as getPlayableData with "/next" appended. For contentId "x" the
     * paths are "$brand/playables/x" and "$brand/playables/x/next".
     */
    suspend fun getNextRecommendation(brand: String, contentId: String): NextRecommendationResponse =
        call(HttpMethod.Get, "$brand/playables/${contentId.seg()}/next")

    /**
     * The content id is in the path and the position data is in the JSON body; both are needed for
     * the request.
     */
    suspend fun updatePlayerPosition(
        brand: String,
        contentId: String,
        updatePlayerPositionRequest: UpdatePlayerPositionRequest,
    ): Unit = call(HttpMethod.Post, "$brand/player-positions/${contentId.seg()}") { json(updatePlayerPositionRequest) }

    suspend fun deleteFromContinueWatching(brand: String, contentId: String): Unit =
        call(HttpMethod.Delete, "$brand/continue-watching/${contentId.seg()}")

    suspend fun updateUserRating(
        brand: String,
        contentId: String,
        updateUserRatingRequest: UpdateUserRatingRequest,
    ): Unit = call(HttpMethod.Post, "$brand/ratings/${contentId.seg()}") { json(updateUserRatingRequest) }

    suspend fun deleteUserRating(brand: String, contentId: String): Unit =
        call(HttpMethod.Delete, "$brand/ratings/${contentId.seg()}")

    suspend fun fetchDownloadsEligibility(brand: String): DownloadsEligibilityResponse =
        call(HttpMethod.Get, "$brand/downloads/eligibility")

    suspend fun getDownloadPlayerToken(brand: String, contentId: String): PlayerTokenResponse =
        call(HttpMethod.Get, "$brand/downloads/${contentId.seg()}/token")

    suspend fun fetchCollection(brand: String, collectionId: String): CollectionResponse =
        call(HttpMethod.Get, "$brand/collections/${collectionId.seg()}")

    suspend fun getNavigationResponse(brand: String): NavigationResponse =
        call(HttpMethod.Get, "$brand/navigation")

    suspend fun getHomeScreenChannels(brand: String): List<SwimlaneResponse> =
        call(HttpMethod.Get, "$brand/integrations/homescreen")

    suspend fun sendMarketingNotificationFeedback(brand: String, campaignId: String, feedbackRequest: FeedbackRequest): Unit =
        call(HttpMethod.Post, "$brand/marketing/${campaignId.seg()}/feedback") { json(feedbackRequest) }

    /**
     * A seasonIndex of 0 is not null, so it is still sent as "seasonIndex=0".
     */
    suspend fun getDetail3Data(brand: String, contentId: String, seasonIndex: Int?): DetailResponse =
        call(HttpMethod.Get, "$brand/detail/${contentId.seg()}") {
            // Left out of the query when absent.
            seasonIndex?.let { parameter("seasonIndex", it) }
        }

    /**
     * trendingId travels as a query parameter here, while getFilteredTrendingData puts its filter
     * into the path.
     */
    suspend fun getTrendingData(brand: String, trendingId: String): TrendingPageResponse =
        call(HttpMethod.Get, "$brand/trending") { parameter("trendingId", trendingId) }

    suspend fun getFilteredTrendingData(brand: String, filter: String): TrendingFilteredPageResponse =
        call(HttpMethod.Get, "$brand/trending/${filter.seg()}")

    /**
     * Each of c, pc and aq is always sent, with no null handling. aq is turned into the literal
     * text "true" or "false".
     */
    suspend fun getStorefrontData(brand: String, id: String, c: Int, pc: String, aq: Boolean): StorefrontPageResponse =
        call(HttpMethod.Get, "$brand/storefronts/${id.seg()}") {
            parameter("c", c)
            parameter("pc", pc)
            parameter("aq", aq.toString())
        }

    /**
     * The storefront id is a path segment, but sid is sent as the swimlaneId query parameter and
     * is encoded by parameter() rather than seg().
     */
    suspend fun getStorefrontSwimlaneDetails(brand: String, id: String, sid: String): SwimlaneDetailResponse =
        call(HttpMethod.Get, "$brand/storefronts/${id.seg()}/swimlane") { parameter("swimlaneId", sid) }

    suspend fun fetchExploreContents(brand: String, firstLoad: Boolean): ExploreResponse =
        call(HttpMethod.Get, "$brand/explore") {
            // firstLoad is mapped to the guidedTour query flag, so a first load sends
            // "guidedTour=true" and later loads send "guidedTour=false".
            parameter("guidedTour", firstLoad.toString())
        }

    /**
     * A plain GET with no parameters, decoded into LivePageResponse.
     */
    suspend fun getLivePage(brand: String): LivePageResponse =
        call(HttpMethod.Get, "$brand/live")
}
