package be.pellatix.lfvp.details.presentation

import arrow.core.Either
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details

/**
 * Handles season selection. Logs a click event, shows the season as loading
 * and lets the details interactor load it.
 * @param seasonIndex The index of the season to select and load.
 */
suspend fun DefaultDetailsViewModel.selectSeason(
    seasonIndex: Int,
) {
    val cached: Either<DetailError, Details> =
        cachedDetails?.let { Either.Right(it) } ?: Either.Left(DetailError.NoCachedItem)
    val details = when (cached) {
        is Either.Right -> cached.value
        is Either.Left -> {
            handleFailure(cached.value)
            return
        }
    }

    // Selecting the season that is already selected returns before logging, so it records no click
    // and triggers no reload.
    if (details.getCurrentSelectedSeasonIndex() == seasonIndex) return

    callbacks.logDetailSeasonSelectEvent(
        detailId = details.id, selectedIndex = seasonIndex
    )

    // The loading state is emitted before onSeasonSelected is called, so the season already shows
    // as loading when the interactor starts.
    _detailsViewState.emit(
        viewState.copy(
            detailsViewState = viewStateProcessor.loadingSeason(
                viewState.detailsViewState,
                details,
                seasonIndex,
            )
        )
    )
    detailsInteractor.onSeasonSelected(details, seasonIndex, seasonCache)
}
