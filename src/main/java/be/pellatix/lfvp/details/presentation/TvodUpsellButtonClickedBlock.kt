/*
 * Opens the TVOD upsell screen for the loaded details. The button supplies the title and url, and
 * the cached details supply the id, name and my-list state, all packed into one
 * TvodUpsellFragment.Arg. Without cached details it only calls handleFailure with NoCachedItem.
 */
package be.pellatix.lfvp.details.presentation

import arrow.core.Either
import be.pellatix.lfvp.details.domain.Button
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details

internal suspend fun DefaultDetailsViewModel.onTvodUpsellButtonClicked(
    tvodUpsell: Button.TvodUpsell,
) {
    // Assert that there is a details item loaded. Otherwise we cannot show the TVOD upsell.
    val cached: Either<DetailError, Details> =
        cachedDetails?.let { Either.Right(it) } ?: Either.Left(DetailError.NoCachedItem)
    when (cached) {
        is Either.Right -> {
            val details = cached.value
            // Only this one navigation action is emitted, and no click event is logged on this
            // path.
            _actions.emit(
                DetailsAction.Navigation.OpenTvodUpsell(
                    TvodUpsellFragment.Arg(
                        tvodUpsell.title,
                        tvodUpsell.url,
                        details.id,
                        details.name,
                        details.addedToMyList,
                    )
                )
            )
        }
        is Either.Left -> handleFailure(cached.value)
    }
}
