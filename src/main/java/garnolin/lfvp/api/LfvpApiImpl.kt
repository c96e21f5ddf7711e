package garnolin.lfvp.api

import arrow.core.Either
import garnolin.lfvp.LfvpBrand
import garnolin.lfvp.api.components.integrations.home.channel.SwimlaneResponse
import garnolin.lfvp.api.components.marketing.FeedbackRequest
import garnolin.lfvp.api.components.userdata.UpdatePlayerPositionRequest
import garnolin.lfvp.api.components.userdata.UpdateUserRatingRequest
import garnolin.lfvp.api.features.detail3.DetailResponse
import garnolin.lfvp.api.features.limit.account.sharing.ValidateDeviceActionFeedbackRequest
import garnolin.lfvp.api.features.limit.account.sharing.ValidateDeviceBodyRequest
import garnolin.lfvp.api.features.limit.account.sharing.ValidateAccountResponse
import garnolin.lfvp.api.features.profile.IdTokenRequest
import garnolin.lfvp.api.features.profile.UserInfoResponse
import garnolin.lfvp.api.features.live.LivePageResponse
import garnolin.lfvp.api.features.profile.NewProfileRequest

/**
 * Wrapper over the generated API that fixes the brand for all calls and turns thrown errors into
 * values. Each method forwards its arguments unchanged, adding only the brand. It returns Right
 * with the delegate's result, or Left with the LfvpError carried by the thrown exception.
 * `delegate` is public, so callers can still reach the throwing API directly and skip this
 * conversion.
 */
class LfvpApiImpl(
    brand: LfvpBrand,
    val delegate: DefaultGeneratedLfvpApi,
) {
    /**
     * The constructor parameter `brand` is shadowed here. In this initializer it still refers to
     * the LfvpBrand argument, and toBrandPath() runs once, at construction. Every delegate call
     * afterwards passes this converted value, never the original LfvpBrand, so changing the brand
     * needs a new instance.
     */
    private val brand = brand.toBrandPath()

    /**
     * Adds a content item to the user's 'my list'.
     * @param contentId The ID of the content item.
     * @returns Nothing if the operation was successful.
     */
    suspend fun addToMyList(
        contentId: String,
    ): Either<LfvpError,Unit> =
        Either.catch {
            // Either.catch turns only non-fatal throwables into a Left. Fatal ones, including
            // coroutine cancellation, are rethrown, so cancelling the caller still cancels this
            // call. The cast in mapLeft assumes the delegate reports every failure as
            // LfvpErrorException. Any other caught throwable makes the cast throw
            // ClassCastException out of this method instead of returning a Left. Every method
            // below repeats this catch-and-cast pair, so the same rule holds for all of them.
            delegate.addToMyList(brand = brand, contentId = contentId)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Creates a new profile.
     * @param newProfileRequest The new profile request object.
     */
    suspend fun createProfile(
        newProfileRequest: NewProfileRequest,
    ): Either<LfvpError,Any?> =
        Either.catch {
            // The success type is Any?, so this layer does not check the response shape. Callers
            // must cast or parse the Right value themselves, and it may be null.
            delegate.createProfile(brand = brand, newProfileRequest = newProfileRequest)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Deletes a content item from the user's continue watching list.
     * @param contentId The ID of the content item.
     * @returns Nothing if the operation was successful.
     */
    suspend fun deleteFromContinueWatching(
        contentId: String,
    ): Either<LfvpError,Unit> =
        Either.catch {
            delegate.deleteFromContinueWatching(brand = brand, contentId = contentId)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Deletes a content item from the user's my list.
     * @param contentId The ID of the content item.
     * @returns Nothing if the operation was successful.
     */
    suspend fun deleteFromMyList(
        contentId: String,
    ): Either<LfvpError,Unit> =
        Either.catch {
            delegate.deleteFromMyList(brand = brand, contentId = contentId)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Deletes a specified profile.
     * @param profileId The ID of the profile.
     * @returns Nothing if the operation was successful.
     */
    suspend fun deleteProfile(
        profileId: String,
    ): Either<LfvpError,Unit> =
        Either.catch {
            delegate.deleteProfile(brand = brand, profileId = profileId)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Deletes user rating for a specified content ID.
     * @param contentId The ID of the content item.
     * @returns Nothing if the operation was successful.
     */
    suspend fun deleteUserRating(
        contentId: String,
    ): Either<LfvpError,Unit> =
        Either.catch {
            delegate.deleteUserRating(brand = brand, contentId = contentId)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Fetches a collection.
     * @param collectionId The id of the collection.
     */
    suspend fun fetchCollection(
        collectionId: String,
    ): Either<LfvpError,Any?> =
        Either.catch {
            delegate.fetchCollection(brand = brand, collectionId = collectionId)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Returns the availability of the offline downloads feature.
     */
    suspend fun fetchDownloadsEligibility(
    ): Either<LfvpError,Any?> =
        Either.catch {
            delegate.fetchDownloadsEligibility(brand = brand)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Retrieves a list of contents for the EXPLORE tab in the app.
     * @param firstLoad Whether this is the first load.
     */
    suspend fun fetchExploreContents(
        firstLoad: Boolean,
    ): Either<LfvpError,Any?> =
        Either.catch {
            delegate.fetchExploreContents(brand = brand, firstLoad = firstLoad)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Fetches detail data for a specific content item.
     * @param contentId The ID of the content item.
     * @param seasonIndex The season whose episodes come with the answer (optional).
     */
    suspend fun getDetail3Data(
        contentId: String,
        seasonIndex: Int?,
    ): Either<LfvpError, DetailResponse> =
        Either.catch {
            // A null seasonIndex is passed through as is: the server then picks the season.
            delegate.getDetail3Data(brand = brand, contentId = contentId, seasonIndex = seasonIndex)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Fetches a playback token for downloads.
     * @param contentId The content Id of the requested token.
     */
    suspend fun getDownloadPlayerToken(
        contentId: String,
    ): Either<LfvpError,Any?> =
        Either.catch {
            delegate.getDownloadPlayerToken(brand = brand, contentId = contentId)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Fetches the filtered trending data for the specified filter parameter.
     * @param filter The filter value.
     */
    suspend fun getFilteredTrendingData(
        filter: String,
    ): Either<LfvpError,Any?> =
        Either.catch {
            delegate.getFilteredTrendingData(brand = brand, filter = filter)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Retrieves the channels listed on the home screen.
     */
    suspend fun getHomeScreenChannels(
    ): Either<LfvpError,List<SwimlaneResponse>> =
        Either.catch {
            delegate.getHomeScreenChannels(brand = brand)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Retrieves the contents added to the 'my list'.
     */
    suspend fun getMyList(
    ): Either<LfvpError,Any?> =
        Either.catch {
            delegate.getMyList(brand = brand)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Fetches the navigation data.
     */
    suspend fun getNavigationResponse(
    ): Either<LfvpError,Any?> =
        Either.catch {
            delegate.getNavigationResponse(brand = brand)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Fetches the suggested content to watch next.
     * @param contentId The ID of the content item.
     */
    suspend fun getNextRecommendation(
        contentId: String,
    ): Either<LfvpError,Any?> =
        Either.catch {
            delegate.getNextRecommendation(brand = brand, contentId = contentId)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Fetches the Playable Data.
     * @param contentId The ID of the content.
     */
    suspend fun getPlayableData(
        contentId: String,
    ): Either<LfvpError,Any?> =
        Either.catch {
            delegate.getPlayableData(brand = brand, contentId = contentId)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Fetches a list of profiles.
     */
    suspend fun getProfileList(
    ): Either<LfvpError,Any?> =
        Either.catch {
            delegate.getProfileList(brand = brand)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Fetches the profile overview.
     */
    suspend fun getProfileOverview(
    ): Either<LfvpError,Any?> =
        Either.catch {
            delegate.getProfileOverview(brand = brand)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Fetches storefront data for the given storefront ID and additional parameters.
     * @param id The ID of the storefront.
     */
    suspend fun getStorefrontData(
        id: String,
        c: Int,
        pc: String,
        aq: Boolean,
    ): Either<LfvpError,Any?> =
        Either.catch {
            // c, pc and aq are forwarded unchanged, with no validation or defaulting here. Ranges
            // or empty values are enforced only by whatever the delegate applies.
            delegate.getStorefrontData(brand = brand, id = id, c = c, pc = pc, aq = aq)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Fetches the storefront swimlane data for the given storefront ID and swimlane ID.
     * @param id The ID of the storefront.
     * @param sid The ID of the swimlane.
     */
    suspend fun getStorefrontSwimlaneDetails(
        id: String,
        sid: String,
    ): Either<LfvpError,Any?> =
        Either.catch {
            delegate.getStorefrontSwimlaneDetails(brand = brand, id = id, sid = sid)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Fetches the trending data for the given trending ID.
     * @param trendingId The ID used to identify which trending list to return.
     */
    suspend fun getTrendingData(
        trendingId: String,
    ): Either<LfvpError,Any?> =
        Either.catch {
            delegate.getTrendingData(brand = brand, trendingId = trendingId)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Fetches user's information.
     * @param id The ID token request.
     */
    suspend fun getUserInfo(
        id: IdTokenRequest,
    ): Either<LfvpError,UserInfoResponse> =
        Either.catch {
            // The token request object is handed to the delegate as given. Its construction and
            // any expiry handling happen outside this class.
            delegate.getUserInfo(brand = brand, id = id)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Adds a new recent search term.
     * @param recentSearchTerm The recent search term.
     * @returns Nothing if the operation was successful.
     */
    suspend fun putRecentSearch(
        recentSearchTerm: String,
    ): Either<LfvpError,Unit> =
        Either.catch {
            // A Right(Unit) only means the delegate returned without throwing. No response body is
            // exposed to the caller.
            delegate.putRecentSearch(brand = brand, recentSearchTerm = recentSearchTerm)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Executes a search query.
     * @param searchTerm The search term.
     */
    suspend fun search(
        searchTerm: String,
    ): Either<LfvpError,Any?> =
        Either.catch {
            delegate.search(brand = brand, searchTerm = searchTerm)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Sends feedback for a marketing notifications campaign.
     * @param campaignId The ID of the campaign.
     * @param feedbackRequest The feedback request object.
     * @returns Nothing if the operation was successful.
     */
    suspend fun sendMarketingNotificationFeedback(
        campaignId: String,
        feedbackRequest: FeedbackRequest,
    ): Either<LfvpError,Unit> =
        Either.catch {
            delegate.sendMarketingNotificationFeedback(brand = brand, campaignId = campaignId, feedbackRequest = feedbackRequest)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Updates the player position for a specific content item.
     * @param contentId The ID of the content item.
     * @param updatePlayerPositionRequest The request object.
     * @returns Nothing if the operation was successful.
     */
    suspend fun updatePlayerPosition(
        contentId: String,
        updatePlayerPositionRequest: UpdatePlayerPositionRequest,
    ): Either<LfvpError,Unit> =
        Either.catch {
            // Failures follow the same path as reads. A failed position update comes back as Left
            // and is not retried here, so any retry policy belongs to the caller.
            delegate.updatePlayerPosition(brand = brand, contentId = contentId, updatePlayerPositionRequest = updatePlayerPositionRequest)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Updates the specified profile.
     * @param profileId The ID of the profile.
     * @param newProfileRequest The new profile request object.
     */
    suspend fun updateProfile(
        profileId: String,
        newProfileRequest: NewProfileRequest,
    ): Either<LfvpError,Any?> =
        Either.catch {
            delegate.updateProfile(brand = brand, profileId = profileId, newProfileRequest = newProfileRequest)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Updates user rating for a specified content ID.
     * @param contentId The ID of the content item.
     * @param updateUserRatingRequest The request object.
     * @returns Nothing if the operation was successful.
     */
    suspend fun updateUserRating(
        contentId: String,
        updateUserRatingRequest: UpdateUserRatingRequest,
    ): Either<LfvpError,Unit> =
        Either.catch {
            delegate.updateUserRating(brand = brand, contentId = contentId, updateUserRatingRequest = updateUserRatingRequest)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Sends the device validation body for the fixed brand. It follows the same rule as the other
     * methods: failures arrive as Left with the LfvpError.
     */
    suspend fun validateDevice(
        validateDeviceBodyRequest: ValidateDeviceBodyRequest,
    ): Either<LfvpError,ValidateAccountResponse> =
        Either.catch {
            delegate.validateDevice(brand = brand, validateDeviceBodyRequest = validateDeviceBodyRequest)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Sends the feedback body for a device validation action, forwarded unchanged with the fixed
     * brand. Failures are converted to Left exactly as in the other methods.
     */
    suspend fun validateDeviceAction(
        validateDeviceActionFeedbackRequest: ValidateDeviceActionFeedbackRequest,
    ): Either<LfvpError,ValidateAccountResponse> =
        Either.catch {
            delegate.validateDeviceAction(brand = brand, validateDeviceActionFeedbackRequest = validateDeviceActionFeedbackRequest)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }

    /**
     * Fetches the live page: the linear channels with their broadcasts and the player token.
     */
    suspend fun getLivePage(
    ): Either<LfvpError,LivePageResponse> =
        Either.catch {
            delegate.getLivePage(brand = brand)
        }
            .mapLeft { (it as LfvpErrorException).lfvpError }
}
