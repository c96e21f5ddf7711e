/*
 * Turns a network teaser into a my list detail teaser, keeping its coming soon labels when
 * present.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.storefront.network.DefaultTeaserResponse

fun DefaultTeaserResponse.myListTeaserMapper(): MyListDetail.Teaser =
    MyListDetail.Teaser(
        title,
        detailId,
        imageUrl,
        overlayImageUrl,
        comingSoon?.let { MyListDetail.Teaser.ComingSoon(it.topLabel, it.fromLabel) },
    )
