/*
 * The commands the search container's interactors return for the screen to carry out: focus,
 * keyboard, back navigation, query clearing and navigation to results.
 */
package be.pellatix.lfvp.searchcontainer.domain

import android.view.View

/**
 * One-off actions the search container screen handles.
 */
sealed class SearchContainerAction {

    data object FocusPagerItem : SearchContainerAction()

    data object HideKeyboard : SearchContainerAction()

    data object GoBack : SearchContainerAction()

    data object ClearSearchBarFocus : SearchContainerAction()

    data object ClearSearchQuery : SearchContainerAction()

    data class ShowKeyBoard(val view: View) : SearchContainerAction()

    /**
     * The query is nullable, like the query argument of the inner search destination.
     */
    data class NavigateToSearch(val query: String?) : SearchContainerAction()
}
