package be.pellatix.lfvp.features.detail

import be.pellatix.lfvp.detail.domain.DownloadError
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData

/**
 * Turns a failed download of the detail's content into the error dialog the phone page shows.
 */
fun interface DownloadErrorUseCase {
    fun displayErrorForContent(error: DownloadError, assetId: String): ErrorViewData
}
