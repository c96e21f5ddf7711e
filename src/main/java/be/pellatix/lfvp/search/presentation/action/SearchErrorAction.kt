package be.pellatix.lfvp.search.presentation.action

import garnolin.lfvp.api.LfvpError

/**
 * Errors the search screen shows, apart from its other actions.
 */
sealed class SearchErrorAction {

    /**
     * Wraps the LfvpError as is.
     */
    data class ShowErrorAction(val error: LfvpError) : SearchErrorAction()
}
