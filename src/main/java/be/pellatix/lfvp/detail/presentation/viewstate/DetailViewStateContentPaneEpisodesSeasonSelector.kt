package be.pellatix.lfvp.detail.presentation.viewstate

import arrow.core.NonEmptyList
import be.pellatix.lfvp.detail.domain.Detail.SeasonPicker

data class DetailViewStateContentPaneEpisodesSeasonSelector(
  val items: NonEmptyList<DetailViewStateContentPaneEpisodesSeasonSelectorItem>,
  val selectionEnabled: Boolean,
  val domain: SeasonPicker
) {
  /**
   * Falls back to the first item when none is flagged; NonEmptyList guarantees first() exists. The
   * first flagged item wins.
   */
  val selected: DetailViewStateContentPaneEpisodesSeasonSelectorItem
    get() = items.firstOrNull { it.selected } ?: items.first()
}
