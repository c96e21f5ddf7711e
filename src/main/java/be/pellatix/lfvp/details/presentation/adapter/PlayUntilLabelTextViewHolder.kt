/*
 * Section view holder whose root view is a PlayUntilLabelView; the cast fails if the layout root
 * is anything else.
 */
package be.pellatix.lfvp.details.presentation.adapter

import be.pellatix.lfvp.details.databinding.PlayUntilLabelItemBinding
import be.pellatix.lfvp.details.presentation.adapter.SectionAdapter.SectionViewHolder
import be.pellatix.lfvp.details.presentation.composable.PlayUntilLabelView

internal class PlayUntilLabelTextViewHolder(
    val binding: PlayUntilLabelItemBinding,
) : SectionViewHolder(binding.root as PlayUntilLabelView)
