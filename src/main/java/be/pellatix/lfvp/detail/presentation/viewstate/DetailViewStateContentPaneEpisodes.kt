package be.pellatix.lfvp.detail.presentation.viewstate

import arrow.core.NonEmptyList
import be.pellatix.lfvp.detail.domain.Detail.DuplicateContentBanner

/**
 * Both lists are NonEmptyList, so this pane cannot exist without seasons and episodes.
 */
data class DetailViewStateContentPaneEpisodes(
  val seasonSelector: DetailViewStateContentPaneEpisodesSeasonSelector,
  val episodes: NonEmptyList<*>,
  val duplicateContentBanner: DuplicateContentBanner?
) : DetailViewStateContentPane()
