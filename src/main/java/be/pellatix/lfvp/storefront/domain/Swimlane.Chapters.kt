package be.pellatix.lfvp.storefront.domain

import arrow.core.NonEmptyList
import be.pellatix.lfvp.domain.tracking.TrackingMetaData

/**
 * The NonEmptyList guarantees at least one teaser, and both background image URLs are mandatory.
 */
data class Chapters (override val id: String,
                     val metaData: TrackingMetaData,
                     val verticalBackgroundImageUrl: String,
                     val horizontalBackgroundImageUrl: String,
                     val info: Info,
                     val cta: CallToAction,
                     val teasers: NonEmptyList<Teaser>) : Swimlane()
