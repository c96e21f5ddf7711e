/*
 * Shows explore items as portrait teasers, landscape teasers or genre entries in a RecyclerView.
 * getItemViewType maps each ExploreItemViewState variant to a number, and onCreateViewHolder
 * inflates the binding for that number. onBindViewHolder picks its branch by holder class and
 * hands the state to the view. Taps on any row go through the replaceable listener with the tapped
 * item and its position.
 */
package be.pellatix.lfvp.download.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import be.garnolin.streamz.databinding.ExploreGenreItemBinding
import be.garnolin.streamz.databinding.ExploreLandscapeTeaserItemBinding
import be.garnolin.streamz.databinding.ExplorePortraitTeaserItemBinding
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreLandscapeTeaserViewHolder
import be.pellatix.lfvp.explore.presentation.viewholder.ExplorePortraitTeaserViewHolder
import be.pellatix.lfvp.explore.presentation.viewholder.ExploreSingleGenreViewHolder
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState

class ExploreAdapter :
    ListAdapter<ExploreItemViewState, RecyclerView.ViewHolder>(EqualityItemCallback()) {
    /**
     * Defaults to a no-op. The click lambdas read this property at tap time, so a listener
     * assigned later also applies to holders already created.
     */
    var listener: (ExploreItemViewState, Int) -> Unit = { _: ExploreItemViewState, _: Int -> }

    // View types: 31 portrait teaser, 32 landscape teaser, 33 genre
    override fun getItemViewType(position: Int): Int {
        // These numbers must match the cases in onCreateViewHolder; with no else, a new variant
        // needs a number here.
        return when (getItem(position)) {
            is ExploreItemViewState.PortraitTeaser -> 31
            is ExploreItemViewState.LandscapeTeaser -> 32
            is ExploreItemViewState.GenreViewState -> 33
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The casts rely on getItemViewType having created this holder class for this item
        // variant.
        if (holder is ExplorePortraitTeaserViewHolder) {
            val state = getItem(position) as ExploreItemViewState.PortraitTeaser
            holder.binding.teaser.bindTeaser(state.uiTeaser)
        } else if (holder is ExploreLandscapeTeaserViewHolder) {
            val state = getItem(position) as ExploreItemViewState.LandscapeTeaser
            holder.binding.teaser.bindTeaser(state.uiTeaser)
        } else if (holder is ExploreSingleGenreViewHolder) {
            val state = getItem(position) as ExploreItemViewState.GenreViewState
            // Genre rows bind the whole state to the root view rather than a teaser.
            holder.binding.root.bind(state)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            31 -> ExplorePortraitTeaserViewHolder(
                ExplorePortraitTeaserItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            32 -> ExploreLandscapeTeaserViewHolder(
                ExploreLandscapeTeaserItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            33 -> ExploreSingleGenreViewHolder(
                ExploreGenreItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            else -> throw NoSuchElementException("Unknown view type $viewType")
        }.apply {
            // Set once per holder at creation instead of in onBindViewHolder, so rebinding never
            // replaces it. The item and position are looked up at tap time.
            itemView.setOnClickListener {
                val position = absoluteAdapterPosition
                // NO_POSITION means the holder is no longer tied to an item, for example during
                // removal, so the tap is dropped. Otherwise, tapping the third row calls listener
                // with the item at 2 and 2.
                if (position != RecyclerView.NO_POSITION) {
                    // getItem resolves to the adapter's method, since the holder has none.
                    listener(getItem(position), position)
                }
            }
        }
    }
}
