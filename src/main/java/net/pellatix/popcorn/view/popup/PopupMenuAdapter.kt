/*
 * Feeds a RecyclerView with popup menu rows, mapping each row type to its own layout and view
 * holder. Assigning items rebinds the whole list. Clicks on entry rows go back through the
 * constructor callback with the bound entry.
 */
package net.pellatix.popcorn.view.popup

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.pellatix.popcorn.R

internal class PopupMenuAdapter(
    private val onItemClicked: (PopupMenuItem.Item) -> Unit,
) : RecyclerView.Adapter<PopupMenuAdapter.PopupMenuItemViewHolder>() {

    /**
     * Each assignment, even of an equal list, triggers a full rebind rather than item-level change
     * notifications.
     */
    var items: List<PopupMenuItem> = listOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /**
     * The view type chosen here is what lets onBindViewHolder cast items safely by holder class.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is PopupMenuItem.Title -> VIEW_TYPE_TITLE
        is PopupMenuItem.Item -> VIEW_TYPE_ITEM
        is PopupMenuItem.Separator -> VIEW_TYPE_SEPARATOR
    }

    override fun onBindViewHolder(holder: PopupMenuItemViewHolder, position: Int) = when (holder) {
        is PopupMenuItemViewHolder.TitleViewHolder -> holder.bind(items[position] as PopupMenuItem.Title)
        is PopupMenuItemViewHolder.ItemViewHolder -> holder.bind(items[position] as PopupMenuItem.Item)
        is PopupMenuItemViewHolder.SeparatorViewHolder -> {}
    }

    /**
     * Unknown types fail fast. Each layout is inflated without attaching, because RecyclerView
     * attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopupMenuItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_TITLE -> PopupMenuItemViewHolder.TitleViewHolder(
                requireNotNull(inflater.inflate(R.layout.video_player_popup_title_item, parent, false))
            )
            VIEW_TYPE_ITEM -> PopupMenuItemViewHolder.ItemViewHolder(
                requireNotNull(inflater.inflate(R.layout.video_player_popup_item, parent, false)),
                onItemClicked
            )
            VIEW_TYPE_SEPARATOR -> PopupMenuItemViewHolder.SeparatorViewHolder(
                requireNotNull(inflater.inflate(R.layout.video_player_popup_separator_item, parent, false))
            )
            else -> error("Unknown viewType: $viewType")
        }
    }

    /**
     * The class is sealed, so onBindViewHolder's when covers every holder class without an else
     * branch.
     */
    internal sealed class PopupMenuItemViewHolder(
        val view: View
    ) : RecyclerView.ViewHolder(view) {
        class TitleViewHolder(
            view: View,
        ) : PopupMenuItemViewHolder(view) {
            /**
             * The title layout's root view must itself be a TextView, or this cast throws.
             */
            private val titleTextView = view as TextView

            fun bind(item: PopupMenuItem.Title) {
                titleTextView.text = item.title
            }
        }

        class ItemViewHolder(
            view: View,
            private val onItemClicked: (PopupMenuItem.Item) -> Unit,
        ) : PopupMenuItemViewHolder(view) {
            private val title: TextView = view.findViewById(R.id.title)
            private val checkmark: ImageView = view.findViewById(R.id.icon)

            /**
             * The click listener is set on every bind, so it captures the entry currently shown
             * rather than one from a recycled row.
             */
            fun bind(item: PopupMenuItem.Item) {
                view.setOnClickListener { onItemClicked.invoke(item) }
                view.isEnabled = item.enabled
                title.text = item.title
                checkmark.visibility = if (item.checked) View.VISIBLE else View.GONE
                // Disabled entries show the checkmark at half opacity.
                checkmark.alpha = if (item.enabled) 1f else 0.5f
            }
        }

        class SeparatorViewHolder(view: View) : PopupMenuItemViewHolder(view)
    }

    /**
     * The values only need to differ, but getItemViewType and onCreateViewHolder must use the same
     * set.
     */
    private companion object {
        const val VIEW_TYPE_TITLE = 0
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_SEPARATOR = 2
    }
}
