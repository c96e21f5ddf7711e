package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen

data class StorefrontViewState(
    val id: String,
    val title: String?,
    val isLoading: Boolean,
    val editing: Editing?,
    val marketingTopOfScreen: MarketingTopOfScreen?,
    val hero: HeroContent?,
    val swimlanes: List<Swimlane>,
) {
    // A top banner suppresses the extra gap; otherwise it is only needed when a hero is shown.
    val shouldAddExtraLeadingGap = when {
        // This is checked before the hero, so a top banner removes the gap even when a hero is
        // present.
        swimlanes.any { it is Swimlane.Banner.TopBanner } -> false
        else -> hero != null
    }

    data class Editing(
        val currentlyEditingSwimlaneId: String,
    )
}
