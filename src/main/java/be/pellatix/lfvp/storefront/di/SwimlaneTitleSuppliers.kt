package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Title

/**
 * A chevron shows only when the swimlane has a detail page.
 */
fun continueWatchingTitleSupplier(swimlane: Swimlane.ContinueWatching): Title = Title(
    title = swimlane.title,
    indicatorType = if (swimlane.hasDetail) Title.IndicatorType.CHEVRON else null,
)

// The profile switcher has no detail page, so its title carries no indicator.
fun profileSwitcherTitleSupplier(swimlane: Swimlane.KidsProfileSwitcher): Title = Title(title = swimlane.title)
