/*
 * Tracks whether one asset is on the user's list and toggles it on each click. A click logs an
 * analytics event, then calls delete or add depending on the current state. Only a successful call
 * flips the state exposed by viewState. A failure is logged and leaves the state unchanged.
 */
package be.pellatix.lfvp.upsell.tvod.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import be.pellatix.lfvp.features.upsell.tvod.DefaultTvodUpsellCallbacks
import garnolin.lfvp.analytics.AnalyticsEvent
import garnolin.lfvp.analytics.AnalyticsEventTracker
import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class TvodUpsellViewModel(
    val arg: TvodUpsellFragment.Arg,
    private val userDataRepository: LfvpApiImpl,
    val callbacks: DefaultTvodUpsellCallbacks,
) : ViewModel() {

    data class ViewState(val isAddedToMyList: Boolean)

    /**
     * Starts from the argument, so the first frame matches the asset's list status.
     */
    private val _viewState = MutableStateFlow(ViewState(isAddedToMyList = arg.isAddedToMyList))
    val viewState: StateFlow<ViewState> = _viewState

    fun onMyListButtonClicked() {
        viewModelScope.launch {
            val assetId = arg.assetId
            val tracker: AnalyticsEventTracker = callbacks.tracker
            // The default extras become a mutable map, which then gets the screen and asset keys.
            val params = tracker.analyticsEventFactory.provideDefaultExtras().`toMap$client`() as LinkedHashMap<String, Any?>
            params["screen_name"] = "buy_or_rent"
            params["asset_id"] = assetId
            tracker.logEvent(AnalyticsEvent.GenericEvent("add_to_list", params))

            val isAddedToMyList = _viewState.value.isAddedToMyList
            val newIsAddedToMyList = !isAddedToMyList
            // Example: if the state is true, deleteFromMyList is called, and on success the state
            // becomes false.
            val result: Either<LfvpError, Unit> = when {
                isAddedToMyList -> userDataRepository.deleteFromMyList(arg.assetId)

                else -> userDataRepository.addToMyList(arg.assetId)
            }

            result.onLeft { error ->
                val element = Throwable().stackTrace.getOrNull(2)
                val message = if (element != null) {
                    element.fileName + ":" + element.lineNumber + " - " + error
                } else {
                    error.toString() + " - " + System.currentTimeMillis()
                }
                Timber.e(Exception(message))
            }

            result.onRight { _ ->
                _viewState.update { ViewState(isAddedToMyList = newIsAddedToMyList) }
            }
        }
    }
}
