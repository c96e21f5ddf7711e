/*
 * Failures when checking whether a download may go ahead: the response could not be parsed, or the
 * remote call returned an LfvpError.
 */
package be.pellatix.lfvp.download.domain

import garnolin.lfvp.api.LfvpError

sealed class DownloadRedirectionError {
    data object Parsing : DownloadRedirectionError() {
        override fun toString(): String =
            "Parsing(cause=Eligibility parsing failed: upsell should not be null when download is not allowed)"
    }

    data class Remote(val error: LfvpError) : DownloadRedirectionError()
}
