/*
 * Backs both RecyclerViews of the TV side panel with one adapter class, where the constructor's
 * type value decides which item classes it expects in items, which view holders it creates and how
 * it binds them. In section selector mode each row is a text label whose selected state is
 * switched by select and unselect payloads. In episodes panel mode the view type is the item's
 * layout resource, and every holder forwards its clicks to the shared EpisodesAndMorePanelLayout.
 * Selection flows one way: when the episodes panel adapter's setSelectedPosition lands on a row,
 * it aligns both grids and calls setSelectedPosition on the layout's section selector adapter.
 */
package be.pellatix.lfvp.details.presentation.tv.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import be.garnolin.streamz.R
import be.pellatix.lfvp.details.databinding.DuplicateContentBannerItemBinding
import be.pellatix.lfvp.details.databinding.EpisodeItemWithDescriptionBinding
import be.pellatix.lfvp.details.databinding.EpisodeItemWithoutDescriptionBinding
import be.pellatix.lfvp.details.databinding.LinkedTitleItemBinding
import be.pellatix.lfvp.details.databinding.LoadingIndicatorItemBinding
import be.pellatix.lfvp.details.databinding.SectionTitleItemBinding
import be.pellatix.lfvp.details.databinding.SidePanelItemBinding
import be.pellatix.lfvp.details.databinding.UpsellBannerItemBinding
import be.pellatix.lfvp.details.presentation.adapter.EpisodeItemWithDescriptionViewHolder
import be.pellatix.lfvp.details.presentation.adapter.LinkedTitleViewHolder
import be.pellatix.lfvp.details.presentation.adapter.SectionAdapter
import be.pellatix.lfvp.details.presentation.adapter.SectionTitleViewHolder
import be.pellatix.lfvp.details.presentation.adapter.UpsellBannerViewHolder
import be.pellatix.lfvp.details.presentation.tv.EpisodesAndMorePanelLayout
import be.pellatix.lfvp.details.presentation.tv.viewstate.EpisodesAndMorePanelItemViewState
import be.pellatix.lfvp.details.presentation.tv.viewstate.SectionSelectorItem
import be.pellatix.lfvp.details.presentation.tv.viewstate.SelectableSection

/**
 * Adapter for the TV side panel. [type] picks the behaviour: [SECTION_SELECTOR] lists the
 * selectable sections, [EPISODES_AND_MORE_PANEL] lists the episodes, titles and banners.
 */
class SectionSelectorItemAdapter(
    val listener: EpisodesAndMorePanelLayout,
    val type: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the selected row. The episodes panel starts at 0, so a first setSelectedPosition(0)
     * there changes nothing and skips the grid alignment. The section selector starts at
     * NO_POSITION, so its first call sends no unselect payload.
     */
    private var selectedPosition = if (type == EPISODES_AND_MORE_PANEL) 0 else RecyclerView.NO_POSITION

    /**
     * A click reads bindingAdapterPosition when it happens rather than a position captured at
     * creation, so a recycled holder reports the row it currently shows.
     */
    class SectionSelectorItemViewHolder(
        val binding: SidePanelItemBinding,
        listener: EpisodesAndMorePanelLayout
    ) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.run {
                binding.serviceNames.setOnClickListener { listener.onItemClicked(bindingAdapterPosition) }
            }
        }
    }

    /**
     * Holds SectionSelectorItem values in section selector mode and
     * EpisodesAndMorePanelItemViewState values otherwise. The casts in getItemViewType and
     * onBindViewHolder throw ClassCastException on any other element.
     */
    var items: List<Any> = emptyList()

    override fun getItemCount(): Int = items.count()

    override fun getItemViewType(position: Int): Int =
        when (type) {
            // The layout resource id doubles as the view type, so onCreateViewHolder can switch on
            // it directly. In section selector mode super returns the same type for every row.
            EPISODES_AND_MORE_PANEL -> when (val item = items[position] as EpisodesAndMorePanelItemViewState) {
                is EpisodesAndMorePanelItemViewState.Episode -> {
                    // An episode whose description is null, empty or whitespace only gets the
                    // layout without a description.
                    if (item.viewState.description.isNullOrBlank()) R.layout.episode_item_without_description else R.layout.episode_item_with_description
                }
                is EpisodesAndMorePanelItemViewState.LinkedTitle -> R.layout.linked_title_item
                is EpisodesAndMorePanelItemViewState.SectionTitle -> R.layout.section_title_item
                is EpisodesAndMorePanelItemViewState.LoadingIndicator -> R.layout.loading_indicator_item
                is EpisodesAndMorePanelItemViewState.UpsellBanner -> R.layout.upsell_banner_item
                is EpisodesAndMorePanelItemViewState.DuplicateContentBanner -> R.layout.duplicate_content_banner_item
            }
            else -> super.getItemViewType(position)
        }

    fun setSelectedPosition(position: Int) {
        when (type) {
            // For example, with row 2 selected, a call with 4 unselects 2, selects 4 and stores 4.
            // A call with NO_POSITION only unselects the old row, which clears the selection.
            SECTION_SELECTOR -> {
                if (selectedPosition != RecyclerView.NO_POSITION) {
                    // The old row is unselected before the new one is selected. If both are the
                    // same row, both payloads can arrive together, and the partial bind applies the
                    // last one, the select payload, so the row stays selected.
                    notifyItemChanged(selectedPosition, PAYLOAD_UNSELECT_ITEM)
                }
                if (position != RecyclerView.NO_POSITION) {
                    notifyItemChanged(position, PAYLOAD_SELECT_ITEM)
                }
                selectedPosition = position
            }
            else -> {
                // A repeat of the current position is ignored, so the grids are not realigned and
                // the section selector is not notified again.
                if (selectedPosition != position) {
                    // The position is stored before the range check. A position of 5 with 3 items
                    // is remembered without any effect, and a later call with 5 also does nothing,
                    // even if the list has grown by then.
                    selectedPosition = position
                    if (position in 0 until items.size) {
                        // Precondition: the item at an in-range position must implement
                        // SelectableSection, or this cast throws.
                        val item = items[position] as SelectableSection
                        val binding = listener.binding
                        // Align the focused row with the vertical middle of each grid
                        val episodesGrid = binding.episodesAndMorePanelRecyclerView
                        episodesGrid.itemAlignmentOffset = episodesGrid.getYPositionInWindow() / 2
                        val sectionSelectorGrid = binding.sectionSelectorRecyclerView
                        sectionSelectorGrid.itemAlignmentOffset = sectionSelectorGrid.getYPositionInWindow() / 2
                        // Moves the section selector grid, then marks its row through that grid's
                        // adapter. That adapter sends the unselect and select payloads handled in
                        // the payload bind, which keeps the highlighted section in step with the
                        // episode row in focus.
                        sectionSelectorGrid.selectedPosition = item.sectionSelectorIndex
                        listener.sectionSelectorItemAdapter.setSelectedPosition(item.sectionSelectorIndex)
                        // The callback is optional. When it is null, only the two grids change.
                        listener.onSelectableSectionSelected?.invoke(position)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (type) {
            // viewType is ignored here because getItemViewType yields a single type in this mode.
            SECTION_SELECTOR -> SectionSelectorItemViewHolder(SidePanelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
            else -> {
                when (viewType) {
                    R.layout.episode_item_with_description -> EpisodeItemWithDescriptionViewHolder(
                        EpisodeItemWithDescriptionBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ),
                        null,
                        playButtonClicked = { listener.playButtonClicked(it) },
                        downloadButtonClicked = { id, playableId -> listener.downloadButtonClicked(id, playableId) },
                    )
                    // The same holder class serves both episode layouts. Only the inflated binding
                    // differs, and both variants route play and download clicks to the listener.
                    R.layout.episode_item_without_description -> EpisodeItemWithDescriptionViewHolder(
                        EpisodeItemWithoutDescriptionBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ),
                        null,
                        playButtonClicked = { listener.playButtonClicked(it) },
                        downloadButtonClicked = { id, playableId -> listener.downloadButtonClicked(id, playableId) },
                    )
                    // Inflating the view and then binding it gives the same result as the
                    // binding's inflate with attachToParent false.
                    R.layout.linked_title_item -> LinkedTitleViewHolder(
                        LinkedTitleItemBinding.bind(
                            LayoutInflater.from(parent.context).inflate(
                                R.layout.linked_title_item,
                                parent,
                                false
                            )
                        ),
                        onItemClicked = { listener.linkedTitleClicked(it) },
                        onInfoButtonClicked = { listener.infoButtonClicked(it) },
                        trackUserInteractionClickListener = { event, title, trackingObjects ->
                            listener.trackInteractionClicked(event, title, trackingObjects)
                        },
                    )
                    R.layout.section_title_item -> SectionTitleViewHolder(
                        SectionTitleItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                    // The loading row carries no data, so onBindViewHolder has no branch for this
                    // holder.
                    R.layout.loading_indicator_item -> SectionAdapter.LoadingIndicatorViewHolder(
                        LoadingIndicatorItemBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        ).root
                    )
                    R.layout.upsell_banner_item -> UpsellBannerViewHolder(
                        UpsellBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
                        onPrimaryCallToActionClicked = listener::onUpsellBannerPrimaryCallToActionClicked,
                        onSecondaryCallToActionClicked = listener::onUpsellBannerSecondaryCallToActionClicked,
                        onBannerShown = listener::onUpsellBannerShown,
                    )
                    // Reuses the upsell banner holder with the duplicate content layout and the
                    // listener's duplicate content callbacks.
                    R.layout.duplicate_content_banner_item -> UpsellBannerViewHolder(
                        DuplicateContentBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
                        onPrimaryCallToActionClicked = listener::onDuplicateContentBannerCallToActionClicked,
                        // The duplicate content banner has no secondary action
                        onSecondaryCallToActionClicked = {},
                        onBannerShown = listener::onDuplicateContentBannerShown,
                    )
                    else -> throw IllegalStateException("Unknown ViewHolder for $viewType")
                }
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            SECTION_SELECTOR -> {
                val item = items[position] as SectionSelectorItem
                // Copies the property into a local that shadows it, so the comparison below uses
                // the adapter's current selection.
                val selectedPosition = selectedPosition
                with(holder as SectionSelectorItemViewHolder) {
                    binding.serviceNames.text = item.text
                    // A full bind, for example when a row scrolls back into view, restores the
                    // highlight from selectedPosition, because payloads only reach rows that are
                    // bound at the time they are sent.
                    val isSelectedPosition = holder.bindingAdapterPosition == selectedPosition
                    binding.serviceNames.isSelected = isSelectedPosition
                }
            }
            else -> {
                // The holder was created from this same item's view type, so each cast below
                // matches its holder. Loading indicator holders match no branch and are left as
                // inflated.
                val item = items[position] as EpisodesAndMorePanelItemViewState
                when (holder) {
                    is EpisodeItemWithDescriptionViewHolder -> holder.bind((item as EpisodesAndMorePanelItemViewState.Episode).viewState)
                    is SectionTitleViewHolder -> holder.binding.root.text = (item as EpisodesAndMorePanelItemViewState.SectionTitle).viewState.title
                    is LinkedTitleViewHolder -> holder.bind((item as EpisodesAndMorePanelItemViewState.LinkedTitle).viewState)
                    is UpsellBannerViewHolder -> {
                        // One holder class shows both banner kinds, and the item's class decides
                        // which viewState is bound. Any other item is ignored.
                        when (item) {
                            is EpisodesAndMorePanelItemViewState.UpsellBanner -> holder.bind(item.viewState)
                            is EpisodesAndMorePanelItemViewState.DuplicateContentBanner -> holder.bind(item.viewState)
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (type) {
            SECTION_SELECTOR -> {
                // The last select or unselect payload wins. With neither payload present,
                // for example an empty list, the default handling runs a full bind.
                when (val payloadType = payloads.lastOrNull { it == PAYLOAD_SELECT_ITEM || it == PAYLOAD_UNSELECT_ITEM }) {
                    // Payloads are matched by string equality. Select sets isSelected to true and
                    // unselect sets it to false, with no full rebind of the row.
                    PAYLOAD_SELECT_ITEM, PAYLOAD_UNSELECT_ITEM -> (holder as SectionSelectorItemViewHolder).binding.serviceNames.isSelected = payloadType == PAYLOAD_SELECT_ITEM
                    else -> super.onBindViewHolder(holder, position, payloads)
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * The two public constants are the valid values for the constructor's type. Any other value
     * makes the adapter behave as the episodes panel everywhere except getItemViewType.
     */
    companion object {
        const val SECTION_SELECTOR = 0
        const val EPISODES_AND_MORE_PANEL = 1

        /**
         * Private markers passed to notifyItemChanged by setSelectedPosition and read back only by
         * the payload bind.
         */
        private const val PAYLOAD_SELECT_ITEM = "payload_select_item"
        private const val PAYLOAD_UNSELECT_ITEM = "payload_unselect_item"
    }
}
