package be.pellatix.lfvp.detail.presentation.viewstate

data class DetailViewStateContentTitleArt(
  val imageUrl: String,
  val fallbackTitle: String
) : DetailViewStateContentTitle() {
  /**
   * Always returns fallbackTitle, so text is usable even when art is shown.
   */
  override val text: String
    get() = fallbackTitle
}
