package be.pellatix.lfvp.detail.presentation.viewstate

import be.pellatix.lfvp.detail.domain.Detail.Button
import be.pellatix.lfvp.detail.domain.Detail.Button.Icon
import be.pellatix.lfvp.detail.domain.Detail.Button.Label

/**
 * Label is required, icon optional; domain keeps the originating Button.
 */
data class DetailViewStateContentTvItemGroupGenericButton(
  val label: Label,
  val icon: Icon?,
  val domain: Button
)
