package be.pellatix.lfvp.detail.presentation.viewstate

/**
 * Wraps linked content so it fits the sealed trailing-item hierarchy.
 */
data class DetailViewStateContentTvItemGroupTrailingItemLinkedContent(
  val linkedContent: DetailViewStateContentLinkedContent
) : DetailViewStateContentTvItemGroupTrailingItem()
