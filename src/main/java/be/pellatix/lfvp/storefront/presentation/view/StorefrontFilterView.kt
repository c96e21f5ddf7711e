/*
 * Horizontal row of filter chips, one TextView per FilterItem, keyed by the item's id name stored
 * as the view tag. updateFilterItems reuses the existing child views when they match the new items
 * one to one in the same order, and otherwise clears the row and rebuilds it. In both cases it
 * then rebinds text, state and click handling. Clicks are forwarded to listener together with the
 * clicked item.
 */
package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import be.garnolin.streamz.R
import bj.FilterListener
import fj.DropdownFilterItem
import fj.FilterItem
import fj.RegularFilterItem
import m.ClickBinder
import mf.ContextLayoutInflater
import z2.DrawableLoader

class StorefrontFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {

    init {
        orientation = HORIZONTAL
    }

    var listener: FilterListener? = null

    fun updateFilterItems(filterItems: List<FilterItem>) {
        // Example: children tagged [A, B] with items [B, A] or [A, B, C] do not match, so the row
        // is cleared and rebuilt in item order; an empty list with children present clears the
        // row, and an empty row skips the check.
        val viewsNoLongerMatchItems = childCount > 0 &&
            (childCount != filterItems.size || filterItems.withIndex().any { (index, filterItem) ->
                getChildAt(index)?.tag != filterItem.id.name
            })
        if (viewsNoLongerMatchItems) {
            removeAllViews()
        }

        filterItems.forEach { filterItem ->
            when (filterItem) {
                is DropdownFilterItem -> {
                    val view = findOrInflateItemView(R.layout.storefront_dropdown_filter_item, filterItem.id.name)
                    // Dropdown items get only a title and click handling, with no selected state
                    // or icon.
                    ClickBinder.setClickListener({
                        listener?.onFilterClicked(filterItem)
                    }, view)
                    view.text = filterItem.title
                }
                is RegularFilterItem -> {
                    val view = findOrInflateItemView(R.layout.storefront_regular_filter_item, filterItem.id.name)
                    view.text = filterItem.title
                    view.isSelected = filterItem.selected
                    // A null startIconResourceId clears any start icon left from an earlier bind
                    // of a reused view.
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        filterItem.startIconResourceId?.let { iconResourceId ->
                            DrawableLoader.getDrawable(resources, iconResourceId, null)
                        },
                        null, null, null
                    )
                    ClickBinder.setClickListener({
                        listener?.onFilterClicked(filterItem)
                    }, view)
                }
            }
        }
    }

    /**
     * Falls back to inflating with attachToRoot false and then adding, so new views are appended
     * in the order items are processed and carry the tag that later updates look up.
     */
    private fun findOrInflateItemView(@LayoutRes layoutResId: Int, tag: String): TextView =
        findViewWithTag<TextView>(tag)
            ?: ContextLayoutInflater.getLayoutInflater(this).inflate(layoutResId, this, false)
                .let { it as TextView }
                .also {
                    it.tag = tag
                    addView(it)
                }
}
