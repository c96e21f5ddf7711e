/*
 * Serializable holder for request metadata strings, where every field accepts null.
 */
package garnolin.lfvp.api.features.search

import kotlinx.serialization.Serializable

@Serializable
data class MetadataResponse(
  val requestId: String?,
  val abGroup: String?,
  val version: String?
)
