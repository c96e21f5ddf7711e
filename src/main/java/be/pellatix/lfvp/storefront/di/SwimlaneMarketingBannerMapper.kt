package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane.MarketingBillboard.BackgroundImages

/**
 * The byline becomes the description and the call-to-action label becomes the call to action. The
 * three background image sizes are passed on as they are.
 */
fun swimlaneMarketingBannerMapper(
    swimlane: Swimlane.MarketingBillboard,
): be.pellatix.lfvp.storefront.presentation.domain.Swimlane.MarketingBillboard = be.pellatix.lfvp.storefront.presentation.domain.Swimlane.MarketingBillboard(
    id = swimlane.id,

    domain = swimlane,

    title = swimlane.title,

    description = swimlane.byline,

    callToAction = swimlane.callToActionLabel,

    backgroundImages = BackgroundImages(
        backgroundImage800x240 = swimlane.backgroundImage800x240,

        backgroundImage1000x320 = swimlane.backgroundImage1000x320,

        backgroundImage2000x400 = swimlane.backgroundImage2000x400,
    ),
)
