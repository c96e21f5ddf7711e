/*
 * Turns a list of SearchSectionViewState items into RecyclerView rows, one view type per sealed
 * subtype: title, result row, message and grid row. onCreateViewHolder gives each holder click
 * lambdas that look up the item by adapter position when the click happens, so a click always acts
 * on the list currently shown. onBindViewHolder then fills the holder from the item at that
 * position. DiffCallback decides what changed between submitted lists, and listChanged runs after
 * each commit. The fragment set through setListener receives result clicks and accessibility focus
 * events; while no listener is set, both are dropped.
 */
package be.pellatix.lfvp.search.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.garnolin.streamz.R
import be.pellatix.lfvp.search.databinding.SearchGridRowSectionItemBinding
import be.pellatix.lfvp.search.databinding.SearchMessageSectionItemBinding
import be.pellatix.lfvp.search.databinding.SearchRowSectionItemBinding
import be.pellatix.lfvp.search.databinding.SearchTitleSectionItemBinding
import be.pellatix.lfvp.search.presentation.SearchFragment
import be.pellatix.lfvp.search.presentation.viewholder.GridRowViewHolder
import be.pellatix.lfvp.search.presentation.viewholder.MessageSearchSectionViewHolder
import be.pellatix.lfvp.search.presentation.viewholder.RowSearchSectionViewHolder
import be.pellatix.lfvp.search.presentation.viewholder.TitleSearchSectionViewHolder
import be.pellatix.lfvp.search.presentation.viewstate.GridRowItem
import be.pellatix.lfvp.search.presentation.viewstate.SearchSectionViewState

/**
 * The search results: section titles, result rows (phones) or grid rows of four (TV, tablets), and
 * a message. A click on a result goes to the listener with the teaser's target and its section.
 */
class SearchAdapter : ListAdapter<SearchSectionViewState, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Called after each new list is committed; SearchFragment sets it for a one-shot scroll to top.
     */
    var listChanged: (() -> Unit)? = null
    /**
     * Nullable, and read each time a click or focus event fires, so a listener set after holders
     * exist still receives their events.
     */
    private var listener: SearchFragment? = null

    fun setListener(listener: SearchFragment?) {
        this.listener = listener
    }

    /**
     * The when is exhaustive over the sealed type, so a new SearchSectionViewState subtype needs a
     * constant here plus branches in onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SearchSectionViewState.Title -> TYPE_TITLE
        is SearchSectionViewState.Row -> TYPE_ROW
        is SearchSectionViewState.Message -> TYPE_MESSAGE
        is SearchSectionViewState.GridRow -> TYPE_GRID_ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // One lambda shared by every holder created in this call; it returns Unit so it fits the
        // holders' () -> Unit parameter whatever the listener call returns.
        val onAccessibilityFocused = { listener?.onContentAccessibilityFocused(); Unit }
        return when (viewType) {
            TYPE_TITLE -> TitleSearchSectionViewHolder(
                SearchTitleSectionItemBinding(inflater.inflate(R.layout.search_title_section_item, parent, false) as AppCompatTextView, 0),
                onAccessibilityFocused,
            )
            // The row is fetched by position at click time, not captured at creation, because
            // recycled holders show different items over their life.
            TYPE_ROW -> RowSearchSectionViewHolder(SearchRowSectionItemBinding.inflate(inflater, parent), onAccessibilityFocused) { position ->
                val row = getItem(position) as SearchSectionViewState.Row
                listener?.onSearchResultClicked(row.teaser.targetId, row.sectionId)
            }
            TYPE_MESSAGE -> MessageSearchSectionViewHolder(SearchMessageSectionItemBinding.inflate(inflater, parent), onAccessibilityFocused)
            // The four lambdas differ only in which cell of the grid row they pick; each reports
            // that cell's teaser with the row's section.
            TYPE_GRID_ROW -> GridRowViewHolder(
                SearchGridRowSectionItemBinding.inflate(inflater, parent),
                { position -> onGridItemClicked(position) { it.firstGridRowItem } },
                { position -> onGridItemClicked(position) { it.secondGridRowItem } },
                { position -> onGridItemClicked(position) { it.thirdGridRowItem } },
                { position -> onGridItemClicked(position) { it.fourthGridRowItem } },
                onAccessibilityFocused,
            )
            else -> throw IllegalStateException("$viewType doesn't have a ViewHolder associated")
        }
    }

    // An empty cell of a grid row has no teaser and is not clickable.
    private fun onGridItemClicked(position: Int, cell: (SearchSectionViewState.GridRow) -> GridRowItem) {
        // The cast holds because only grid-row holders call this, and their positions carry
        // GridRow items.
        val row = getItem(position) as SearchSectionViewState.GridRow
        val teaser = cell(row).teaser ?: return
        listener?.onSearchResultClicked(teaser.targetId, row.sectionId)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder cast relies on getItemViewType having created the matching holder type for
        // this position.
        when (val item = getItem(position)) {
            is SearchSectionViewState.Title -> (holder as TitleSearchSectionViewHolder).binding.rootView.text = item.title
            is SearchSectionViewState.Row -> with((holder as RowSearchSectionViewHolder).binding) {
                teaser.teaser.bindTeaser(item.teaser.uiTeaser)
                title.text = item.title
                // Metadata parts are joined with a middle dot, e.g. ["2021", "Drama"] becomes
                // "2021 · Drama"; an empty list leaves the text empty.
                metaData.text = item.metaData.joinToString(" · ")
            }
            is SearchSectionViewState.Message -> (holder as MessageSearchSectionViewHolder).binding.message.text = item.message
            is SearchSectionViewState.GridRow -> with(holder as GridRowViewHolder) {
                // Each of the four cells is bound from its own GridRowItem, including cells whose
                // teaser is absent.
                GridRowViewHolder.bind(`firstTeaser$delegate`.value, item.firstGridRowItem)
                GridRowViewHolder.bind(`secondTeaser$delegate`.value, item.secondGridRowItem)
                GridRowViewHolder.bind(`thirdTeaser$delegate`.value, item.thirdGridRowItem)
                GridRowViewHolder.bind(`fourthTeaser$delegate`.value, item.fourthGridRowItem)
                // Bottom padding is set on every bind because holders are recycled: a holder that
                // once showed a row with extra spacing would otherwise keep it.
                itemView.setPadding(itemView.paddingLeft, itemView.paddingTop, itemView.paddingRight, item.extraBottomSpacing)
            }
        }
    }

    /**
     * ListAdapter calls this once a submitted list has been diffed and committed, which is why the
     * fragment hooks its scroll to top here rather than at submit time.
     */
    override fun onCurrentListChanged(previousList: List<SearchSectionViewState>, currentList: List<SearchSectionViewState>) {
        listChanged?.invoke()
    }

    private object DiffCallback : DiffUtil.ItemCallback<SearchSectionViewState>() {
        /**
         * Items are matched by id only, so an item whose id stays the same is updated in place
         * rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: SearchSectionViewState, newItem: SearchSectionViewState) = oldItem.id == newItem.id

        /**
         * Contents compare by equality of the view-state objects; any changed field makes the item
         * rebind.
         */
        override fun areContentsTheSame(oldItem: SearchSectionViewState, newItem: SearchSectionViewState) = oldItem == newItem
    }

    private companion object {
        /**
         * View type codes; they only need to be distinct from each other.
         */
        const val TYPE_TITLE = 0
        const val TYPE_ROW = 1
        const val TYPE_MESSAGE = 2
        const val TYPE_GRID_ROW = 3
    }
}
