/*
 * Serializable choices for responding to a download error: Delete and Retry name the download they
 * target, and Close carries no data.
 */
package be.pellatix.lfvp.download.domain

import kotlinx.serialization.Serializable

@Serializable
sealed class DownloadErrorAction {
    @Serializable
    class Close : DownloadErrorAction()

    @Serializable
    data class Delete(val downloadId: String) : DownloadErrorAction()

    @Serializable
    data class Retry(val downloadId: String) : DownloadErrorAction()
}
