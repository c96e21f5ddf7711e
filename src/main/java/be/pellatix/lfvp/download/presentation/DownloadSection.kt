/*
 * Models the rows of a downloads screen as one sealed hierarchy, each row exposing an id through
 * ViewStateDiffable so a list diff can match rows across updates. Rows with content are data
 * classes compared field by field, while the empty state, disclaimer and details link use fixed
 * ids and so always match their earlier selves.
 */
package be.pellatix.lfvp.download.presentation

import be.garnolin.streamz.R
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewState
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffable

sealed class DownloadSection : ViewStateDiffable {

    data class Header(
        override val id: String,
        val title: String,
    ) : DownloadSection()

    /**
     * The thumbnail state is narrowed to PrimaryIcon, so a program row can only show the bin icon
     * or no button.
     */
    data class ProgramItem(
        override val id: String,
        val programId: String,
        val title: String,
        val image: String?,
        val metaData: ArrayList<String>,
        val isItemClickable: Boolean,
        val thumbnailButtonState: ThumbnailButtonState.PrimaryIcon?,
        val isEditing: Boolean,
        val accessibilityActionLabel: Int?,
    ) : DownloadSection()

    /**
     * Any ThumbnailButtonState is accepted here, so a download row can show a secondary icon, a
     * download-state icon or the bin icon.
     */
    data class DownloadItem(
        override val id: String,
        val title: String,
        val image: String?,
        val metaData: ArrayList<String>,
        val userProgress: Float,
        val isUserProgressVisible: Boolean,
        val isDownloadProgressVisible: Boolean,
        val downloadButtonProgress: Int,
        val isRemovingProgressVisible: Boolean,
        val thumbnailButtonState: ThumbnailButtonState?,
        val isItemClickable: Boolean,
        val isThumbnailClickable: Boolean,
        val isErrorButtonVisible: Boolean,
        val isErrorButtonClickable: Boolean,
        val isEditing: Boolean,
        val accessibilityActionLabel: Int?,
    ) : DownloadSection()

    data class NoDownloads(
        val title: String,
        val subtitle: String,
        val showButton: Boolean,
    ) : DownloadSection() {
        /**
         * The id never changes, so the diff keeps this as the same row while the generated equals
         * still compares title, subtitle and showButton.
         */
        override val id: String
            get() = "no_downloads_diff_id"

        // The hash starts from a fixed seed that stands for the constant id.
        override fun hashCode(): Int {
            // Rows whose three fields are equal get equal hashes, as the data class equals needs.
            var result = (-377569507 + title.hashCode()) * 31
            result = (result + subtitle.hashCode()) * 31
            return result + showButton.hashCode()
        }

        override fun toString(): String =
            "NoDownloads(id=$id, title=$title, subtitle=$subtitle, showButton=$showButton)"
    }

    /**
     * A data object has a single instance with generated equals, hashCode and toString, so only
     * the id is defined.
     */
    data object Disclaimer : DownloadSection() {
        override val id: String
            get() = "disclaimer_diff_id"
    }

    class DetailsLink : DownloadSection() {
        override val id: String
            get() = "details_link_diff_id"

        // All instances are equal, so the hash is a constant.
        override fun equals(other: Any?): Boolean = this === other || other is DetailsLink

        override fun hashCode(): Int = -655451347

        override fun toString(): String = "DetailsLink(id=details_link_diff_id)"
    }

    sealed class ThumbnailButtonState {
        data class SecondaryIcon(val resId: Int) : ThumbnailButtonState()
        data class DownloadIcon(val downloadState: DownloadViewState) : ThumbnailButtonState()

        // Always shows the bin icon; all instances are equal.
        class PrimaryIcon : ThumbnailButtonState() {
            override fun equals(other: Any?): Boolean = this === other || other is PrimaryIcon

            /**
             * Deriving the hash from the drawable id keeps it equal for every instance, matching
             * equals.
             */
            override fun hashCode(): Int = R.drawable.ic_streamz_bin.hashCode()

            override fun toString(): String = "PrimaryIcon(resId=${R.drawable.ic_streamz_bin})"
        }
    }
}
