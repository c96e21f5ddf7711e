/*
 * Maps an episode target from the API into an EpisodeTarget domain model, returned as
 * MappingSuccess or MappingFailure. type falls back to "EPISODE" when the JSON has none.
 * mapToPlayable creates a CoroutineResource, passes id to a ResourceGuard check, builds the
 * target, and completes the resource on every path out of the try block.
 */
package be.pellatix.lfvp.playable.network

import bg.BaseTargetResponse
import com.squareup.moshi.JsonClass
import java.util.concurrent.CancellationException
import q8.MappingFailure
import q8.MappingResult
import q8.MappingSuccess
import r8.CoroutineResource
import r8.ResourceGuard
import ut.CancellationResultMapper
import wt.TeaserResponseBase
import zf.EpisodeTarget

@JsonClass(generateAdapter = true)
data class EpisodeTargetResponse(
    val id: String?,
    val name: String?,
    val programId: String?,
    val programName: String?,
    val type: String = "EPISODE",
) : BaseTargetResponse() {

    override fun mapToPlayable(): MappingResult {
        val resource = CoroutineResource()
        // Null when a required field is missing
        val domainModel: EpisodeTarget? = try {
            val guard = ResourceGuard(resource)
            guard.ensureNotNull(id)
            // Only id goes through the guard, so name, programId and programName may still be null
            // here.
            val target = EpisodeTarget(id, name, programId, programName)
            resource.complete()
            target
        } catch (e: CancellationException) {
            resource.complete()
            // The mapper's result becomes domainModel, so a null result ends up as the
            // MappingFailure below.
            CancellationResultMapper.mapCancellation(e, resource)
        } catch (e: Throwable) {
            resource.complete()
            // Any other throwable propagates, either from rethrowIfFatal or from the throw that
            // follows, and never becomes a MappingFailure.
            TeaserResponseBase.rethrowIfFatal(e)
            throw e
        }
        return if (domainModel != null) {
            MappingSuccess(domainModel)
        } else {
            MappingFailure(
                IllegalArgumentException(
                    "Could not map target response to domain model, one or more fields are missing",
                )
            )
        }
    }
}
