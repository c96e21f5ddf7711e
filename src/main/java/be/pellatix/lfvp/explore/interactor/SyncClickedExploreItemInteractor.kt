package be.pellatix.lfvp.explore.interactor

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import be.pellatix.lfvp.explore.datasource.DefaultExploreRepository
import garnolin.lfvp.api.LfvpError

/**
 * Checks that a clicked item is still in the cached explore page; the explore API takes nothing
 * back for a click.
 */
class SyncClickedExploreItemInteractor(private val repo: DefaultExploreRepository) {
    operator fun invoke(targetId: String, sectionId: String): Either<LfvpError, Unit> {
        val row = repo.cachedPage?.rows?.filterIsInstance<be.pellatix.lfvp.explore.domain.model.ExploreRow>()
            ?.firstOrNull { it.id == sectionId }
            ?: return LfvpError.Generic("No section found with id $sectionId").left()
        return if (row.items.any { it.id == targetId }) Unit.right() else LfvpError.Generic("Unable to find an item with id $targetId").left()
    }
}
