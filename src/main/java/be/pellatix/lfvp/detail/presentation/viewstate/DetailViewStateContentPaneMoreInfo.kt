package be.pellatix.lfvp.detail.presentation.viewstate

/**
 * Unlike other panes, metaData and ratingIcons may be empty and description null.
 */
data class DetailViewStateContentPaneMoreInfo(
  val description: String?,
  val metaData: List<DetailViewStateContentPaneMoreInfoMetaData>,
  val ratingIcons: List<*>
) : DetailViewStateContentPane()
