package garnolin.lfvp.api.features.search

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * Teasers decode polymorphically, so a SerializersModule must register each concrete teaser class.
 */
@Serializable
data class ResultResponse(
  val title: String,
  val teasers: List<@Polymorphic Any>,
  val type: String,
  val metaProvider: String
)
