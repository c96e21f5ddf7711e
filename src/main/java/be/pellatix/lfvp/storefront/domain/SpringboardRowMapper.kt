/*
 * Maps a springboard row to its swimlane inside an Arrow either block, merging tracking metadata
 * and converting each tile's target through the navigation target mapper. The whole row fails as
 * soon as one tile's target cannot be mapped.
 */
package be.pellatix.lfvp.storefront.domain

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.navigation.domain.KnownNavigationTargetMapper
import be.pellatix.lfvp.navigation.domain.navigationTargetMapper
import be.pellatix.lfvp.storefront.network.RowResponse
import be.pellatix.lfvp.storefront.network.TrackingMetaDataResponse

fun springboardRowMapper(
    springboard: RowResponse.Springboard,
    storefrontMetadata: StorefrontPage.Metadata,
    trackingMetaDataMapper: (StorefrontPage.Metadata, TrackingMetaDataResponse) -> TrackingMetaData = ::mergeTrackingMetaData,
    navigationTargetMapper: KnownNavigationTargetMapper = navigationTargetMapper(),
): Either<String, Swimlane.Springboard> = either {
    Swimlane.Springboard(
        id = springboard.id,
        title = springboard.title,
        metaData = trackingMetaDataMapper(storefrontMetadata, springboard.metaData),
        tiles = springboard.tiles.map { tile ->
            Swimlane.Springboard.Tile(
                title = tile.title,
                target = navigationTargetMapper.map(tile.target)
                    .getOrElse {
                        // raise stops the either block at once, so a single unmappable tile
                        // discards every tile and the function returns Left with this message
                        // instead of a partial springboard.
                        raise("Springboard tile contained an unknown target")
                    },
                imageUrl = tile.imageUrl,
                hoverImageUrl = tile.hoverImageUrl,
            )
        }
    )
}
