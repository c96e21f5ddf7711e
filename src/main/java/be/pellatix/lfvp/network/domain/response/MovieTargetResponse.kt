/*
 * Models a movie target from the network, with type defaulting to "MOVIE". toMappingResult builds
 * a domain MovieTarget only when both id and name are non-null, and otherwise returns a failure.
 */
package be.pellatix.lfvp.network.domain.response

import com.squareup.moshi.JsonClass
import mapping.MappingFailure
import mapping.MappingResult
import mapping.MappingSuccess
import responses.TargetResponse
import targets.MovieTarget

@JsonClass(generateAdapter = true)
data class MovieTargetResponse(
  val id: String?,
  val name: String?,
  val type: String = "MOVIE",
) : TargetResponse() {
  override fun toMappingResult(): MappingResult<MovieTarget> {
    // Both id and name are required to build the domain target
    val target = if (id != null && name != null) MovieTarget(id, name) else null
    // Success and failure both come back as a MappingResult, so no exception escapes this method.
    return if (target != null) {
      MappingSuccess(target)
    } else {
      // The same message covers a missing id and a missing name.
      MappingFailure(IllegalArgumentException("Could not map target response to domain model, one or more fields are missing"))
    }
  }
}
