package be.pellatix.lfvp.detail.presentation.viewstate

import be.pellatix.lfvp.detail.domain.Detail.RelatedTitleTeaser

/**
 * Both image URLs may be null; domain keeps the source RelatedTitleTeaser.
 */
data class DetailViewStateContentPaneNextBestOfferTeaser(
  val id: String,
  val title: String,
  val imageUrl: String?,
  val overlayImageUrl: String?,
  val domain: RelatedTitleTeaser
)
