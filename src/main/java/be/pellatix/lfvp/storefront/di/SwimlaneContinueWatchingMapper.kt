/*
 * Maps a continue watching swimlane to its presentation form. The title and the teaser mapping are
 * passed in as functions that default to the shared continue watching ones.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Title
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.mapper.swimlaneContinueWatchingTeaserMapper

/**
 * The default title supplier reads the same swimlane that is given as the first argument. The
 * title supplier is called once per mapping, teasers keep their source order, and hasDetail is
 * copied from the swimlane.
 */
fun swimlaneContinueWatchingMapper(
    swimlane: Swimlane.ContinueWatching,
    titleSupplier: () -> Title = {
        continueWatchingTitleSupplier(
            swimlane = swimlane,
        )
    },
    teaserMapper: (Swimlane.ContinueWatching.Teaser) -> TeaserViewState.ContinueWatching = swimlaneContinueWatchingTeaserMapper,
): be.pellatix.lfvp.storefront.presentation.domain.Swimlane.ContinueWatching = be.pellatix.lfvp.storefront.presentation.domain.Swimlane.ContinueWatching(
    id = swimlane.id,

    domain = swimlane,

    title = titleSupplier(),

    teasers = swimlane.teasers.map(teaserMapper),

    hasDetail = swimlane.hasDetail,
)
