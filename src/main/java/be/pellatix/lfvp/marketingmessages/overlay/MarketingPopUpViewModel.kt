/*
 * Turns a marketing pop-up into a view state for TV or mobile and reports what the user does with
 * it. onCreateView picks the layout from isTv: TV gets a header list plus an actions list, and
 * mobile gets an image URL plus items that end in a buttons row. The three event handlers build
 * analytics extras the same way and log one event each. Dismissing and clicking the call to action
 * also send feedback for the message. No state is kept between calls, so the handlers can run in
 * any order.
 */
package be.pellatix.lfvp.marketingmessages.overlay

import androidx.lifecycle.ViewModel

import be.pellatix.lfvp.common.DeviceInfoProvider
import be.pellatix.lfvp.designsystem.PopUpViewState
import be.pellatix.lfvp.designsystem.PopupItemViewState
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.userdata.repository.DefaultUserDataDataSource

import garnolin.lfvp.analytics.AnalyticsEvent
import garnolin.lfvp.api.components.marketing.FeedbackType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MarketingPopUpViewModel(
    private val applicationScope: CoroutineScope,
    private val isTv: () -> Boolean,
    private val marketingNotificationFeedbackInteractor: DefaultUserDataDataSource,
    private val marketingPopUpCallbacks: AppCommonSearchCallbacks,
    val deviceInfoProvider: DeviceInfoProvider,
) : ViewModel() {

    data class ViewState(
        val popUpViewState: PopUpViewState,
    )

    fun onCreateView(popUp: MarketingOverlay.PopUp): ViewState {
        return if (isTv()) {
            val header = buildList {
                this += PopupItemViewState.Image(popUp.image)
                this += PopupItemViewState.Title(popUp.title)
                popUp.byline?.let {
                    this += PopupItemViewState.SubTitle(it)
                }
            }

            val actions = buildList<PopupItemViewState> {
                // A scan code replaces buttons only when there is no secondary call to action and
                // the primary target is an ExternalUrl or Upsell. For example, a pop-up with an
                // ExternalUrl primary and no secondary yields actions = [QRCode(url)]. Add a
                // secondary and it yields one Buttons item instead.
                if (popUp.secondaryCallToAction == null) {
                    // Any target type not named in these branches ends in
                    // NoWhenBranchMatchedException, so a new NavigationTarget subtype needs a
                    // branch here before it can be shown on TV.
                    when (val target = popUp.callToAction.target) {
                        is NavigationTarget.ExternalUrl ->
                            addQRCodeItems(target.url, this)

                        is NavigationTarget.Upsell ->
                            addQRCodeItems(target.url, this)

                        is NavigationTarget.Collection,
                        is NavigationTarget.Explore,
                        is NavigationTarget.Live,
                        is NavigationTarget.MyList,
                        is NavigationTarget.Player,
                        is NavigationTarget.ProfileManagementTarget,
                        is NavigationTarget.RowDetail,
                        is NavigationTarget.Storefront,
                        is NavigationTarget.Trending,
                        is NavigationTarget.Detail,
                        is NavigationTarget.Settings,
                        is NavigationTarget.MyPurchases,
                        is NavigationTarget.TrendingDetail ->
                            addCtaButtonItems(this, popUp)

                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    addCtaButtonItems(this, popUp)
                }
            }

            ViewState(PopUpViewState.Tv(header, actions))
        } else {
            // Mobile passes the image as imageUrl rather than as an item, and always ends items
            // with a single Buttons row, never a scan code, whatever the target.
            ViewState(
                PopUpViewState.Mobile(
                    imageUrl = popUp.image,
                    items = buildList {
                        this += PopupItemViewState.Title(popUp.title)
                        popUp.byline?.let {
                            this += PopupItemViewState.SubTitle(it)
                        }
                        this += PopupItemViewState.Buttons(buildList {
                            this += PopupItemViewState.PrimaryCallToActionButton(
                                text = Text.Str(popUp.callToAction.label),
                                isLoading = false,
                            )
                            // The secondary button appears only when both the secondary call to
                            // action and its label are non-null.
                            popUp.secondaryCallToAction?.label?.let {
                                this += PopupItemViewState.SecondaryCallToActionButton(
                                    text = Text.Str(it),
                                )
                            }
                        })
                    }
                )
            )
        }
    }

    fun onPopUpDismissed(popUp: MarketingOverlay.PopUp, metaData: MarketingTrackingMetaData) {
        // Every tracking handler puts the tracker's default extras in first and the pop-up keys
        // after them, so a default with the same key is overwritten.
        val tracker = marketingPopUpCallbacks.tracker
        // asset_id is added only for Detail targets; for other targets the key is left out rather
        // than set to null.
        val assetId = (popUp.callToAction.target as? NavigationTarget.Detail)?.id
        val analyticsEventFactory = tracker.analyticsEventFactory
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll(analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
        if (assetId != null) {
            extras["asset_id"] = assetId
        }
        extras["screen_name"] = metaData.screenName
        extras["notification_id"] = popUp.id.id
        extras["notification_title"] = popUp.title
        extras["list_name"] = "overlay"
        extras["list_id"] = "overlay"
        extras["campaign_id"] = popUp.campaignId.id
        tracker.logEvent(AnalyticsEvent.GenericEvent("product_dismiss", extras))
        // Feedback runs on applicationScope instead of viewModelScope, so clearing this ViewModel
        // does not cancel it. The analytics event is logged before the launch.
        applicationScope.launch {
            marketingNotificationFeedbackInteractor.sendFeedback(
                messageId = popUp.id.id,
                type = FeedbackType.CLOSE
            )
        }
    }

    /**
     * Logs an impression each time it is called, with no feedback sent, so a screen resumed twice
     * counts twice.
     */
    fun onScreenResumed(popUp: MarketingOverlay.PopUp, metaData: MarketingTrackingMetaData) {
        val tracker = marketingPopUpCallbacks.tracker
        val assetId = (popUp.callToAction.target as? NavigationTarget.Detail)?.id
        val analyticsEventFactory = tracker.analyticsEventFactory
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll(analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
        if (assetId != null) {
            extras["asset_id"] = assetId
        }
        extras["screen_name"] = metaData.screenName
        extras["notification_id"] = popUp.id.id
        extras["notification_title"] = popUp.title
        extras["list_name"] = "overlay"
        extras["list_id"] = "overlay"
        extras["campaign_id"] = popUp.campaignId.id
        tracker.logEvent(AnalyticsEvent.GenericEvent("product_impression", extras))
    }

    fun onCallToActionClicked(popUp: MarketingOverlay.PopUp, metaData: MarketingTrackingMetaData, title: String) {
        val tracker = marketingPopUpCallbacks.tracker
        val assetId = (popUp.callToAction.target as? NavigationTarget.Detail)?.id
        val analyticsEventFactory = tracker.analyticsEventFactory
        val extras = LinkedHashMap<String, Any?>()
        extras.putAll(analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
        // title is the button text the caller reports. It is not checked against the pop-up's
        // labels.
        extras["notification_cta"] = title
        if (assetId != null) {
            extras["asset_id"] = assetId
        }
        extras["screen_name"] = metaData.screenName
        extras["notification_id"] = popUp.id.id
        extras["notification_title"] = popUp.title
        extras["list_name"] = "overlay"
        extras["list_id"] = "overlay"
        extras["campaign_id"] = popUp.campaignId.id
        tracker.logEvent(AnalyticsEvent.GenericEvent("product_click", extras))
        // Same feedback path as dismissal, but with CALL_TO_ACTION; this method does not navigate
        // to the target itself.
        applicationScope.launch {
            marketingNotificationFeedbackInteractor.sendFeedback(
                messageId = popUp.id.id,
                type = FeedbackType.CALL_TO_ACTION
            )
        }
    }

    /** An outside link on TV: a code to scan with a phone. */
    private fun addQRCodeItems(url: String, items: MutableList<PopupItemViewState>) {
        // items is the list being built inside onCreateView's buildList, so this appends in place.
        items += PopupItemViewState.QRCode(url)
    }

    /** The primary call to action, then the secondary one when the pop-up has it. */
    private fun addCtaButtonItems(items: MutableList<PopupItemViewState>, popUp: MarketingOverlay.PopUp) {
        // Same button order as the mobile layout: primary first and never loading, secondary after
        // it.
        items += PopupItemViewState.Buttons(buildList {
            this += PopupItemViewState.PrimaryCallToActionButton(Text.Str(popUp.callToAction.label), isLoading = false)
            popUp.secondaryCallToAction?.let {
                this += PopupItemViewState.SecondaryCallToActionButton(Text.Str(it.label))
            }
        })
    }
}
