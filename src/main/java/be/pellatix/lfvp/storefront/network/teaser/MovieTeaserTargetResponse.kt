/*
 * Carries a movie teaser target as decoded from JSON, where id and name may be null and type
 * defaults to "MOVIE". It converts itself into a MovieTarget wrapped in a MappingResult.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonClass
import java.util.concurrent.CancellationException
import q8.MappingFailure
import q8.MappingResult
import q8.MappingSuccess
import r8.CoroutineResource
import r8.ValidationScope
import ut.CancellationResultMapper
import wi.ContentTarget
import wt.TeaserResponseBase
import xc.MovieTarget

@JsonClass(generateAdapter = true)
data class MovieTeaserTargetResponse(
    val id: String?,
    val name: String?,
    val type: String = "MOVIE",
) : ContentTarget() {

    override fun toDomain(): MappingResult {
        val resource = CoroutineResource()
        // Null when a required field was missing and validation stopped the mapping.
        val target: MovieTarget? = try {
            val v = ValidationScope(resource)
            val id = this.id
            v.ensureNotNull(id)
            val name = this.name
            v.ensureNotNull(name)
            val result = MovieTarget(
                id = id,
                name = name
            )
            // The resource is completed on every exit from the try, whether mapping succeeded, was
            // cancelled or failed.
            resource.complete()
            result
        } catch (e: CancellationException) {
            resource.complete()
            CancellationResultMapper.recover(e, resource)
        } catch (e: Throwable) {
            resource.complete()
            // A failure that is not a cancellation still propagates through the next line, even
            // when rethrowIfFatal returns.
            TeaserResponseBase.rethrowIfFatal(e)
            throw e
        }
        // A null result is reported as a MappingFailure carrying an IllegalArgumentException, not
        // thrown.
        return if (target != null) {
            MappingSuccess(target)
        } else {
            MappingFailure(IllegalArgumentException("Could not map target response to domain model, one or more fields are missing"))
        }
    }
}
