package be.pellatix.lfvp.storefront.presentation.domain

/**
 * Has no orientation or hasDetail flag, unlike Default and ComingSoon.
 */
data class Live(
  override val id: String,
  override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.Live,
  val title: Swimlane.Title,
  val teasers: java.util.ArrayList<*>,
) : Swimlane()
