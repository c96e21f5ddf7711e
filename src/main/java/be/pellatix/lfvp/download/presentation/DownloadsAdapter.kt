/*
 * Shows a downloads list in a RecyclerView, where each row is one DownloadSection variant.
 * getItemViewType returns a layout resource id, onCreateViewHolder inflates that same id and picks
 * the matching holder, and onBindViewHolder copies the section's fields into the holder's views.
 * Taps on bound rows go to one shared listener, the hosting OfflineDownloadsBaseFragment, with the
 * item and the holder's position at tap time.
 */
package be.pellatix.lfvp.download.presentation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.ProgressBarComposeView
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText
import coil3.load
import timber.log.Timber

import java.util.NoSuchElementException

class DownloadsAdapter(listener: DownloadItemListener) :
    ListAdapter<DownloadSection, DownloadItemViewHolder>(EqualityItemCallback()) {

    /**
     * The interface argument is narrowed to OfflineDownloadsBaseFragment, so the adapter can only
     * be built with that fragment type or a subclass; any other listener makes construction throw
     * ClassCastException.
     */
    val listener: OfflineDownloadsBaseFragment = listener as OfflineDownloadsBaseFragment

    private fun ImageView.loadRemoteImage(url: String?) {
        load(url)
    }

    /**
     * Using the layout id as the view type lets onCreateViewHolder inflate it directly. The when
     * has no else, so a new DownloadSection variant needs a layout here before the code compiles.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DownloadSection.Header -> R.layout.download_list_season_header
            is DownloadSection.ProgramItem -> R.layout.download_item_program
            is DownloadSection.DownloadItem -> R.layout.download_item
            is DownloadSection.DetailsLink -> R.layout.download_go_to_program_item
            is DownloadSection.NoDownloads -> R.layout.download_empty
            // Matched by equality rather than by type, as a single instance.
            DownloadSection.Disclaimer -> R.layout.download_item_disclaimer
        }
    }

    /**
     * The first two branches check both holder and item type, while Header and Empty cast the item
     * directly and rely on getItemViewType having picked the matching layout. GoToProgram and
     * Disclaimer holders get nothing bound here.
     */
    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
        if (holder is DownloadItemViewHolder.Item && getItem(position) is DownloadSection.DownloadItem) {
            val item = getItem(position) as DownloadSection.DownloadItem

            val imageContainer = holder.imageContainer
            val userProgressBar = holder.userProgressBar
            val errorButton = holder.errorButton
            val thumbnailButton = holder.thumbnailButton
            with(thumbnailButton) {
                val thumbnailButtonState = item.thumbnailButtonState
                // With a state, the button is shown and its callbacks are rebuilt on every bind.
                // Without one it is hidden with INVISIBLE, which keeps its layout space so the row
                // does not shift.
                if (thumbnailButtonState != null) {
                    visibility = View.VISIBLE
                    bind(thumbnailButtonState)
                    // Callbacks read absoluteAdapterPosition when tapped, not the bound position,
                    // so they report where the row sits after later list changes.
                    onDownloadIconClick = {
                        listener.onThumbnailDownloadClicked(
                            holder.absoluteAdapterPosition,
                            item
                        )
                    }
                    onIconClick = {
                        listener.onThumbnailIconClicked(
                            holder.absoluteAdapterPosition,
                            item
                        )
                    }
                } else {
                    visibility = View.INVISIBLE
                }
            }
            with(holder.image) {
                loadRemoteImage(item.image)
            }
            holder.title.apply {
                with(item.title) {
                    text = this
                    // Replaces the spoken label of the click action, formatting the label resource
                    // with the title as its argument; a null resource leaves the label null.
                    // Returning true marks the action as handled.
                    ViewCompat.replaceAccessibilityAction(
                        holder.itemView,
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                        item.accessibilityActionLabel?.let { holder.itemView.context.getString(it, this) },
                    ) { _, _ ->
                        listener.onItemClicked(
                            holder.absoluteAdapterPosition,
                            item
                        )
                        true
                    }
                }
            }

            holder.metaDataTextLayout.bind(item.metaData.map { MetaDataText(it) })

            with(userProgressBar) {
                bind(ProgressBarComposeView.Progress(item.userProgress))
                // GONE here, unlike the thumbnail button, removes the bar from layout when it is
                // hidden.
                visibility = if (item.isUserProgressVisible) View.VISIBLE else View.GONE
            }

            errorButton.setOnClickListener {
                listener.onErrorButtonClicked(holder.absoluteAdapterPosition, item)
            }
            errorButton.visibility = if (item.isErrorButtonVisible) View.VISIBLE else View.GONE
            // This must come after setOnClickListener, which makes a view clickable; set earlier,
            // a false value would be undone.
            errorButton.isClickable = item.isErrorButtonClickable

            holder.itemView.setOnClickListener {
                listener.onItemClicked(
                    holder.absoluteAdapterPosition,
                    item
                )
            }
            // Comes after the listener for the same reason as the error button. The accessibility
            // action above still calls onItemClicked whatever this flag is.
            holder.itemView.isClickable = item.isItemClickable

            imageContainer.setOnClickListener {
                listener.onThumbnailClicked(
                    holder.absoluteAdapterPosition,
                    item
                )
            }
            imageContainer.isClickable = item.isThumbnailClickable

            // isVisible hides with GONE, so the overlay and spinner take no space outside editing
            // or removal.
            holder.editingOverlay.isVisible = item.isEditing
            holder.deletionProgress.isVisible = item.isRemovingProgressVisible
        } else if (holder is DownloadItemViewHolder.ProgramItem && getItem(position) is DownloadSection.ProgramItem) {
            // Program rows wire only the icon callback on the thumbnail button and format the
            // accessibility label without the title.
            val item = getItem(position) as DownloadSection.ProgramItem

            val thumbnailButton = holder.thumbnailButton
            with(thumbnailButton) {
                val thumbnailButtonState = item.thumbnailButtonState
                if (thumbnailButtonState != null) {
                    visibility = View.VISIBLE
                    bind(thumbnailButtonState)
                    onIconClick = {
                        listener.onThumbnailIconClicked(
                            holder.absoluteAdapterPosition,
                            item
                        )
                    }
                } else {
                    visibility = View.INVISIBLE
                }
            }
            with(holder.image) {
                loadRemoteImage(item.image)
            }
            with(holder.title) {
                text = item.title
            }
            holder.metaDataTextLayout.bind(item.metaData.map { MetaDataText(it) })

            with(holder.itemView) {
                ViewCompat.replaceAccessibilityAction(
                    this,
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                    item.accessibilityActionLabel?.let { context.getString(it) },
                ) { _, _ ->
                    listener.onItemClicked(
                        holder.absoluteAdapterPosition,
                        item
                    )
                    true
                }
            }
            holder.itemView.setOnClickListener {
                listener.onItemClicked(
                    holder.absoluteAdapterPosition,
                    item
                )
            }
            holder.itemView.isClickable = item.isItemClickable
            // No isClickable is set after this listener, so the image container stays clickable
            // for every program item.
            holder.imageContainer.setOnClickListener {
                listener.onThumbnailClicked(
                    holder.absoluteAdapterPosition,
                    item
                )
            }
            holder.editingOverlay.isVisible = item.isEditing
        } else if (holder is DownloadItemViewHolder.Header) {
            // Unchecked cast; a Header holder is only created for the header layout, which
            // getItemViewType gives only to Header items.
            val item = getItem(position) as DownloadSection.Header

            holder.headerTextView.text = item.title
        } else if (holder is DownloadItemViewHolder.Empty) {
            val item = getItem(position) as DownloadSection.NoDownloads
            holder.title.text = item.title
            holder.subtitle.text = item.subtitle
            holder.btnStartDownloading.isVisible = item.showButton
        }
    }

    /**
     * Inflates viewType as a layout id without attaching it to parent, then wraps the view in the
     * holder for that layout; an unknown id throws NoSuchElementException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadItemViewHolder {
        val listener = listener
        try {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(viewType, parent, false)
            return when (viewType) {
                R.layout.download_item -> {
                    DownloadItemViewHolder.Item(
                        view,
                        listener = listener as DownloadItemListener
                    )
                }

                R.layout.download_item_program -> {
                    DownloadItemViewHolder.ProgramItem(
                        view,
                        listener = listener as DownloadItemListener
                    )
                }

                R.layout.download_go_to_program_item -> {
                    // Requires the host to be a DownloadsProgramFragment; with any other
                    // OfflineDownloadsBaseFragment this cast throws, and the error is logged and
                    // rethrown below.
                    DownloadItemViewHolder.GoToProgram(
                        view,
                        listener = listener as DownloadsProgramFragment
                    )
                }

                R.layout.download_list_season_header -> {
                    DownloadItemViewHolder.Header(view)
                }

                R.layout.download_item_disclaimer -> {
                    DownloadItemViewHolder.Disclaimer(view)
                }

                R.layout.download_empty -> {
                    DownloadItemViewHolder.Empty(view) {
                        this@DownloadsAdapter.listener.onStartDownloadsClicked()
                    }
                }

                else -> throw NoSuchElementException("Cannot create viewholder for type $viewType")
            }
        } catch (e: Throwable) {
            // Catches everything, including inflation failures and the unknown-type case, and logs
            // it wrapped with the view type. It then rethrows the original, so the crash still
            // propagates.
            Timber.e(
                Exception("Crash while inflating view $viewType", e)
            )
            throw e
        }
    }
}

/** Diff callback that compares list items by equality; shared by the download and explore lists. */
internal class EqualityItemCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    /**
     * Identity is full equality, so an item whose fields change counts as a removal plus an
     * insertion rather than a change in place. areContentsTheSame is then only asked about items
     * that are already equal.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
