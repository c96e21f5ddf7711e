package be.pellatix.lfvp.explore.interactor

/**
 * Where a click on an explore item leads: a collection (genre) or a detail.
 */
sealed class HandleExploreItemClickInteractorResult {
    data class NavigateToCollection(val id: String) : HandleExploreItemClickInteractorResult()
    data class NavigateToDetails(val id: String) : HandleExploreItemClickInteractorResult()
}
