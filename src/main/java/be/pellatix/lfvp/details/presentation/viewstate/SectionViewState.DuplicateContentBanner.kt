package be.pellatix.lfvp.details.presentation.viewstate

import be.garnolin.streamz.R

/**
 * Uses the same UpsellBannerViewState as UpsellBanner but a different layout and a different
 * default id.
 */
data class DuplicateContentBanner(
    override val id: String = "wonton_duplicate_banner_diff_id",
    val viewState: UpsellBannerViewState,
) : SectionViewState(R.layout.duplicate_content_banner_item)
