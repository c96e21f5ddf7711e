/*
 * Detail failures: a wrapped LfvpError, a parsing failure with reason text, or a failed delete.
 */
package be.pellatix.lfvp.detail.domain

import garnolin.lfvp.api.LfvpError

sealed interface DetailError {
    data class Lfvp(
        val lfvpError: LfvpError
    ) : DetailError

    data class Parsing(
        val reason: String
    ) : DetailError

    data object DownloadFailedToDelete : DetailError
}
