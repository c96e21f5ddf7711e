/*
 * Hosts a nested RecyclerView as a single horizontal row of explore items, driven by its own
 * ExploreItemAdapter. A tap reaches the adapter's listener with the item's position, is paired
 * with the section's position through itemPosition, and goes to onItemClicked. The row is
 * registered with the ScrollStateHolder, which reads this holder's scrollKey to store and restore
 * the row's scroll offset.
 */
package be.pellatix.lfvp.explore.presentation.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.explore.presentation.adapter.ExploreItemAdapter
import be.pellatix.lfvp.explore.presentation.adapter.ExploreNestedListViewHolder
import be.pellatix.lfvp.search.presentation.itemPosition
import be.pellatix.lfvp.uicomponents.recyclerview.SpacingItemDecoration
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder

/**
 * A horizontal row of explore items. A click reports the section's position and the item's position
 * within the row; the row's scroll position is kept under its section id.
 */
class ExploreSwimlaneViewHolder(
    val scrollStateHolder: ScrollStateHolder,
    private val recyclerView: RecyclerView,
    private val onItemClicked: (Int, Int) -> Unit,
) : RecyclerView.ViewHolder(recyclerView), ExploreNestedListViewHolder, ScrollStateHolder.ScrollStateKeyProvider {

    /**
     * This is returned by getScrollStateKey. It stays null until assigned.
     */
    var scrollKey: String? = null
    /**
     * Unlike the grid holder, this decoration is created eagerly and is added exactly once, in
     * init.
     */
    val spacingItemDecoration = SpacingItemDecoration()
    val adapter = ExploreItemAdapter()

    init {
        // The layout is horizontal and not reversed, so the first item sits at the start edge.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
        recyclerView.addItemDecoration(spacingItemDecoration)
        recyclerView.adapter = adapter
        // itemPosition is called inside the lambda, so the section position is read at the moment
        // of the tap.
        adapter.listener = { item -> itemPosition { section -> onItemClicked(section, item) } }
        // This is called after the layout manager, decoration and adapter are set.
        scrollStateHolder.setupRecyclerView(recyclerView, this)
    }

    override fun getRecyclerView(): RecyclerView = recyclerView

    override fun getScrollStateKey(): String? = scrollKey
}
