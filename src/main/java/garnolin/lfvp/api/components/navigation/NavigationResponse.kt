package garnolin.lfvp.api.components.navigation

import kotlinx.serialization.Serializable

/**
 * The list must be present, even if empty, or decoding fails.
 */
@Serializable
data class NavigationResponse(
  /**
   * A list of storefront values that have been disabled
   */
  val disabledStorefronts: List<String>,
)
