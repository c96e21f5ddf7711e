/*
 * Hosts the episodes-and-more panel layout, and that layout supplies this holder's focus behaviour
 * by delegation. Construction wires scroll tracking, scroll-state saving and every event callback
 * into the layout once. bind then feeds each new panel state into the layout's two adapters
 * through diffing and restores the saved scroll position. The scroll state holder is stored on the
 * layout during init and read back from the layout in bind, so bind relies on init having run.
 */
package be.pellatix.lfvp.details.presentation.adapter

import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import be.pellatix.lfvp.details.presentation.DetailsTrackingScrollListener
import be.pellatix.lfvp.details.presentation.tv.EpisodesAndMorePanelLayout
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import be.pellatix.lfvp.uicomponents.utils.ViewStateDiffableDiffUtilCallback
import com.google.android.gms.cast.zzaw
import com.google.android.gms.cast.zzbf

public class DualEpisodePanelViewHolder(
    private val binding: zzbf,
    scrollStateHolder: zzaw,
    lifecycle: Lifecycle,
    onLinkedTitleClick: (String) -> Unit,
    onLinkedTitleShown: (String) -> Unit,
    onEpisodeClick: (String) -> Unit,
    onSelectableSectionSelected: (SectionSelectorSelected) -> Unit,
    onSeasonSectionDataNeeded: (SeasonSectionDataNeededEvent) -> Unit,
    onUpsellBannerPrimaryCallToActionClicked: () -> Unit,
    onUpsellBannerSecondaryCallToActionClicked: () -> Unit,
    onDuplicateContentBannerCallToActionClicked: () -> Unit,
    onUpsellBannerShown: () -> Unit,
    onDuplicateContentBannerShown: () -> Unit,
) : SectionAdapter.SectionViewHolder(binding.zza as EpisodesAndMorePanelLayout),
    FocusAwareViewHolder by (binding.zzb as EpisodesAndMorePanelLayout) {

    init {
        (binding.zzb as EpisodesAndMorePanelLayout).apply {
            // The tracking listener watches the layout's inner vertical grid and is tied to the
            // given lifecycle.
            trackingScrollListener = DetailsTrackingScrollListener(this.binding.mLocationManager as VerticalGridView, lifecycle)
            this.scrollStateHolder = scrollStateHolder
            // The layout is passed along with its grid, and bind later reads this same holder back
            // from the layout. For that reason the holder is stored and registered once here, not
            // on every bind.
            scrollStateHolder.setupRecyclerView(this.binding.mLocationManager as VerticalGridView, this)

            setOnLinkedTitleClick(onLinkedTitleClick)
            setOnLinkedTitleShown(onLinkedTitleShown)
            setOnEpisodeClick(onEpisodeClick)
            setOnSelectableSectionSelected(onSelectableSectionSelected)
            setOnSeasonSectionDataNeeded(onSeasonSectionDataNeeded)
            setOnUpsellBannerPrimaryCallToActionClicked(onUpsellBannerPrimaryCallToActionClicked)
            setOnUpsellBannerSecondaryCallToActionClicked(onUpsellBannerSecondaryCallToActionClicked)
            setOnUpsellBannerShown(onUpsellBannerShown)
            setOnDuplicateContentBannerShown(onDuplicateContentBannerShown)
            setOnDuplicateContentBannerCallToActionClicked(onDuplicateContentBannerCallToActionClicked)
        }
    }

    public fun bind(panel: SectionViewState.EpisodesAndMorePanel) {
        (binding.zzb as EpisodesAndMorePanelLayout).apply {
            // restoreScrollState below receives this layout, so the key is set first. That way the
            // restore matches the position saved for this panel's id.
            scrollKey = panel.id
            sectionSelectorItemAdapter.apply {
                val old = items
                val new = panel.sectionSelectorItems
                // The lists are compared with move detection on, so reordered items are reported
                // as moves. The diff runs synchronously over both full lists.
                val diffResult = DiffUtil.calculateDiff(ViewStateDiffableDiffUtilCallback(old, new), true)
                // The items are replaced before dispatchUpdatesTo, so the adapter already holds
                // the new list when it is notified. Notifying first would let it read positions
                // from the stale list.
                items = new
                diffResult.dispatchUpdatesTo(this)
            }
            episodesAndMorePanelItemAdapter.apply {
                val old = items
                val new = panel.episodesAndMore
                val diffResult = DiffUtil.calculateDiff(ViewStateDiffableDiffUtilCallback(old, new), true)
                items = new
                diffResult.dispatchUpdatesTo(this)
            }
            // The selection is applied after both lists are swapped, so the index points into the
            // new selector items.
            sectionSelectorItemAdapter.setSelectedPosition(panel.selectedSectionSelectorIndex)
            // If the layout has no scroll state holder, no scroll position is restored.
            scrollStateHolder?.restoreScrollState(this.binding.mLocationManager as VerticalGridView, this)
        }
    }
}
