/*
 * Models an episode target as it arrives from the network, with every field nullable and type
 * defaulting to "EPISODE" when the JSON omits it. toMappingResult turns it into a domain
 * EpisodeTarget. It reports a missing id as a MappingFailure instead of throwing.
 */
package be.pellatix.lfvp.network.domain.response

import com.squareup.moshi.JsonClass
import mapping.MappingFailure
import mapping.MappingResult
import mapping.MappingSuccess
import responses.TargetResponse
import targets.EpisodeTarget

@JsonClass(generateAdapter = true)
data class EpisodeTargetResponse(
    val id: String?,
    val name: String?,
    val programId: String?,
    val programName: String?,
    val type: String = "EPISODE",
) : TargetResponse() {
    override fun toMappingResult(): MappingResult<EpisodeTarget> {
        // Only the id is required to build the domain target
        val target = if (id != null) EpisodeTarget(id, name, programId, programName) else null
        // name, programId and programName are passed through even when null, so a response holding
        // only an id still maps to a success.
        return if (target != null) {
            MappingSuccess(target)
        } else {
            // The error is wrapped and returned, not thrown, so callers decide how to handle an
            // unmappable target.
            MappingFailure(IllegalArgumentException("Could not map target response to domain model, one or more fields are missing"))
        }
    }
}
