/*
 * Adapter for the "more like this" panel. It shows each related item as a teaser and forwards
 * clicks to the details fragment. Each holder reports only the clicked position. The adapter maps
 * that position back to its current list before calling onRelatedItemClicked.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.details.databinding.MoreLikeThisPanelItemBinding
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.viewstate.RelatedItemViewState
import be.pellatix.lfvp.uicomponents.teaser.model.Teaser
import be.pellatix.lfvp.uicomponents.teaser.model.Teaser.ImageUrl

class MoreLikeThisPanelItemAdapter(
    private val listener: DetailsFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself, so whoever sets it must trigger
     * the refresh.
     */
    var items: List<RelatedItemViewState> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = MoreLikeThisPanelItemBinding.inflate(parent.layoutInflater, parent, false)
        // getOrNull ignores stale or missing positions, such as -1 or an index past a shorter new
        // list, instead of throwing.
        return MoreLikeThisItemViewHolder(itemView) { position ->
            items.getOrNull(position)?.let { listener.onRelatedItemClicked(it) }
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates MoreLikeThisItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MoreLikeThisItemViewHolder).bind(items[position])
    }

    class MoreLikeThisItemViewHolder(
        private val binding: MoreLikeThisPanelItemBinding,
        private val onItemClickedListener: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // Only the position is passed here. The holder does not keep the bound item.
                onItemClickedListener(bindingAdapterPosition)
            }
        }

        fun bind(item: RelatedItemViewState) {
            binding.thumbnailContainer.bindTeaser(
                Teaser(
                    id = item.id,
                    title = item.title,
                    image = item.thumbnailUrl?.let {
                        // An image is built only when a thumbnail URL exists. The overlay URL goes
                        // along with it and may itself be null. With no thumbnail, the teaser gets
                        // no image at all.
                        ImageUrl(
                            it,
                            item.thumbnailOverlayUrl
                        )
                    }
                )
            )
        }
    }
}
