package be.pellatix.lfvp.detail.presentation.viewstate

/**
 * Plain-text title; the art variant supplies text through its fallbackTitle instead.
 */
data class DetailViewStateContentTitleText(
  override val text: String
) : DetailViewStateContentTitle()
