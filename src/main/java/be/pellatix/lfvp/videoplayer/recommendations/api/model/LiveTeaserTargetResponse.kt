/*
 * Turns a deserialized live teaser target into a LiveTarget inside a MappingResult. id and seoKey
 * are passed to a FieldValidator bound to a CoroutineResource before the target is built. A null
 * result yields a MappingFailure, cancellation goes through CancellationResultMapper, and any
 * other throwable is rethrown.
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
import xc.LiveTarget

@JsonClass(generateAdapter = true)
data class LiveTeaserTargetResponse(
    val id: String?,
    val seoKey: String?,
    val type: String = "LIVE"
) : TeaserResponse() {

    override fun toDomain(): MappingResult {
        val resource = CoroutineResource()
        // Ends up null when a required field is missing
        val target = try {
            val validator = FieldValidator(resource)
            validator.ensureNotNull(id)
            validator.ensureNotNull(seoKey)
            val result = LiveTarget(
                id = id,
                seoKey = seoKey
            )
            // The resource is completed here and in both catch blocks, so it is ended on every
            // path out of the try.
            resource.complete()
            result
        } catch (e: CancellationException) {
            resource.complete()
            CancellationResultMapper.map(e, resource) as LiveTarget?
        } catch (e: Throwable) {
            resource.complete()
            TeaserResponseBase.rethrowIfFatal(e)
            throw e
        }
        // A cancellation that the mapper resolves to null lands here as a MappingFailure rather
        // than as a thrown exception.
        return if (target != null) {
            MappingSuccess(data = target)
        } else {
            MappingFailure(
                cause = IllegalArgumentException("Could not map target response to domain model, one or more fields are missing")
            )
        }
    }
}
