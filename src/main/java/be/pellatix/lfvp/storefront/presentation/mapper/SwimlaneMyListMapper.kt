package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.Title
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/** The my list swimlane with each of its teasers mapped by teaserMapper. */
fun swimlaneMyListMapper(
    swimlane: Swimlane.MyList,
    teaserMapper: (Swimlane.MyList.Teaser) -> TeaserViewState,
) = be.pellatix.lfvp.storefront.presentation.domain.Swimlane.MyList(
    id = swimlane.id,
    domain = swimlane,
    title = Title(swimlane.title),
    teasers = swimlane.teasers.map(teaserMapper),
    hasDetail = swimlane.hasDetail,
)
