/*
 * Section view holder for a legal text row. Each time accessibility focuses the text, it notifies
 * the given SmallTitleAccessibilityListener and then returns a Triple with true and two nulls.
 */
package be.pellatix.lfvp.details.presentation.adapter

import be.pellatix.lfvp.designsystem.accessibilityFocusable
import be.pellatix.lfvp.details.databinding.LegalTextItemBinding
import be.pellatix.lfvp.details.presentation.SmallTitleAccessibilityListener
import be.pellatix.lfvp.details.presentation.adapter.SectionAdapter.SectionViewHolder

internal class SmallTitleViewHolder(
    val binding: LegalTextItemBinding,
    val onSmallTitleAccessibilityFocused: SmallTitleAccessibilityListener,
) : SectionViewHolder(binding.root) {
    init {
        binding.legalText.accessibilityFocusable {
            onSmallTitleAccessibilityFocused.onSmallTitleAccessibiltyFocused()
            Triple(true, null, null)
        }
    }
}
