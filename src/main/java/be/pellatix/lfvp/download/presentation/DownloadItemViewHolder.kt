/*
 * Holds the views of each row kind of the downloads lists and looks them up once, when the holder
 * is built, so binding a row doesn't search the view tree again. Item and ProgramItem keep their
 * row's child views and the DownloadItemListener as public fields for the code that binds them.
 * GoToProgram and Empty wire their single button's click in their constructor. Header exposes its
 * text view, and Disclaimer keeps no views. Each layout inflated for a holder must contain the ids
 * its holder looks up, since a missing id makes the non-null property fail at construction.
 */
package be.pellatix.lfvp.download.presentation

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.ProgressBarComposeView
import be.pellatix.lfvp.download.presentation.downloadbutton.ThumbnailButtonComposeView
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataTextLayout

/** The holders of the downloads lists, one per row layout. */
sealed class DownloadItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Download row; besides the views it shares with ProgramItem, it looks up the deletion
     * progress bar, the user progress bar and the error button.
     */
    class Item(itemView: View, @JvmField val listener: DownloadItemListener) : DownloadItemViewHolder(itemView) {
        @JvmField val imageContainer: View = itemView.findViewById(R.id.download_item_image_container)
        @JvmField val editingOverlay: View = itemView.findViewById(R.id.download_item_editing_overlay)
        @JvmField val image: ImageView = itemView.findViewById(R.id.download_item_hero_image)
        @JvmField val title: AppCompatTextView = itemView.findViewById(R.id.download_item_title)
        @JvmField val thumbnailButton: ThumbnailButtonComposeView = itemView.findViewById(R.id.thumbnail_button)
        @JvmField val deletionProgress: ProgressBar = itemView.findViewById(R.id.download_item_deletion_progress_bar)
        @JvmField val userProgressBar: ProgressBarComposeView = itemView.findViewById(R.id.download_item_user_progress)
        @JvmField val metaDataTextLayout: MetaDataTextLayout = itemView.findViewById(R.id.meta_data_text_layout)
        @JvmField val errorButton: ImageView = itemView.findViewById(R.id.error_button)
    }

    /**
     * Program row holder. Unlike Item, it keeps no progress bar, error button or deletion spinner.
     */
    class ProgramItem(itemView: View, @JvmField val listener: DownloadItemListener) : DownloadItemViewHolder(itemView) {
        // These ids are the same ones the item holder looks up.
        @JvmField val imageContainer: View = itemView.findViewById(R.id.download_item_image_container)
        @JvmField val editingOverlay: View = itemView.findViewById(R.id.download_item_editing_overlay)
        @JvmField val image: ImageView = itemView.findViewById(R.id.download_item_hero_image)
        @JvmField val title: AppCompatTextView = itemView.findViewById(R.id.download_item_title)
        @JvmField val metaDataTextLayout: MetaDataTextLayout = itemView.findViewById(R.id.meta_data_text_layout)
        @JvmField val thumbnailButton: ThumbnailButtonComposeView = itemView.findViewById(R.id.thumbnail_button)
    }

    /**
     * Its listener is the program fragment itself, so a click on goToProgramButton calls
     * DownloadsProgramFragment.onGoToProgramClicked rather than a DownloadItemListener method.
     */
    class GoToProgram(itemView: View, @JvmField val listener: DownloadsProgramFragment) : DownloadItemViewHolder(itemView) {
        init {
            // The click handler is wired once at construction with this holder.
            itemView.findViewById<View>(R.id.goToProgramButton).setOnClickListener {
                listener.onGoToProgramClicked()
            }
        }
    }

    /**
     * Season header row; only its text view is kept.
     */
    class Header(itemView: View) : DownloadItemViewHolder(itemView) {
        @JvmField val headerTextView: AppCompatTextView = itemView.findViewById(R.id.download_program_season_header_text)
    }

    class Disclaimer(itemView: View) : DownloadItemViewHolder(itemView)

    /**
     * Empty-state row; the button calls the given lambda, so the owner decides what starting a
     * download does.
     */
    class Empty(itemView: View, @JvmField val onStartDownloadingButtonClicked: () -> Unit) : DownloadItemViewHolder(itemView) {
        @JvmField val title: AppCompatTextView = itemView.findViewById(R.id.title)
        @JvmField val subtitle: AppCompatTextView = itemView.findViewById(R.id.subtitle)
        @JvmField val btnStartDownloading: View = itemView.findViewById(R.id.btn_start_downloading)

        init {
            // The click listener is set once per holder, not on every bind.
            btnStartDownloading.setOnClickListener { onStartDownloadingButtonClicked() }
        }
    }
}
