/*
 * Models the failures a download button can report as a sealed hierarchy, so a `when` over Error
 * subtypes can be exhaustive.
 */
package be.pellatix.lfvp.download.domain

import garnolin.lfvp.api.LfvpError

sealed class DownloadButtonResult {
    sealed class Error : DownloadButtonResult() {
        data class Lfvp(val lfvpError: LfvpError) : Error()
        data class ConfirmCellularDownload(val episodeId: String?) : Error()
        /**
         * The type is fully qualified because the sibling class named DownloadError would
         * otherwise shadow the domain's DownloadError type.
         */
        data class DownloadError(val downloadId: String, val err: be.pellatix.lfvp.download.domain.DownloadError) : Error()
        data class DownloadFailedToDelete(val downloadId: String) : Error()
    }
}
