/*
 * Derives a swimlane's callback metadata through its toMetadata extension, and the result may be
 * null.
 */
package be.pellatix.lfvp.storefront.domain

import be.pellatix.lfvp.storefront.api.StorefrontCallbacks

internal object SwimlaneMetadataMapper : (Swimlane) -> StorefrontCallbacks.Metadata? {
    override fun invoke(swimlane: Swimlane) = swimlane.toMetadata()
}
