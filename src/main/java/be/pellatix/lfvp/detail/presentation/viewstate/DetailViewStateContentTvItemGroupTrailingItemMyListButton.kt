package be.pellatix.lfvp.detail.presentation.viewstate

/**
 * Carries only the my-list state; no label or icon fields.
 */
data class DetailViewStateContentTvItemGroupTrailingItemMyListButton(
  val addedToMyList: Boolean
) : DetailViewStateContentTvItemGroupTrailingItem()
