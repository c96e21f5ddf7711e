package be.pellatix.lfvp.search.presentation.action

/**
 * One-off actions the search screen handles.
 */
sealed class SearchAction {

    data object CloseKeyboard : SearchAction()

    /**
     * Carries only the id of the detail to open; no other data travels with this action.
     */
    data class GoToDetails(val detailId: String) : SearchAction()

    data object ScrollToTopAfterListChange : SearchAction()
}
