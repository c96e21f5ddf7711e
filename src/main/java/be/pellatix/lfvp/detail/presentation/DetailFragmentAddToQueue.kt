package be.pellatix.lfvp.detail.presentation

import arrow.core.Either

import be.pellatix.lfvp.detail.domain.DetailDownloadErrorAction
import be.pellatix.lfvp.detail.domain.DownloadError
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState

suspend fun DetailFragment.addToQueueDownload(
    action: DetailDownloadErrorAction,
    currState: DetailViewState.Content.Mobile
) {
    // Throws ClassCastException for any variant other than AddToQueue, so callers must dispatch by
    // type first.
    val detail = (action as DetailDownloadErrorAction.AddToQueue).detail
    val result = requireNotNull(callbacks.detailDownloadHelper).onDownloadClicked(
        detail,
        true,
    )

    // Success changes nothing here; only a Left is reported, and its value must be a DownloadError
    // or the cast throws.
    if (result is Either.Left) {
        viewModel.onDownloadErrorOccurred(
            currState,
            result.value as DownloadError,
        )
    }
}

suspend fun DetailFragment.addToQueueEpisodeDownload(
    action: DetailDownloadErrorAction,
    currState: DetailViewState.Content.Mobile
) {
    val addToQueueEpisodeAction = action as DetailDownloadErrorAction.AddToQueueEpisode
    val result = requireNotNull(callbacks.detailDownloadHelper).onEpisodeDownloadClicked(
        addToQueueEpisodeAction.detail,
        addToQueueEpisodeAction.season,
        addToQueueEpisodeAction.episode,
        true,
    )
    if (result is Either.Left) {
        viewModel.onDownloadErrorOccurred(
            currState,
            result.value as DownloadError,
        )
    }
}
