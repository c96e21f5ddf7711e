/*
 * Turns any exception from a download request into a Download.Failed.FailureReason. The structured
 * code in a RequestException.Butter body takes precedence, and the exception text is used
 * otherwise.
 */
package net.pellatix.popcorn.player.exoplayer.download.util

import net.pellatix.popcorn.download.domain.Download
import net.pellatix.popcorn.exception.RequestException

internal object ButterFailureReasonUtil {
    fun createFailureReasonFromException(exception: Exception): Download.Failed.FailureReason {
        val butterException = exception as? RequestException.Butter

        val butterResponseCode = butterException?.body?.code
        val butterMaxNumberOfDownloads = butterException?.body?.maximumDownloads

        // Both limit reasons need the matching code and a maximum count. A limit code without a
        // count falls through to ButterError with the raw code.
        return if (butterResponseCode == RequestException.MAX_AMOUNT_DOWNLOADS_ACCOUNT && butterMaxNumberOfDownloads != null) {
            Download.Failed.FailureReason.MaxAmountDownloadsAccount(butterMaxNumberOfDownloads)
        } else if (butterResponseCode == RequestException.MAX_AMOUNT_DOWNLOADS_VIDEO && butterMaxNumberOfDownloads != null) {
            Download.Failed.FailureReason.MaxAmountDownloadsVideo(butterMaxNumberOfDownloads)
        } else if (butterResponseCode != null) {
            Download.Failed.FailureReason.ButterError(butterResponseCode)
        } else {
            // Reached for any exception that is not a Butter one, or a Butter one with no body
            // code. It uses the message, or toString when the message is null.
            Download.Failed.FailureReason.Other(exception.message ?: exception.toString())
        }
    }
}
