/*
 * Hosts a nested RecyclerView as a grid of explore items. The grid is driven by its own
 * ExploreItemAdapter and starts with a single span until the span count is changed. A tap reaches
 * the adapter's listener with the item's position, is paired with the section's position through
 * itemPosition, and goes to onItemClicked. The list is registered with the ScrollStateHolder,
 * which asks this holder for the key to store its scroll position under.
 */
package be.pellatix.lfvp.explore.presentation.viewholder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.explore.presentation.adapter.ExploreItemAdapter
import be.pellatix.lfvp.explore.presentation.adapter.ExploreNestedListViewHolder
import be.pellatix.lfvp.search.presentation.itemPosition
import be.pellatix.lfvp.uicomponents.recyclerview.GridSpacingItemDecoration
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder

/**
 * A grid of explore items (genres); its span count and orientation come with each bind. A click
 * reports the section's position and the item's position within the grid.
 */
class ExploreGridViewHolder(
    val scrollStateHolder: ScrollStateHolder,
    private val recyclerView: RecyclerView,
    private val onItemClicked: (Int, Int) -> Unit,
) : RecyclerView.ViewHolder(recyclerView), ExploreNestedListViewHolder, ScrollStateHolder.ScrollStateKeyProvider {

    /**
     * This is what getScrollStateKey returns to the ScrollStateHolder. It stays null until it is
     * assigned.
     */
    var scrollKey: String? = null
    /**
     * Because this is lazy, the decoration is created and added to the list only on first access,
     * and only once no matter how often it is read.
     */
    val spacingItemDecoration by lazy { GridSpacingItemDecoration().also(recyclerView::addItemDecoration) }
    val adapter = ExploreItemAdapter()

    init {
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 1)
        recyclerView.adapter = adapter
        // The lambda runs on each tap, so itemPosition works out the section position at click
        // time, not when the holder is built.
        adapter.listener = { item -> itemPosition { section -> onItemClicked(section, item) } }
        // This is registered last, after the layout manager and adapter are in place.
        scrollStateHolder.setupRecyclerView(recyclerView, this)
    }

    override fun getRecyclerView(): RecyclerView = recyclerView

    override fun getScrollStateKey(): String? = scrollKey
}
