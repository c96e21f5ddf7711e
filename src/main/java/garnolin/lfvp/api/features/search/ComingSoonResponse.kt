/*
 * Serializable pair of labels for coming-soon content; only topLabel may be null.
 */
package garnolin.lfvp.api.features.search

import kotlinx.serialization.Serializable

@Serializable
data class ComingSoonResponse(
  val fromLabel: String,
  val topLabel: String?
)
