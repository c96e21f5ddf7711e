/*
 * Maps a continue-watching swimlane teaser to its view state through the function the detail
 * swimlane mapper also uses; the result is never null.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

val swimlaneContinueWatchingTeaserMapper: (Swimlane.ContinueWatching.Teaser) -> TeaserViewState.ContinueWatching =
    ::continueWatchingTeaserToTeaserViewStateContinueWatching
