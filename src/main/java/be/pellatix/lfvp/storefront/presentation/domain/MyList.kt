package be.pellatix.lfvp.storefront.presentation.domain

/**
 * Same fields as ContinueWatching, but typed on the MyList domain swimlane.
 */
data class MyList(
  override val id: String,
  override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.MyList,
  val title: Swimlane.Title,
  val teasers: java.util.ArrayList<*>,
  val hasDetail: Boolean,
) : Swimlane()
