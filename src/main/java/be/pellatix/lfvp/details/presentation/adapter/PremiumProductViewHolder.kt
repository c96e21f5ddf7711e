/*
 * Holds a premium product panel row. It registers its root for accessibility focus with a lambda
 * that returns true and the premium_prod_description string resource.
 */
package be.pellatix.lfvp.details.presentation.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.accessibilityFocusable
import be.pellatix.lfvp.details.databinding.PremiumProdPanelItemBinding

internal class PremiumProductViewHolder(
    val binding: PremiumProdPanelItemBinding,
) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    init {
        binding.root.accessibilityFocusable {
            Triple(true, R.string.premium_prod_description, null)
        }
    }
}
