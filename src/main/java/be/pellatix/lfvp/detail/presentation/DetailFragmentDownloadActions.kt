package be.pellatix.lfvp.detail.presentation

import be.pellatix.lfvp.detail.domain.DetailDownloadErrorAction

import androidx.navigation.fragment.findNavController

/**
 * The action must be a Delete or the cast throws; retryDownload likewise requires Retry and passes
 * the same tag.
 */
suspend fun DetailFragment.deleteDownload(action: DetailDownloadErrorAction) {
    callbacks.onDeleteDownloadClicked(
        (action as DetailDownloadErrorAction.Delete).downloadId,
        requireActivity(),
        findNavController(),
        "be.pellatix.lfvp.detail.presentation.DetailFragment#UNIQUE_ERROR_TAG",
    )
}

suspend fun DetailFragment.retryDownload(action: DetailDownloadErrorAction) {
    callbacks.onRetryDownloadClicked(
        (action as DetailDownloadErrorAction.Retry).downloadId,
        requireActivity(),
        findNavController(),
        "be.pellatix.lfvp.detail.presentation.DetailFragment#UNIQUE_ERROR_TAG",
    )
}
