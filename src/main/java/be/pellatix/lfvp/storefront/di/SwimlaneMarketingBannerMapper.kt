/*
 * Maps a marketing billboard swimlane to its presentation form, copying the text fields and
 * grouping the three background images by device.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.MarketingBillboard.BackgroundImages

/**
 * Each device gets the image whose size is named in the source field: 800x240 for mobile, 1000x320
 * for tablet and 2000x400 for TV.
 */
fun swimlaneMarketingBannerMapper(
    swimlane: Swimlane.MarketingBillboard,
): be.pellatix.lfvp.storefront.presentation.domain.Swimlane.MarketingBillboard = be.pellatix.lfvp.storefront.presentation.domain.Swimlane.MarketingBillboard(
    id = swimlane.id,

    domain = swimlane,

    title = swimlane.title,

    byline = swimlane.byline,

    callToActionLabel = swimlane.callToActionLabel,

    backgroundImages = BackgroundImages(
        mobile = swimlane.backgroundImage800x240,

        tablet = swimlane.backgroundImage1000x320,

        tv = swimlane.backgroundImage2000x400,
    ),
)
