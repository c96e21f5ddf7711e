/*
 * Converts a marketing billboard row response into a Swimlane.MarketingBillboard. It copies the
 * text, three background image sizes and call-to-action label, and resolves the call-to-action
 * target with the given navigation target mapper.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import arrow.core.raise.either

import be.pellatix.lfvp.navigation.domain.KnownNavigationTargetMapper
import be.pellatix.lfvp.navigation.domain.navigationTargetMapper
import be.pellatix.lfvp.storefront.network.RowResponse

internal fun marketingBillboardRowMapper(
    billboard: RowResponse.MarketingBillboard,
    storefrontMetadata: StorefrontPage.Metadata,
    navigationTargetMapper: KnownNavigationTargetMapper = navigationTargetMapper(),
): Either<Any, Swimlane.MarketingBillboard> {
    // Inside either, bind on a Left target stops the build. The whole billboard then becomes Left
    // with a fixed message, and the mapper's own error is discarded.
    return either {
        Swimlane.MarketingBillboard(
            billboard.id,
            mergeTrackingMetaData(storefrontMetadata, billboard.metaData),
            billboard.title,
            billboard.byline,
            billboard.backgroundImage.url800x240,
            billboard.backgroundImage.url1000x320,
            billboard.backgroundImage.url2000x400,
            billboard.callToAction.label,
            navigationTargetMapper.map(billboard.callToAction.target)
                .mapLeft { "billboard contained an unkown target" }
                .bind(),
        )
    }
}
