package be.pellatix.lfvp.api

import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.components.marketing.FeedbackRequest
import garnolin.lfvp.api.components.userdata.UpdatePlayerPositionRequest

// Each call is inlined from the delegate, which runs the request on the IO dispatcher and catches remote errors.
class LfvpApiAdapter(
  val delegate: LfvpApiImpl,
) {

  /**
   * Arguments are forwarded as they are; this class adds no checks of its own.
   */
  suspend fun addToMyList(assets: String) = delegate.addToMyList(assets)

  suspend fun deleteFromContinueWatching(assets: String) = delegate.deleteFromContinueWatching(assets)

  suspend fun deleteFromMyList(assets: String) = delegate.deleteFromMyList(assets)

  suspend fun getMyList() = delegate.getMyList()

  suspend fun getNavigationResponse() = delegate.getNavigationResponse()

  suspend fun getLivePage() = delegate.getLivePage()

  suspend fun getPlayableData(assets: String) = delegate.getPlayableData(assets)

  /**
   * Return types are inferred from the delegate, so changing a delegate signature also changes
   * this class's public API.
   */
  suspend fun getStorefrontData(assets: String, pageSize: Int, type: String, flag: Boolean) =
    delegate.getStorefrontData(assets, pageSize, type, flag)

  /**
   * Here pageSize is a String and is passed on unchanged, whereas getStorefrontData takes an Int.
   */
  suspend fun getStorefrontSwimlaneDetails(assets: String, pageSize: String) =
    delegate.getStorefrontSwimlaneDetails(assets, pageSize)

  suspend fun putRecentSearch(assets: String) = delegate.putRecentSearch(assets)

  suspend fun sendMarketingNotificationFeedback(assets: String, marketingNotificationFeedbackRequest: FeedbackRequest) =
    delegate.sendMarketingNotificationFeedback(assets, marketingNotificationFeedbackRequest)

  suspend fun updatePlayerPosition(assets: String, request: UpdatePlayerPositionRequest) =
    delegate.updatePlayerPosition(assets, request)

}
