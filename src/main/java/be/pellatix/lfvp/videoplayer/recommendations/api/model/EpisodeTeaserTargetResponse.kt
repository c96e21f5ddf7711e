package be.pellatix.lfvp.videoplayer.recommendations.api.model

import com.squareup.moshi.JsonClass
import java.util.concurrent.CancellationException
import ml.TeaserResponse
import q8.MappingFailure
import q8.MappingResult
import q8.MappingSuccess
import r8.CoroutineResource
import r8.FieldValidator
import ut.CancellationResultMapper
import wt.TeaserResponseBase
import xc.EpisodeTarget

@JsonClass(generateAdapter = true)
data class EpisodeTeaserTargetResponse(
    val id: String?,
    val name: String?,
    val programId: String?,
    val programName: String?,
    val type: String = "EPISODE"
) : TeaserResponse() {
    override fun toDomain(): MappingResult {
        val resource = CoroutineResource()
        // Ends up null when a required field is missing
        val target = try {
            val validator = FieldValidator(resource)
            validator.ensureNotNull(id)
            val result = EpisodeTarget(
                id = id,
                name = name,
                programId = programId,
                programName = programName
            )
            // The resource is completed on every exit from the try: after a successful build,
            // after a cancellation, and after any other throwable.
            resource.complete()
            result
        } catch (e: CancellationException) {
            resource.complete()
            // The mapper gets the same resource, and its result is cast to EpisodeTarget?, so a
            // null from it ends in the MappingFailure below.
            CancellationResultMapper.map(e, resource) as EpisodeTarget?
        } catch (e: Throwable) {
            resource.complete()
            TeaserResponseBase.rethrowIfFatal(e)
            throw e
        }
        return if (target != null) {
            MappingSuccess(data = target)
        } else {
            MappingFailure(
                cause = IllegalArgumentException("Could not map target response to domain model, one or more fields are missing")
            )
        }
    }
}
