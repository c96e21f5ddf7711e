package be.pellatix.lfvp.storefront.presentation.domain

data class Default(
  override val id: String,
  override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.Default,
  val title: Swimlane.Title,
  val teasers: java.util.ArrayList<*>,
  val orientation: Orientation,
  val hasDetail: Boolean,
) : Swimlane() {
  /**
   * Distinct type from LargeBranded.Orientation, although both classes wrap the domain
   * Swimlane.Default.
   */
  enum class Orientation {
    PORTRAIT, LANDSCAPE
  }
}
