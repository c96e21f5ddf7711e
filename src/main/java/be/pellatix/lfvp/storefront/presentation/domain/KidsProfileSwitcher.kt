package be.pellatix.lfvp.storefront.presentation.domain

/**
 * Carries kidsProfiles instead of teasers and has no orientation or hasDetail flag.
 */
data class KidsProfileSwitcher(
  override val id: String,
  override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.KidsProfileSwitcher,
  val title: Swimlane.Title,
  val kidsProfiles: java.util.ArrayList<*>,
) : Swimlane()
