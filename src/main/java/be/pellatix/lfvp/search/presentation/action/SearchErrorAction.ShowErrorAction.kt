package be.pellatix.lfvp.search.presentation.action

import garnolin.lfvp.api.LfvpError

/**
 * Wraps the LfvpError as is; unlike GoToDetails it does not extend SearchAction.
 */
data class ShowErrorAction(val error: LfvpError)
