package be.pellatix.lfvp.storefront.presentation.domain

data class ComingSoon(
  override val id: String,
  override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.ComingSoon,
  val title: Swimlane.Title,
  val teasers: java.util.ArrayList<*>,
  val orientation: Orientation,
  val hasDetail: Boolean,
) : Swimlane() {
  /**
   * Separate type from the other swimlanes' Orientation enums; values do not convert between them.
   */
  enum class Orientation {
    PORTRAIT, LANDSCAPE
  }
}
