package be.pellatix.lfvp.search.presentation

import androidx.compose.animation.TargetData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import arrow.core.raise.ListAccumulate
import arrow.core.raise.either

import be.pellatix.lfvp.common.domain.util.SingleLiveEvent
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.search.domain.SearchData
import be.pellatix.lfvp.search.interactor.DefaultFetchSearchResultsInteractor
import be.pellatix.lfvp.search.presentation.action.SearchAction
import be.pellatix.lfvp.search.presentation.action.SearchAction.ScrollToTopAfterListChange
import be.pellatix.lfvp.search.presentation.action.SearchAction.GoToDetails
import be.pellatix.lfvp.search.presentation.action.SearchErrorAction
import be.pellatix.lfvp.search.presentation.action.SearchErrorAction.ShowErrorAction
import be.pellatix.lfvp.search.presentation.viewstate.SearchViewState

import com.google.android.gms.cast.zzbh
import com.google.android.gms.internal.gtm.zzbv

import garnolin.lfvp.api.LfvpError

import io.ktor.events.Events

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.internal.ContextScope

class SearchViewModel(
    val query: String,
    val performSearch: DefaultFetchSearchResultsInteractor,
    val handleSearchClicked: ListAccumulate,
    val syncClickedSearchResult: zzbv,
    val trackSearchScrolledInteractor: TargetData,
    val searchViewStateMaker: zzbh,
    val ioDispatcher: CoroutineDispatcher,
    val backgroundScope: ContextScope,
) : ViewModel() {

    /**
     * Starts with no query searched and isFirstLoading true until the first result is posted.
     */
    val viewState = MutableLiveData<SearchViewState?>(
        SearchViewState(
            lastSearchedQuery = null,
            searchResults = emptyList(),
            isFirstLoading = true,
        ),
    )

    private val _action = SingleLiveEvent<SearchAction>()
    val action: SingleLiveEvent<SearchAction> = _action
    private val _error = SingleLiveEvent<SearchErrorAction>()
    val error: SingleLiveEvent<SearchErrorAction> = _error

    fun onScreenShown() {
        // Read before the copy below. A null lastSearchedQuery means nothing was searched yet, so
        // the constructor query is used.
        val lastSearchQuery = viewState.value?.lastSearchedQuery ?: query // if screen was previously opened, the last searched query is in the ViewState
        viewState.apply {
            value = value?.copy(isFirstLoading = true)
        }

        val forceRefresh = (viewState.value?.lastSearchedQuery ?: query) != lastSearchQuery
        if (forceRefresh) {
            _action.value = ScrollToTopAfterListChange
        }
        // Runs on ioDispatcher, so results go out with postValue. On failure the view state is not
        // replaced, and isFirstLoading stays true.
        viewModelScope.launch(ioDispatcher) {
            performSearch.invoke(lastSearchQuery).fold(
                ifLeft = { _error.postValue(ShowErrorAction(it)) },
                ifRight = {
                    val (data, metadata) = it
                    viewState.postValue(searchViewStateMaker.invoke(data, lastSearchQuery, metadata))
                },
            )
        }
    }
    fun onSearchResultClicked(teaserTargetId: String, sectionId: String) {

        viewModelScope.launch(ioDispatcher) {
            // Any raise or failed bind ends the block early, so neither the click callback nor
            // GoToDetails happens and only ShowErrorAction is posted.
            val either = either {
                val searchData = ((handleSearchClicked.raise as zzbv).zzb as Events).handlers as SearchData?
                    ?: raise(LfvpError.Generic("No search result was cached locally"))
                val (searchResult, position) = (handleSearchClicked.list as DefaultFetchSearchResultsInteractor)
                    .invoke(teaserTargetId, sectionId).bind()
                with(searchResult.teasers) {
                    find { it.detailId == teaserTargetId }
                }
                // indexOfFirst gives -1 when no result has this sectionId, and that -1 is passed
                // on as is.
                val index = searchData.results.indexOfFirst {
                    it.generatedId == sectionId
                }
                val details = GoToDetails(position.detailId)
                (handleSearchClicked.error as AppCommonSearchCallbacks).onSearchResultClicked(
                    searchData.query.orEmpty(),
                    searchResult.teasers.size,
                    position,
                    searchResult.type,
                    searchData.metaData,
                    index,
                )
                // The last expression is the Right value, posted as the action.
                details
            }
            either
                .fold(
                    ifLeft = { _error.postValue(ShowErrorAction(it)) },
                    ifRight = { _action.postValue(it) },
                )
        }
        // Launched in backgroundScope rather than viewModelScope, so the sync can outlive this
        // ViewModel; it starts whether or not the either block below fails.
        backgroundScope.launch(ioDispatcher) {
            syncClickedSearchResult.invoke(teaserTargetId, sectionId)
        }
    }
}
