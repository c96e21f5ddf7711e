/*
 * Converts a network marketing teaser target into a domain Target by copying its fields for detail
 * and live targets.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.storefront.network.MarketingTeaserResponse

fun marketingTeaserTargetMapper(target: MarketingTeaserResponse.Target): Target? = when (target) {
    is MarketingTeaserResponse.Target.Detail -> Target.Detail(
        id = target.id,
        seasonIndex = target.seasonIndex,
        name = target.name
    )
    // An unknown target maps to null, and no other branch returns null.
    MarketingTeaserResponse.Target.Unknown -> null
    is MarketingTeaserResponse.Target.Live -> Target.Live(
        id = target.id,
        seoKey = target.seoKey
    )
}
