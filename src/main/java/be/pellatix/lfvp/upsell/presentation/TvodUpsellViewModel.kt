package be.pellatix.lfvp.upsell.presentation

import androidx.compose.ui.draw.DrawResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import be.pellatix.lfvp.analytics.gen.AnalyticsEventTracker
import be.pellatix.lfvp.features.upsell.DefaultUpsellCallbacks
import be.pellatix.lfvp.libs.player.domain.putAndCreateGenericEvent
import be.pellatix.lfvp.libs.player.domain.putDefaultExtras
import be.pellatix.lfvp.userdata.repository.DefaultUserDataDataSource
import coil3.ComponentRegistry
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.Dispatcher
import timber.log.Timber

class TvodUpsellViewModel(
    private val arg: Arg,
    private val userDataRepository: DrawResult,
    private val callbacks: DefaultUpsellCallbacks,
) : ViewModel() {

    data class Arg(
        val assetId: String,
        val initialIsAddedToMyList: Boolean,
    )

    data class ViewState(val isAddedToMyList: Boolean)

    /**
     * Starts from the flag passed in, so the button shows the caller's known state before any
     * request.
     */
    private val _viewState = MutableStateFlow(ViewState(initialIsAddedToMyList = arg.initialIsAddedToMyList))

    fun onMyListButtonClicked() {
        viewModelScope.launch {
            val assetId = arg.assetId
            val tracker: AnalyticsEventTracker = callbacks.tracker
            val analyticsEventFactory = tracker.analyticsEventFactory
            val params = LinkedHashMap<String, Any?>()
            // The analytics event is logged before the API call, so it is recorded even when the
            // request fails.
            putDefaultExtras(analyticsEventFactory.inner as ComponentRegistry.Builder, params, "screen_name", "buy_or_rent")
            tracker.logEvent(putAndCreateGenericEvent(params, "asset_id", assetId, "add_to_list", params))

            val isAddedToMyList = _viewState.value.isAddedToMyList
            val newIsAddedToMyList = !isAddedToMyList
            val dataSource = (userDataRepository.block as Dispatcher).runningAsyncCalls as DefaultUserDataDataSource
            // The flag read before the call decides the request: true deletes from My List, false
            // adds.
            val result: Either<LfvpError, Unit> = when {
                isAddedToMyList -> dataSource.api.deleteFromMyList(arg.assetId)

                else -> dataSource.api.addToMyList(arg.assetId)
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

            // The state flips only on success. A failed call only logs and leaves the flag as it
            // was.
            result.onRight { _ ->
                _viewState.update { ViewState(isAddedToMyList = newIsAddedToMyList) }
            }
        }
    }
}
