/*
 * Serializable result that gives a titled, typed list of TeaserResponse entries; no field here
 * accepts null.
 */
package garnolin.lfvp.api.features.search

import kotlinx.serialization.Serializable

@Serializable
data class ResultResponse(
  val title: String,
  val teasers: List<TeaserResponse>,
  val type: String,
  val metaProvider: String
)
