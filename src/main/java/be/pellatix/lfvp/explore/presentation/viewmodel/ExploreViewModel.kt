/*
 * Drives the explore screen by fetching the page on the injected IO dispatcher, turning it into an
 * ExploreViewState and posting that to viewState. A click looks up the item in the interactor
 * repository's cached page by section id and item id. It then logs an analytics event and emits a
 * one-shot navigation action. In parallel, a separate coroutine syncs the click.
 * sectionBecameVisible reads the sections held in viewState, so it only finds something after a
 * fetch has posted them.
 */
package be.pellatix.lfvp.explore.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import be.pellatix.lfvp.common.domain.util.SingleLiveEvent
import be.pellatix.lfvp.explore.domain.model.ExploreItem
import be.pellatix.lfvp.explore.domain.model.ExplorePage
import be.pellatix.lfvp.explore.domain.model.ExploreRow
import be.pellatix.lfvp.explore.interactor.FetchExplorePageInteractor
import be.pellatix.lfvp.explore.interactor.HandleExploreItemClickInteractor
import be.pellatix.lfvp.explore.interactor.HandleExploreItemClickInteractorResult
import be.pellatix.lfvp.explore.interactor.SyncClickedExploreItemInteractor
import be.pellatix.lfvp.explore.interactor.TrackExploreScrolledInteractor
import be.pellatix.lfvp.explore.presentation.action.ExploreAction
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreViewState
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreViewStateMaker
import garnolin.lfvp.analytics.AnalyticsEvent
import garnolin.lfvp.analytics.Orientation
import garnolin.lfvp.api.LfvpError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ExploreViewModel(private val viewStateMaker: ExploreViewStateMaker, private val fetchPage: FetchExplorePageInteractor, private val handleExploreItemClickedInteractor: HandleExploreItemClickInteractor, private val syncClickedExploreItemInteractor: SyncClickedExploreItemInteractor, val trackExploreScrolledInteractor: TrackExploreScrolledInteractor, private val ioDispatcher: CoroutineDispatcher, private val backgroundScope: CoroutineScope) : ViewModel() {
  /**
   * Starts as loading with no sections, so sectionBecameVisible ignores every position until a
   * fetch succeeds.
   */
  val viewState = MutableLiveData(ExploreViewState(true, emptyList()))
  private val _actions = SingleLiveEvent<ExploreAction>()
  /**
   * Exposes the SingleLiveEvent itself rather than a read-only LiveData type.
   */
  val actions = _actions
  
  fun onScreenShown() {
    // Loading is flagged before the fetch starts. On failure the error is logged and loading is
    // cleared.
    viewState.postValue(viewState.value?.copy(loading = true))
    // The block runs off the main thread, so every state update uses postValue. Launching in
    // viewModelScope ties the fetch to this ViewModel's lifetime.
    viewModelScope.launch(ioDispatcher) {
      fetchPage
        .invoke()
        .map(viewStateMaker::invoke)
        .onRight { postState: ExploreViewState ->
          viewState.postValue(postState)
        }
        .onLeft { error ->
          Timber.e(error.toString())
          // Keeps whatever sections were already shown and only turns the loading flag off.
          viewState.postValue(viewState.value?.copy(loading = false))
        }
    }
  }
  
  /**
   * Remembers each section seen fully while scrolling, once; the tracker has no explore
   * impression event to report it with.
   */
  fun sectionBecameVisible(position: Int) {
    // An unknown position is dropped silently: with three sections, position 5 returns here.
    val section = viewState.value?.sections?.getOrNull(position) ?: return
    trackExploreScrolledInteractor.trackedIds.add(section.id)
  }

  /**
   * Resolves the clicked item against the cached page, logs the matching analytics event and posts
   * a navigation action. Lookup failures are only logged.
   */
  fun onItemClicked(targetId: String, sectionId: String) {
    viewModelScope.launch(ioDispatcher) {
      val tracker = handleExploreItemClickedInteractor.analyticsTracker.tracker
      // Explore page cached by the last fetch
      val page = handleExploreItemClickedInteractor.repo.cachedPage
      // There are three failure cases: no cached page, no section with sectionId, or no item with
      // targetId in that section.
      val clickResult: Either<LfvpError, HandleExploreItemClickInteractorResult> = if (page == null) {
        Either.Left(LfvpError.Generic("No explore page was cached"))
      } else {
        // Only ExploreRow entries are searched, and the first row with a matching id wins.
        val row = page.rows.filterIsInstance<ExploreRow>().firstOrNull { it.id == sectionId }
        if (row == null) {
          Either.Left(LfvpError.Generic("No section found with id $sectionId"))
        } else {
          when (val item = row.items.firstOrNull { it.id == targetId }) {
            null                          -> Either.Left(LfvpError.Generic("Unable to find an item with id $targetId"))
            
            is ExploreItem.CollectionItem -> {
              val properties = LinkedHashMap<String, Any?>()
              properties["screen_name"] = "search"
              properties["collection_id"] = item.id
              properties["collection_name"] = item.name
              tracker.logEvent(AnalyticsEvent.GenericEvent("collection_click", properties))
              Either.Right(HandleExploreItemClickInteractorResult.NavigateToCollection(targetId))
            }
            
            is ExploreItem.Teaser         -> {
              // Uses the page-level metadata with its provider replaced by the row's own provider.
              val metaData = page.metaData.copy(provider = row.metaProvider)
              val teaserRow = row as ExploreRow.TeaserRow
              val orientation = if (teaserRow.portrait) Orientation.PORTRAIT else Orientation.LANDSCAPE
              val properties = LinkedHashMap<String, Any?>()
              properties["screen_name"] = "search"
              // Positions are one-based Longs, so the first item in the row reports 1.
              properties["list_asset_position"] = row.items.indexOf(item) + 1L
              properties["asset_id"] = item.id
              // Optional list properties are left out of the map entirely when their value is
              // null.
              metaData.requestId?.let { properties["list_request_id"] = it }
              metaData.provider?.let { properties["list_provider"] = it }
              metaData.abGroup?.let { properties["list_ab_group"] = it }
              // The index is taken in the full rows list, so rows that are not ExploreRow still
              // count toward this position.
              properties["list_position"] = page.rows.indexOf(row) + 1L
              properties["list_orientation"] = orientation.`getRawValue$client`()
              teaserRow.metaResultType?.let { properties["list_id"] = it }
              properties["list_name"] = teaserRow.title
              tracker.logEvent(AnalyticsEvent.GenericEvent("product_click", properties))
              Either.Right(HandleExploreItemClickInteractorResult.NavigateToDetails(targetId))
            }
          }
        }
      }
      // A collection result becomes NavigateToGenre and a teaser result becomes NavigateToDetails,
      // both carrying targetId.
      clickResult
        .map { result ->
          _actions.postValue(
            when (result) {
              is HandleExploreItemClickInteractorResult.NavigateToCollection -> ExploreAction.NavigateToGenre(targetId)
              
              is HandleExploreItemClickInteractorResult.NavigateToDetails    -> ExploreAction.NavigateToDetails(targetId)
            }
          )
        }
        .onLeft { error ->
          // Prefix the message with the caller's location when it is available
          val element = Throwable().stackTrace.getOrNull(2)
          val message = if (element != null) "${element.fileName}:${element.lineNumber} - $error" else "$error - ${System.currentTimeMillis()}"
          // Lookup failures are logged at error level, while sync failures below are logged only
          // as warnings.
          Timber.e(Exception(message))
        }
    }
    // Runs in the injected backgroundScope independently of the lookup above, so a failed lookup
    // does not stop the sync and the two are not ordered.
    backgroundScope.launch(ioDispatcher) {
      syncClickedExploreItemInteractor
        .invoke(targetId, sectionId)
        .onLeft { error ->
          // Prefix the message with the caller's location when it is available
          val element = Throwable().stackTrace.getOrNull(2)
          val message = if (element != null) "${element.fileName}:${element.lineNumber} - $error" else "$error - ${System.currentTimeMillis()}"
          Timber.w(Exception(message))
        }
    }
  }
}
