/*
 * Runs the search screen. On show it searches a query on ioDispatcher and posts a new view state,
 * or posts a one-shot error. Navigation, keyboard and scroll commands go out as one-shot actions.
 * Sections scrolled into view are recorded for tracking. A result click resolves the teaser from
 * cached search data, reports it to analytics and posts a navigation action, while the click is
 * synced separately in backgroundScope. The view state carries the last searched query, so a later
 * show repeats that query instead of the constructor one.
 */
package be.pellatix.lfvp.search.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import arrow.core.raise.either

import be.pellatix.lfvp.common.domain.util.SingleLiveEvent
import be.pellatix.lfvp.search.interactor.DefaultFetchSearchResultsInteractor
import be.pellatix.lfvp.search.interactor.HandleSearchClickedInteractor
import be.pellatix.lfvp.search.interactor.SyncClickedSearchResultInteractor
import be.pellatix.lfvp.search.interactor.TrackSearchScrolledInteractor
import be.pellatix.lfvp.search.presentation.action.SearchAction
import be.pellatix.lfvp.search.presentation.action.SearchAction.ScrollToTopAfterListChange
import be.pellatix.lfvp.search.presentation.action.SearchAction.GoToDetails
import be.pellatix.lfvp.search.presentation.action.SearchErrorAction
import be.pellatix.lfvp.search.presentation.action.SearchErrorAction.ShowErrorAction
import be.pellatix.lfvp.search.presentation.viewstate.SearchViewState

import garnolin.lfvp.api.LfvpError

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchViewModel(
    val query: String,
    val performSearch: DefaultFetchSearchResultsInteractor,
    val handleSearchClicked: HandleSearchClickedInteractor,
    val syncClickedSearchResult: SyncClickedSearchResultInteractor,
    val trackSearchScrolledInteractor: TrackSearchScrolledInteractor,
    val searchViewStateMaker: SearchViewStateMaker,
    val ioDispatcher: CoroutineDispatcher,
    val backgroundScope: CoroutineScope,
) : ViewModel() {

    /**
     * Starts with no query searched and loading true until the first result is posted.
     */
    val viewState = MutableLiveData<SearchViewState?>(
        SearchViewState(
            lastSearchedQuery = null,
            sections = emptyList(),
            loading = true,
        ),
    )

    /**
     * Actions and errors are set with value on the main thread and with postValue from the IO
     * coroutines.
     */
    private val _action = SingleLiveEvent<SearchAction>()
    val action: SingleLiveEvent<SearchAction> = _action
    private val _error = SingleLiveEvent<SearchErrorAction>()
    val error: SingleLiveEvent<SearchErrorAction> = _error

    fun onScreenShown() {
        // On the first show lastSearchedQuery is still null, so the constructor query is used.
        val lastSearchQuery = viewState.value?.lastSearchedQuery ?: query // if screen was previously opened, the last searched query is in the ViewState
        viewState.apply {
            // If the state is null, it stays null.
            value = value?.copy(loading = true)
        }

        // With query "a" and a saved last query "b", this is true and the list scrolls to top; the
        // search below still runs with "b".
        val forceRefresh = query != lastSearchQuery
        if (forceRefresh) {
            _action.value = ScrollToTopAfterListChange
        }
        // Runs on ioDispatcher, so results go out with postValue. On failure the view state is not
        // replaced, and loading stays true.
        viewModelScope.launch(ioDispatcher) {
            performSearch.invoke(lastSearchQuery).fold(
                ifLeft = { _error.postValue(ShowErrorAction(it)) },
                ifRight = { data ->
                    viewState.postValue(searchViewStateMaker.invoke(data, lastSearchQuery))
                },
            )
        }
    }
    // A drag on the result list closes the keyboard.
    fun onRecyclerViewMoved() {
        _action.value = SearchAction.CloseKeyboard
    }

    /**
     * Remembers each section seen fully while scrolling, once; the tracker has no search
     * impression event to report it with.
     */
    fun sectionBecameVisible(position: Int) {
        // A null state or an out-of-range position ends here without recording anything.
        val section = viewState.value?.sections?.getOrNull(position) ?: return
        trackSearchScrolledInteractor.trackedIds.add(section.id)
    }

    fun onSearchResultClicked(teaserTargetId: String, sectionId: String) {

        viewModelScope.launch(ioDispatcher) {
            // Inside either, raise and bind stop the block at the first failure and make it a Left
            // error.
            val either = either {
                // The click cannot be resolved without the locally cached search data.
                val searchData = handleSearchClicked.repo.getLocal()
                    ?: raise(LfvpError.Generic("No search result was cached locally"))
                val (searchResult, position) = handleSearchClicked.fetchSearchResults
                    .invoke(teaserTargetId, sectionId).bind()
                with(searchResult.teasers) {
                    find { it.detailId == teaserTargetId }
                }
                // This is -1 when no cached section has this id, and -1 is passed to analytics
                // unchanged.
                val index = searchData.results.indexOfFirst {
                    it.generatedId == sectionId
                }
                // The navigation target comes from the fetched position, not from teaserTargetId.
                val details = GoToDetails(position.detailId)
                handleSearchClicked.analyticsTracker.onSearchResultClicked(
                    searchData.query.orEmpty(),
                    searchResult.teasers.size,
                    position,
                    searchResult.type,
                    searchData.metaData,
                    index,
                )
                // This is the block's result, so a Right posts this navigation action.
                details
            }
            either
                .fold(
                    ifLeft = { _error.postValue(ShowErrorAction(it)) },
                    ifRight = { _action.postValue(it) },
                )
        }
        // This uses backgroundScope instead of viewModelScope and runs beside the click handling
        // above, with no order between the two.
        backgroundScope.launch(ioDispatcher) {
            syncClickedSearchResult.invoke(teaserTargetId, sectionId)
        }
    }
}
