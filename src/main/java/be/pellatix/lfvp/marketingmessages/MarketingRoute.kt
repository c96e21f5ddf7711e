/*
 * Bundles one pop-up overlay with its tracking metadata into a single serializable value.
 */
package be.pellatix.lfvp.marketingmessages

import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay
import be.pellatix.lfvp.marketingmodels.domain.MarketingTrackingMetaData

import kotlinx.serialization.Serializable

/**
 * Both property types need their own serializers for this annotation to compile.
 */
@Serializable
data class MarketingRoute(
    val popup: MarketingOverlay.PopUp,
    val trackingMetaData: MarketingTrackingMetaData
)
