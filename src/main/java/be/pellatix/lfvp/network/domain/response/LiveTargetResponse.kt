/*
 * Models a live-channel target from the network, with type defaulting to "LIVE". It maps to a
 * domain LiveTarget only when both id and seoKey are present, and otherwise reports a
 * MappingFailure.
 */
package be.pellatix.lfvp.network.domain.response

import com.squareup.moshi.JsonClass
import mapping.MappingFailure
import mapping.MappingResult
import mapping.MappingSuccess
import responses.TargetResponse
import targets.LiveTarget

@JsonClass(generateAdapter = true)
data class LiveTargetResponse(
  val id: String?,
  val seoKey: String?,
  val type: String = "LIVE",
) : TargetResponse() {
  override fun toMappingResult(): MappingResult<LiveTarget> {
    // Both id and seoKey are required to build the domain target
    val target = if (id != null && seoKey != null) LiveTarget(id, seoKey) else null
    return if (target != null) {
      MappingSuccess(target)
    } else {
      // A missing id or a missing seoKey both produce this same error, so the message does not say
      // which field was absent.
      MappingFailure(IllegalArgumentException("Could not map target response to domain model, one or more fields are missing"))
    }
  }
}
