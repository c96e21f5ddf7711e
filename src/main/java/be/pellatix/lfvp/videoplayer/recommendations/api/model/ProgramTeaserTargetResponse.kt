/*
 * Maps a deserialized program teaser target to a ProgramTarget in a MappingResult. id and name are
 * handed to a FieldValidator bound to a CoroutineResource, while seasonIndex is not validated and
 * is passed on as is. A null target gives a MappingFailure, cancellations are resolved by
 * CancellationResultMapper, and other throwables propagate.
 */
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
import xc.ProgramTarget

@JsonClass(generateAdapter = true)
data class ProgramTeaserTargetResponse(
    val id: String?,
    val name: String?,
    val seasonIndex: Int?,
    val type: String = "PROGRAM"
) : TeaserResponse() {
    override fun toDomain(): MappingResult {
        val resource = CoroutineResource()
        // Ends up null when a required field is missing
        val target = try {
            val validator = FieldValidator(resource)
            validator.ensureNotNull(id)
            validator.ensureNotNull(name)
            val result = ProgramTarget(
                seasonIndex = seasonIndex,
                id = id,
                name = name
            )
            // Each path out of the try completes the resource once before returning or rethrowing.
            resource.complete()
            result
        } catch (e: CancellationException) {
            resource.complete()
            // A null from the mapper is handled the same way as a missing field.
            CancellationResultMapper.map(e, resource) as ProgramTarget?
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
