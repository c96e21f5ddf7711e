package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneBranding

/**
 * Shares the domain type Swimlane.Default with Default and adds Large branding to the same fields.
 */
data class LargeBranded(
  override val id: String,
  override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.Default,
  val title: Swimlane.Title,
  val teasers: java.util.ArrayList<*>,
  val orientation: Orientation,
  val branding: SwimlaneBranding.Large,
  val hasDetail: Boolean,
) : Swimlane() {
  enum class Orientation {
    PORTRAIT, LANDSCAPE
  }
}
