package be.pellatix.lfvp.explore.presentation.viewholder

import androidx.recyclerview.widget.RecyclerView
import be.pellatix.lfvp.search.databinding.SearchTitleSectionItemBinding

/**
 * A section title of the explore page.
 */
class ExploreTitleViewHolder(val binding: SearchTitleSectionItemBinding) : RecyclerView.ViewHolder(binding.rootView)
