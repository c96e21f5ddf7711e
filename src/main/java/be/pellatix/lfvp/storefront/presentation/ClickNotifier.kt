package be.pellatix.lfvp.storefront.presentation

import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks
import be.pellatix.lfvp.storefront.api.StorefrontCallbacks
import be.pellatix.lfvp.storefront.domain.Swimlane

/**
 * Reports storefront clicks to the callbacks, with the swimlane's tracking metadata. A swimlane
 * without metadata (metadataStrategy returns null) is not reported.
 */
internal class ClickNotifier(
    val callbacks: DefaultStorefrontCallbacks,
    val metadataStrategy: (Swimlane) -> StorefrontCallbacks.Metadata?,
) {

    /**
     * A banner click; the banner is the only teaser of its swimlane.
     */
    fun onSwimlaneClicked(swimlane: Swimlane, storefrontId: String, indexInVertical: Int) {
        val metadata = metadataStrategy(swimlane) ?: return
        when (swimlane) {
            is Swimlane.TopBanner -> callbacks.onTopBannerClicked(indexInVertical, metadata, storefrontId, null)
            else -> callbacks.onBannerClicked(indexInVertical, metadata, storefrontId, null)
        }
    }
}
