/*
 * Keeps the search screen's view state and sends one-shot actions, leaving the decisions to the
 * injected interactors. A query from onScreenShown or onSearchTextChanged goes through
 * setCurrentQuery, which updates back-press interception and passes the query to the query-entered
 * interactor. Focus, key, submit and back-press events are turned into view-state copies or
 * actions on the shared action stream.
 */
package be.pellatix.lfvp.searchcontainer

import android.view.KeyEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import be.pellatix.lfvp.common.domain.util.SingleLiveEvent
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerAction
import be.pellatix.lfvp.searchcontainer.domain.SearchContainerViewState

class SearchContainerViewModel(
    private val analyticsTracker: AppCommonSearchCallbacks,
    private val searchContainerDeviceInfoProvider: SearchContainerDeviceInfoProvider,
    private val queryEnteredInteractor: SearchQueryEnteredInteractor,
    private val searchBarFocusChangedInteractor: SearchBarFocusChangedInteractor,
    private val backPressInteractor: SearchRootBackPressInteractor,
    private val searchSubmitInteractor: SearchSubmitInteractor,
) : ViewModel() {

    /**
     * Built lazily, so the focus interactor is first asked about the back button when viewState is
     * first read, not when the view model is created.
     */
    private val viewStateDelegate = lazy {
        MutableLiveData(
            SearchContainerViewState(
                isLoadingIndicatorVisible = false,
                isBackButtonVisible = searchBarFocusChangedInteractor.shouldShowBackbutton(),
                shouldInterceptBackpress = true,
            )
        )
    }
    val viewState: MutableLiveData<SearchContainerViewState> by viewStateDelegate
    private val _action = SingleLiveEvent<SearchContainerAction>()
    val action: SingleLiveEvent<SearchContainerAction> = _action

    /**
     * Starts empty, so a first query of "" changes nothing and triggers no interactor call.
     */
    var currentQuery = ""

    fun showLoading(loading: Boolean) {
        viewState.value = viewState.value?.copy(isLoadingIndicatorVisible = loading)
    }

    fun onScreenShown(query: String?) {
        if (query != null) {
            setCurrentQuery(query)
        }
        analyticsTracker.screenshown()
    }

    internal fun setCurrentQuery(query: String) {
        // A repeated identical query is ignored, so the interactor is not asked again and no
        // duplicate actions are sent.
        if (currentQuery != query) {
            currentQuery = query
            // On TV the back press is only intercepted while a query is entered
            viewState.value = viewState.value?.copy(shouldInterceptBackpress = !searchContainerDeviceInfoProvider.isTv() || !query.isBlank())
            queryEntered(currentQuery)
        }
    }

    fun onSearchTextChanged(text: String?) {
        // A null text counts as an empty query, which clears a query that was set before.
        setCurrentQuery(text.orEmpty())
    }

    fun onSearchFocusChanged(hasFocus: Boolean) {
        viewState.value = viewState.value?.copy(isBackButtonVisible = searchBarFocusChangedInteractor.shouldShowBackbutton(hasFocus))
    }

    /**
     * On TV, down from the search bar moves focus on to the results.
     */
    fun onKeyPress(keyCode: Int) {
        // A blank or whitespace-only query leaves the key unhandled, and so do other keys and
        // non-TV devices.
        if (searchContainerDeviceInfoProvider.isTv() && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && currentQuery.isNotBlank()) {
            _action.value = SearchContainerAction.FocusPagerItem
        }
    }

    fun onSearchSubmitted(touchExplorationEnabled: Boolean) {
        // A null result sends no action.
        searchSubmitInteractor.onSearchSubmitted(touchExplorationEnabled)?.let { _action.value = it }
    }

    fun onBackPressed() {
        // Actions are sent one by one in the order the interactor returns them, and an empty
        // result sends none.
        for (action in backPressInteractor.onBackPressed(currentQuery)) {
            _action.value = action
        }
    }

    private fun queryEntered(query: String) {
        for (action in queryEnteredInteractor.onSearchQueryEntered(query)) {
            _action.value = action
        }
    }
}
