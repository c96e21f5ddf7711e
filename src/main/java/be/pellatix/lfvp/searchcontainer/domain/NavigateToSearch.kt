package be.pellatix.lfvp.searchcontainer.domain

/**
 * Query is nullable, so navigation without a search term is allowed.
 */
data class NavigateToSearch(val query: String?) : SearchContainerAction()
