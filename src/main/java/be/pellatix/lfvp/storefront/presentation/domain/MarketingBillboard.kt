package be.pellatix.lfvp.storefront.presentation.domain

/**
 * Title is a plain String rather than Swimlane.Title, and byline may be null.
 */
data class MarketingBillboard(
  override val id: String,
  override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.MarketingBillboard,
  val title: String,
  val byline: String?,
  val callToActionLabel: String,
  val backgroundImages: BackgroundImages,
) : Swimlane() {
  data class BackgroundImages(
    val mobile: String,
    val tablet: String,
    val tv: String
  )
}
