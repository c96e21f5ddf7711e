package be.pellatix.lfvp.storefront.presentation.domain

/**
 * Equality includes the teasers list, which ArrayList compares element by element.
 */
data class ContinueWatching(
  override val id: String,
  override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.ContinueWatching,
  val title: Swimlane.Title,
  val teasers: java.util.ArrayList<*>,
  val hasDetail: Boolean,
) : Swimlane()
