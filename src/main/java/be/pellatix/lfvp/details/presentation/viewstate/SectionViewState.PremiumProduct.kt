package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R

/**
 * id comes last, so positional calls set logoUrl and name first and keep the fixed default id.
 */
data class PremiumProduct(
    val logoUrl: String,
    val name: String,
    override val id: String = "premium_product_diff_id",
) : SectionViewState(R.layout.premium_product_item)
