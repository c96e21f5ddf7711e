/*
 * Forwards each API call unchanged to the wrapped LfvpApiImpl, with the same argument order, and
 * returns whatever the delegate returns. Callers then depend on this adapter rather than on the
 * implementation. No state is held besides the delegate.
 */
package be.pellatix.lfvp.api

import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.components.marketing.FeedbackRequest
import garnolin.lfvp.api.components.userdata.UpdatePlayerPositionRequest

// Each call is inlined from the delegate, which runs the request on the IO dispatcher and catches remote errors.
class LfvpApiAdapter(
  val delegate: LfvpApiImpl,
) {

  /**
   * Return types are inferred from the delegate, so changing a delegate signature also changes
   * this adapter's public signatures.
   */
  suspend fun addToMyList(contentId: String) = delegate.addToMyList(contentId)

  suspend fun deleteFromContinueWatching(contentId: String) = delegate.deleteFromContinueWatching(contentId)

  suspend fun deleteFromMyList(contentId: String) = delegate.deleteFromMyList(contentId)

  suspend fun getMyList() = delegate.getMyList()

  suspend fun getNavigationResponse() = delegate.getNavigationResponse()

  suspend fun getLivePage() = delegate.getLivePage()

  suspend fun getPlayableData(contentId: String) = delegate.getPlayableData(contentId)

  /**
   * All four arguments pass through in the same order; id and type are both Strings, so swapping
   * them would still compile.
   */
  suspend fun getStorefrontData(id: String, pageSize: Int, type: String, flag: Boolean) =
    delegate.getStorefrontData(id, pageSize, type, flag)

  /**
   * The swimlane id is a String and is passed on unchanged.
   */
  suspend fun getStorefrontSwimlaneDetails(id: String, swimlaneId: String) =
    delegate.getStorefrontSwimlaneDetails(id, swimlaneId)

  suspend fun putRecentSearch(recentSearchTerm: String) = delegate.putRecentSearch(recentSearchTerm)

  suspend fun sendMarketingNotificationFeedback(campaignId: String, marketingNotificationFeedbackRequest: FeedbackRequest) =
    delegate.sendMarketingNotificationFeedback(campaignId, marketingNotificationFeedbackRequest)

  suspend fun updatePlayerPosition(contentId: String, request: UpdatePlayerPositionRequest) =
    delegate.updatePlayerPosition(contentId, request)

}
