/*
 * Points the coming-soon and default swimlane row mappers at the same mergeTrackingMetaData
 * function, so both build TrackingMetaData from page and row metadata identically.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData

import garnolin.lfvp.api.features.storefront.RowMetadataResponse

internal val comingSoonSwimlaneMapper: (StorefrontPage.Metadata, RowMetadataResponse) -> TrackingMetaData =
    ::mergeTrackingMetaData

internal val defaultSwimlaneMapper: (StorefrontPage.Metadata, RowMetadataResponse) -> TrackingMetaData =
    ::mergeTrackingMetaData
