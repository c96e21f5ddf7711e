package be.pellatix.lfvp.detail.presentation.viewstate

/**
 * One entry of DetailViewStateContentPaneMoreInfo.metaData; both title and content are non-null.
 */
data class DetailViewStateContentPaneMoreInfoMetaData(
  val title: String,
  val content: String
)
