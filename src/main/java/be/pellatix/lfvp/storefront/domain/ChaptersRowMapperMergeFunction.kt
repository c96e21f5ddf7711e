/*
 * Adapts Trace.mergeTrackingMetaData into a two-argument function that combines a storefront
 * page's metadata with a chapters row metadata response and returns the result untyped.
 */
package be.pellatix.lfvp.storefront.domain

import androidx.tracing.Trace
import garnolin.lfvp.api.features.storefront.RowMetadataResponse

object ChaptersRowMapperMergeFunction : (StorefrontPage.Metadata, RowMetadataResponse) -> Any? {
        override operator fun invoke(entity: StorefrontPage.Metadata, response: RowMetadataResponse):
        Any? = Trace.mergeTrackingMetaData(entity, response)
}
