package be.pellatix.lfvp.detail.presentation.viewstate

/**
 * Label and icon are Int values, like the trailer button's resource defaults.
 */
data class DetailViewStateContentTvItemGroupTrailingItemPaneButton(
  val pane: DetailViewStateContentPane,
  val label: Int,
  val icon: Int
) : DetailViewStateContentTvItemGroupTrailingItem()
