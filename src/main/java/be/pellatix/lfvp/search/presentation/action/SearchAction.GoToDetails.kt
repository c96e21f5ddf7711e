package be.pellatix.lfvp.search.presentation.action

/**
 * Carries only the id of the detail to open; no other data travels with this action.
 */
data class GoToDetails(val detailId: String) : SearchAction()
