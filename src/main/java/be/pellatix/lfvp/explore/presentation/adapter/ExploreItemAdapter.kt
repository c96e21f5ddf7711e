/*
 * Shows one explore section's items in a RecyclerView. The layout resource id doubles as the view
 * type, so creating a holder inflates that layout directly. Each holder's click target reports the
 * item's position through listener. Binding casts the view with id teaser to the teaser or genre
 * view the item needs, and DiffUtil matches items by id and compares them by equality.
 */
package be.pellatix.lfvp.explore.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.garnolin.streamz.R
import be.pellatix.lfvp.explore.presentation.compose.GenreFilterItemComposeView
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState
import be.pellatix.lfvp.search.presentation.itemPosition
import be.pellatix.lfvp.uicomponents.teaser.view.ComingSoonTeaserView

/**
 * The items of one explore section: portrait and landscape teasers, and genres. A click reports the
 * item's position to listener.
 */
class ExploreItemAdapter : ListAdapter<ExploreItemViewState, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Read on each click, so setting it after holders exist still takes effect; while it is null,
     * clicks do nothing.
     */
    var listener: ((Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ExploreItemViewState.PortraitTeaser -> R.layout.explore_portrait_teaser_item
        is ExploreItemViewState.LandscapeTeaser -> R.layout.explore_landscape_teaser_item
        is ExploreItemViewState.GenreViewState -> R.layout.explore_genre_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ItemViewHolder(view).apply {
            // Genre items take clicks on their inner teaser view only, while teasers take them on
            // the whole row.
            val clickTarget = if (viewType == R.layout.explore_genre_item) view.findViewById(R.id.teaser) else view
            clickTarget.setOnClickListener { itemPosition { listener?.invoke(it) } }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every layout must contain a view with id teaser of the type that the item's branch casts
        // to, or binding throws.
        val teaserView = holder.itemView.findViewById<View>(R.id.teaser)
        when (val item = getItem(position)) {
            is ExploreItemViewState.PortraitTeaser -> (teaserView as ComingSoonTeaserView).bindTeaser(item.uiTeaser)
            is ExploreItemViewState.LandscapeTeaser -> (teaserView as ComingSoonTeaserView).bindTeaser(item.uiTeaser)
            is ExploreItemViewState.GenreViewState -> (teaserView as GenreFilterItemComposeView).bind(item)
        }
    }

    private class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private object DiffCallback : DiffUtil.ItemCallback<ExploreItemViewState>() {
        /**
         * The same id means the same item, and equality then decides whether it is rebound.
         */
        override fun areItemsTheSame(oldItem: ExploreItemViewState, newItem: ExploreItemViewState) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ExploreItemViewState, newItem: ExploreItemViewState) = oldItem == newItem
    }
}
