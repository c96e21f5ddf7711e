package be.pellatix.lfvp.detail.presentation.viewstate

import be.garnolin.streamz.R

/**
 * Only playableId is required; label and icon default to trailer resources.
 */
data class DetailViewStateContentTvItemGroupTrailingItemTrailerButton(
  val playableId: String,
  val label: Int = R.string.trailer,
  val icon: Int = R.drawable.ic_streamz_play
) : DetailViewStateContentTvItemGroupTrailingItem()
