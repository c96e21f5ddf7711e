package be.pellatix.lfvp.detail.presentation.viewstate

import arrow.core.NonEmptyList
import be.pellatix.lfvp.detail.domain.Detail.NextBestOffer

/**
 * Teasers is a NonEmptyList, so this pane never has zero teasers.
 */
data class DetailViewStateContentPaneNextBestOffer(
  val teasers: NonEmptyList<DetailViewStateContentPaneNextBestOfferTeaser>,
  val domain: NextBestOffer
) : DetailViewStateContentPane()
