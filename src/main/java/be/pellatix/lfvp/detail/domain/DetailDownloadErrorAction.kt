/*
 * Closed set of actions: a `when` over it must cover every subtype, so adding one makes each
 * exhaustive `when` handle it.
 */
package be.pellatix.lfvp.detail.domain

sealed class DetailDownloadErrorAction {
    /**
     * Delete and Retry carry only the download id, while AddToQueue variants carry the full
     * Detail.
     */
    data class Delete(
        val downloadId: String
    ) : DetailDownloadErrorAction()

    data class Retry(
        val downloadId: String
    ) : DetailDownloadErrorAction()

    data object GoToDownloads : DetailDownloadErrorAction()

    data object GoToSettings : DetailDownloadErrorAction()

    data class AddToQueue(
        val detail: Detail
    ) : DetailDownloadErrorAction()

    /**
     * Also carries the chosen season and episode alongside their Detail.
     */
    data class AddToQueueEpisode(
        val detail: Detail,
        val season: Detail.Season,
        val episode: Detail.Season.Episode
    ) : DetailDownloadErrorAction()

    data object Cancel : DetailDownloadErrorAction()
}
