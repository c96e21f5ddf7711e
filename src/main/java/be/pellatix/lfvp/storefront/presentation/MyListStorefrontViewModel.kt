/*
 * Holds the state of a screen with a my-list tab and a purchases tab, and sends one-off events to
 * the UI. viewState starts out loading with an empty list. onScreenShown logs a screen view, then
 * fetches the list from the repo and has the mapper fold it into the current state. Failures go
 * out as Action values on the shared flow rather than into the state. onRemoveClicked deletes on
 * the server first and refetches only after that succeeds, so the shown list follows the server.
 */
package be.pellatix.lfvp.storefront.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.raise.either
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.storefront.domain.DefaultStorefrontRepo
import be.pellatix.lfvp.storefront.domain.MyListDetail
import be.pellatix.lfvp.storefront.domain.MyListEditModeCallback
import be.pellatix.lfvp.storefront.domain.StorefrontError
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import garnolin.lfvp.analytics.AnalyticsEvent
import garnolin.lfvp.analytics.AnalyticsEventTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import garnolin.lfvp.api.LfvpApiImpl
import kotlinx.coroutines.launch
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

internal class MyListStorefrontViewModel(
    tab: MyListTab?,
    private val repo: DefaultStorefrontRepo,
    private val callbacks: DefaultStorefrontCallbacks,
    private val swimlaneItemClickHandler: SwimlaneItemClickHandler,
    private val viewStateMapper: MyListStorefrontViewStateMapper,
    private val api: LfvpApiImpl,
) : ViewModel() {

  /**
   * A null tab falls back to MY_LIST; purchases stays null until a mapped update supplies it.
   */
  val viewState = MutableStateFlow(
      ViewState(
          isLoading = true,
          myList = ViewState.MyList(teasers = emptyList(), isEditing = false),
          purchases = null,
          activeTab = tab ?: MyListTab.MY_LIST,
      ),
  )

  val actions = MutableSharedFlow<Action>()

  fun onScreenShown() {
    val tracker: AnalyticsEventTracker = callbacks.tracker
    val analyticsEventFactory = tracker.analyticsEventFactory
    // Default extras first, then the screen name on top
    val extras = LinkedHashMap<String, Any?>()
    extras.putAll(analyticsEventFactory.provideDefaultExtras().`toMap$client`() as Map<String, Any?>)
    extras["screen_name"] = "my_list"
    // The same screen name serves as the event name and as the screen_name extra.
    tracker.logEvent(AnalyticsEvent.ScreenViewEvent("my_list", extras))

    viewModelScope.launch {
      // The either block stops at bind, so a Left from fetchMyList skips the emit and becomes the
      // result.
      val result = either {

        val myList = repo.fetchMyList().bind()

        // The mapper builds the next state from both the current value and the fetched list.
        viewState.emit(viewStateMapper.updateViewState(viewState.value, myList))
      }

      when (result) {
        is Either.Left -> {
          // With no replay buffer, an error emitted while no collector is active is not delivered.
          actions.emit(Action.ShowErrorAction(result.value))
        }

        is Either.Right -> {}
      }
    }
  }

  /** Switches the list in and out of edit mode. */
  fun onEditClicked() {
    // This flips only the my-list flag; on the purchases tab, isEditing still reports false.
    viewState.update { it.copy(myList = it.myList.copy(isEditing = !it.myList.isEditing)) }
  }

  /**
   * Removes the teaser from my list on the server, then shows the list as the server now has it.
   */
  fun onRemoveClicked(teaser: TeaserViewState.MyList) {
    viewModelScope.launch {
      api.deleteFromMyList(teaser.domain.detailId)
        .onLeft { actions.emit(Action.ShowErrorAction(StorefrontError.Lfvp(it))) }
        .onRight {
          // This runs only after the server delete succeeds, and before the refetch.
          MyListEditModeCallback(callbacks, 0).onMyListTeaserRemoved(teaser.domain)
          // If the refetch fails, an error is sent and the previous list, still holding the
          // removed teaser, stays shown.
          repo.fetchMyList()
            .onRight { viewState.emit(viewStateMapper.updateViewState(viewState.value, it)) }
            .onLeft { actions.emit(Action.ShowErrorAction(it)) }
        }
    }
  }

  data class ViewState(
      val isLoading: Boolean,
      val myList: MyList,
      val purchases: Purchases?,
      val activeTab: MyListTab,
  ) {

    /**
     * Selecting PURCHASES while purchases is null makes requireNotNull throw
     * IllegalArgumentException.
     */
    val activeContent: Content
      get() = when (activeTab) {
        MyListTab.MY_LIST -> myList
        MyListTab.PURCHASES -> requireNotNull(purchases)
      }

    val isEditing: Boolean
      get() = when (activeTab) {
        MyListTab.MY_LIST -> myList.isEditing
        MyListTab.PURCHASES -> false
      }

    sealed interface Content

    data class MyList(val teasers: List<TeaserViewState>, val isEditing: Boolean) : Content {
      /**
       * This is set once at construction, so a copy with other teasers gets its own value.
       */
      val shouldShowEmptyState: Boolean = teasers.isEmpty()
    }

    data class Purchases(
        val tabName: String,
        val state: State,
    ) : Content {

      sealed interface State

      data class Empty(
          val title: String,
          val message: String,
          val buttonText: String,
          val storefrontId: String,
      ) : State

      /**
       * This is not a State itself; it is the element type held by Teasers.
       */
      data class Teaser(
          val detailId: String,
          val domain: MyListDetail.Purchases.State.Items.Teaser,
          val title: String,
          val imageUrl: String?,
          val overlayImageUrl: String?,
      )

      /**
       * Using NonEmptyList means a purchase list with no items must be shown through Empty
       * instead.
       */
      data class Teasers(
          val teasers: NonEmptyList<Teaser>,
      ) : State
    }
  }

  /**
   * These are one-shot events sent through actions, kept apart from the persistent viewState.
   */
  sealed class Action {
    data class ShowErrorAction(val error: StorefrontError) : Action()
    data class Teaser(val action: SwimlaneItemClickHandler.Action.GoToDetailPage) : Action()
    data class Storefront(val storefrontId: String) : Action()
  }
}
