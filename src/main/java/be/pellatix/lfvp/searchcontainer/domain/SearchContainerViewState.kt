/*
 * Immutable screen flags that the view model changes only through copy.
 */
package be.pellatix.lfvp.searchcontainer.domain

data class SearchContainerViewState(
    val isLoadingIndicatorVisible: Boolean,
    val isBackButtonVisible: Boolean,
    val shouldInterceptBackpress: Boolean
)
