/*
 * Decides whether a marketing pop-up or a functional pop-up can navigate on TV by checking each
 * call-to-action target it has. Both functions delegate every check to
 * StreamzCanNavigateToKnownTvNavigationTarget and combine the results the same way.
 */
package be.pellatix.lfvp.components.navigation

import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.streamz.components.navigation.StreamzCanNavigateToKnownTvNavigationTarget

/**
 * A pop-up can navigate on TV only when its primary and, if present, secondary call to action targets can.
 */
fun canNavigateToTv(popUp: MarketingOverlay.PopUp): Boolean {
    val primaryAction = StreamzCanNavigateToKnownTvNavigationTarget.canNavigateToTv(popUp.callToAction.target)
    // A missing secondary call to action, or a missing target, counts as navigable. A navigable
    // primary with no secondary therefore gives true.
    val secondaryAction = popUp.secondaryCallToAction?.target
        ?.let { StreamzCanNavigateToKnownTvNavigationTarget.canNavigateToTv(it) } ?: true
    // A secondary target that cannot navigate makes the result false, even when the primary can.
    return primaryAction && secondaryAction
}

/**
 * Applies the same rule to functional pop-ups, as an extension on FunctionalPopUp.
 */
fun FunctionalPopUp.canNavigateToTv(): Boolean {
    val primaryAction = StreamzCanNavigateToKnownTvNavigationTarget.canNavigateToTv(callToAction.target)
    val secondaryAction = secondaryCallToAction?.target
        ?.let { StreamzCanNavigateToKnownTvNavigationTarget.canNavigateToTv(it) } ?: true
    return primaryAction && secondaryAction
}
