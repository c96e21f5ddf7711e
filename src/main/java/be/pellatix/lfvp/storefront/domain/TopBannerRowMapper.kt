/*
 * Points the top banner row mapper at the same mergeTrackingMetaData function the swimlane mappers
 * use.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData

import garnolin.lfvp.api.features.storefront.RowMetadataResponse

internal val topBannerRowMapper: (StorefrontPage.Metadata, RowMetadataResponse) -> TrackingMetaData =
    ::mergeTrackingMetaData
