/*
 * Handles a download tap for one episode. It requires cached details and passes them, with the
 * episode id and the cellular-confirmation flag, to the download interactor. Each interactor
 * failure is logged and mapped to one emitted action. Cellular confirmation and download errors
 * are shown with the error itself, while missing-episode and remote errors get the generic error
 * message.
 */
package be.pellatix.lfvp.details.presentation

import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.Details
import be.pellatix.lfvp.details.interactors.DownloadButtonClickedResult
import timber.log.Timber

private suspend fun DefaultDetailsViewModel.onDownloadClicked(
    episodeId: String,
    confirmedDownloadOnMobileConnection: Boolean,
) = either<DetailError, Details> {
    // When no details are cached, this raises NoCachedItem, which the fold hands to handleFailure,
    // so the interactor is never called.
    ensureNotNull(cachedDetails) { DetailError.NoCachedItem }
}.fold(
    ifLeft = { handleFailure(it) },
    ifRight = { details ->
        requireNotNull(onHandleDownloadClickedInteractor).handleOnDownloadClicked(
            details = details,
            episodeId = episodeId,
            confirmCellularDownload = confirmedDownloadOnMobileConnection,
        ).fold(
            ifLeft = { error ->
                Timber.w(error.toString())
                when (error) {
                    is DetailError.ConfirmCellularDownload,
                    is DetailError.DownloadError -> _actions.emit(DetailsAction.Error.ShowErrorAction(error))
                    is DetailError.NoEpisodeFound,
                    DetailError.NoEpisodeId,
                    is DetailError.Remote -> _actions.emit(
                        DetailsAction.Error.ShowErrorMessageAction(errorResourceProvider.genericErrorMessage)
                    )
                }
            },
            ifRight = {
                when (it) {
                    // A successful click emits no action from here.
                    DownloadButtonClickedResult.OK -> {}
                }
            },
        )
    },
)
