package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R

/**
 * Default id is fixed; it shares its view state type with DuplicateContentBanner.
 */
data class UpsellBanner(
    override val id: String = "upsell_banner_section_diff_id",
    val viewState: UpsellBannerViewState,
) : SectionViewState(R.layout.upsell_banner_item)
