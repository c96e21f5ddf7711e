/*
 * Hosts a TV panel with two lists, a section selector and an episodes-and-more list, both inflated
 * through the binding and each given its own adapter built with this layout as its argument. The
 * host sets the nullable callback properties, the scroll key and the tracking listener. The focus
 * methods decide whether focus may move up, left or right. They look at which list has focus, that
 * list's selectedPosition and, for upward moves, the items held by the episodes adapter.
 */
package be.pellatix.lfvp.details.presentation.tv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import be.garnolin.streamz.databinding.EpisodesAndMorePanelLayoutBinding
import be.pellatix.lfvp.details.presentation.DetailsTrackingScrollListener
import be.pellatix.lfvp.details.presentation.adapter.FocusAwareViewHolder
import be.pellatix.lfvp.details.presentation.adapter.FocusType
import be.pellatix.lfvp.details.presentation.tv.adapter.EpisodesAndMorePanelItemAdapter
import be.pellatix.lfvp.details.presentation.tv.adapter.SectionSelectorItemAdapter
import be.pellatix.lfvp.details.presentation.tv.viewstate.SelectableSection
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder
import be.pellatix.lfvp.uicomponents.utils.ScrollStateHolder.ScrollStateKeyProvider

internal class EpisodesAndMorePanelLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), EpisodesAndMorePanelItemAdapter.ActionListener, FocusAwareViewHolder, ScrollStateKeyProvider {
    /**
     * Inflating with this layout as parent places the panel's views under it; it must run before
     * init, which reads the binding's lists.
     */
    private val binding: EpisodesAndMorePanelLayoutBinding =
        EpisodesAndMorePanelLayoutBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The adapter gets this layout as its ActionListener, so item actions come back here.
     */
    private val episodesAndMorePanelItemAdapter = EpisodesAndMorePanelItemAdapter(this)
    private val sectionSelectorItemAdapter = SectionSelectorItemAdapter(this)

    override val type: FocusType
        get() = FocusType.PANEL_EPISODES

    /**
     * Every callback stays null until the host assigns it.
     */
    var onDuplicateContentBannerShown: (() -> Unit)? = null
    var onDuplicateContentBannerCallToActionClicked: (() -> Unit)? = null
    var onUpsellBannerShown: (() -> Unit)? = null
    var onUpsellBannerPrimaryCallToActionClicked: (() -> Unit)? = null
    var onUpsellBannerSecondaryCallToActionClicked: (() -> Unit)? = null
    var onEpisodeClick: ((EpisodesAndMoreViewState.Episode) -> Unit)? = null
    var onSelectableSectionSelected: ((SelectableSection.Type) -> Unit)? = null
    var onSeasonSectionDataNeeded: ((Int) -> Unit)? = null
    var onLinkedTitleShown: ((EpisodesAndMoreViewState.LinkedTitle) -> Unit)? = null
    var onLinkedTitleClick: ((EpisodesAndMoreViewState.LinkedTitle) -> Unit)? = null
    var scrollStateHolder: ScrollStateHolder? = null
    /**
     * Scroll state is keyed by scrollKey, which is null until the host sets it.
     */
    override fun getScrollStateKey(): String? {
        return scrollKey
    }
    var scrollKey: String? = null
    var trackingScrollListener: DetailsTrackingScrollListener? = null
    init {
        val episodesAndMoreRecyclerView = binding.episodeAndMoreRecyclerView
        val sectionSelectorRecyclerView = binding.sectionSelectorRecyclerView
        // One decorator instance serves both lists; it keeps no fields, so sharing it is harmless.
        val episodesAndMoreTopOffset = EpisodesAndMorePanelVerticalSpacingDecorator()
        episodesAndMoreRecyclerView.addItemDecoration(episodesAndMoreTopOffset)
        sectionSelectorRecyclerView.addItemDecoration(episodesAndMoreTopOffset)
        episodesAndMoreRecyclerView.adapter = episodesAndMorePanelItemAdapter
        sectionSelectorRecyclerView.adapter = sectionSelectorItemAdapter
    }

    /**
     * Returns true only in two cases: the selector has focus with an item past the first selected,
     * or the episodes list has focus with a selection past the first and a SelectableSection above
     * it. Every other case returns false.
     */
    override fun canMoveFocusUp(): Boolean {
        val sectionSelectorSelectedPosition = binding.sectionSelectorRecyclerView.selectedPosition
        val episodesAndMoreSelectedPosition =
            binding.episodeAndMoreRecyclerView.selectedPosition
        // Focus can move up within the section selector unless the first item is selected
        return if (binding.sectionSelectorRecyclerView.hasFocus() &&
            sectionSelectorSelectedPosition != RecyclerView.NO_POSITION &&
            sectionSelectorSelectedPosition > 0
        ) {
            true
        }
        // Within the episodes and more panel, only when a selectable section is above the selection
        else if (binding.episodeAndMoreRecyclerView.hasFocus() &&
            episodesAndMoreSelectedPosition != RecyclerView.NO_POSITION &&
            episodesAndMoreSelectedPosition > 0
        ) {
            // A selection at position 0 never reaches this call, because the condition above
            // requires a position greater than 0.
            checkIfSelectableSectionIsAbove(episodesAndMoreSelectedPosition)
        } else false
    }

    /**
     * Left and right are allowed only inside the episodes list; when the section selector has
     * focus, both return false.
     */
    override fun canMoveFocusLeft(): Boolean {
        return binding.episodeAndMoreRecyclerView.hasFocus()
    }

    override fun canMoveFocusRight(): Boolean {
        return binding.episodeAndMoreRecyclerView.hasFocus()
    }

    /**
     * Example: items [Header, SelectableSection, Episode, Episode] with position 3 check the first
     * three items, find the SelectableSection and return true; with position 1, only Header is
     * checked, so the result is false.
     */
    private fun checkIfSelectableSectionIsAbove(selectedPosition: Int): Boolean {
        val items = episodesAndMorePanelItemAdapter.items
        // Guards against an empty list or a position outside the items, which would otherwise make
        // subList throw.
        if (items.size <= 0 || selectedPosition <= 0 || selectedPosition >= items.size) {
            return false
        }

        return items.subList(0, selectedPosition)
            .any { it is SelectableSection }
    }
}
