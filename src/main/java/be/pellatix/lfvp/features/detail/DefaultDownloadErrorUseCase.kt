/*
 * Builds the dialog for each detail-page DownloadError and maps a tapped button back to an action.
 * displayErrorForContent gives every button one of the tag constants. The companion's action reads
 * the tag together with the same error and resolves Retry and Delete against the error's
 * downloadId. The two halves must stay in step: a tag that action does not match falls through to
 * Cancel. Texts come from context string resources or from the StreamzErrorResourceProvider.
 */
package be.pellatix.lfvp.features.detail

import android.content.Context
import be.garnolin.streamz.R
import be.pellatix.lfvp.detail.domain.DetailDownloadErrorAction
import be.pellatix.lfvp.detail.domain.DownloadError
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData.Button.Type
import be.pellatix.streamz.components.error.StreamzErrorResourceProvider

/**
 * The phone detail page's download errors as dialogs: a download over mobile data asks first; a
 * full disk offers a retry, a reached maximum the removal. Each button's tag names the
 * [DetailDownloadErrorAction] it stands for ([action] turns it back).
 */
class DefaultDownloadErrorUseCase(
    private val context: Context,
    private val resources: StreamzErrorResourceProvider,
) : DownloadErrorUseCase {

    /**
     * Because this when is an expression, it must cover every DownloadError subtype. The cellular
     * confirmation has no icon, while the others use ic_streamz_error. In the insufficient-space
     * and per-video dialogs, the button labelled cancel carries DELETE, so action turns it into
     * Delete when the error has a downloadId.
     */
    override fun displayErrorForContent(error: DownloadError, assetId: String): ErrorViewData = when (error) {
        is DownloadError.ConfirmCellularDownload -> ErrorViewData(
            context.getString(R.string.download_cellular_title), assetId, null, context.getString(R.string.download_cellular_message),
            listOf(button(context.getString(R.string.download_cellular_confirm), Type.Primary, ADD_TO_QUEUE), button(resources.cancelDownload, Type.Secondary, CANCEL)),
        )
        is DownloadError.InsufficientSpaceRemaining -> ErrorViewData(
            resources.insufficientStorageDownloadsTitle, assetId, R.drawable.ic_streamz_error, resources.insufficientStorageDownloadsSubtitle,
            listOf(button(resources.retryDownload, Type.Primary, RETRY), button(resources.cancelDownload, Type.Secondary, DELETE)),
        )
        is DownloadError.MaxAmountDownloadsAccount -> ErrorViewData(
            context.getString(R.string.error_max_downloads_account, error.max), assetId, R.drawable.ic_streamz_error, resources.maxAmountDownloadsAccountSubtitle,
            listOf(button(resources.deleteDownload, Type.Secondary, DELETE), button(resources.close, Type.Secondary, CANCEL)),
        )
        is DownloadError.MaxAmountDownloadsVideo -> ErrorViewData(
            context.getString(R.string.error_max_downloads_title, error.max), assetId, R.drawable.ic_streamz_error, null,
            listOf(button(resources.cancelDownload, Type.Secondary, DELETE)),
        )
        is DownloadError.Generic -> ErrorViewData(
            resources.unkownDownloadsTitle, assetId, R.drawable.ic_streamz_error, null,
            listOf(button(resources.retryDownload, Type.Primary, RETRY), button(resources.deleteDownload, Type.Secondary, DELETE)),
        )
        is DownloadError.Lfvp -> ErrorViewData(
            resources.unkownDownloadsTitle, assetId, R.drawable.ic_streamz_error, null,
            listOf(button(resources.close, Type.Secondary, CANCEL)),
        )
    }

    /**
     * The arguments go positionally into ErrorViewData.Button as text, type and tag.
     */
    private fun button(text: String, type: Type, tag: String) = ErrorViewData.Button(text, type, tag)

    companion object {
        // The tag values only need to be distinct from one another and identical to what action
        // compares against.
        const val ADD_TO_QUEUE = "download_error_add_to_queue"
        const val RETRY = "download_error_retry"
        const val DELETE = "download_error_delete"
        const val CANCEL = "download_error_cancel"

        /** The action a button of the error's dialog stands for. */
        fun action(error: DownloadError, tag: String): DetailDownloadErrorAction = when {
            // ADD_TO_QUEUE needs a cellular confirmation: Detail gives AddToQueue and Episode
            // gives AddToQueueEpisode. The same tag on any other error matches no later branch and
            // ends in Cancel.
            tag == ADD_TO_QUEUE && error is DownloadError.ConfirmCellularDownload.Detail -> DetailDownloadErrorAction.AddToQueue(error.detail)
            tag == ADD_TO_QUEUE && error is DownloadError.ConfirmCellularDownload.Episode ->
                DetailDownloadErrorAction.AddToQueueEpisode(error.detail, error.season, error.episode)
            // Retry needs an id. For example, Generic with downloadId "d1" gives Retry("d1"),
            // while Lfvp, a cellular confirmation, or a null id gives Cancel. The DELETE branch
            // below works the same way.
            tag == RETRY -> error.downloadId?.let { DetailDownloadErrorAction.Retry(it) } ?: DetailDownloadErrorAction.Cancel
            tag == DELETE -> error.downloadId?.let { DetailDownloadErrorAction.Delete(it) } ?: DetailDownloadErrorAction.Cancel
            else -> DetailDownloadErrorAction.Cancel
        }

        // Inside each branch, downloadId is the smart-cast subtype's own property, not a recursive
        // call to this extension. Lfvp and cellular confirmations carry no id.
        private val DownloadError.downloadId: String?
            get() = when (this) {
                is DownloadError.Generic -> downloadId
                is DownloadError.InsufficientSpaceRemaining -> downloadId
                is DownloadError.MaxAmountDownloadsAccount -> downloadId
                is DownloadError.MaxAmountDownloadsVideo -> downloadId
                is DownloadError.Lfvp, is DownloadError.ConfirmCellularDownload -> null
            }
    }
}
