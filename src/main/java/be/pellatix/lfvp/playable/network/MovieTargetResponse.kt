/*
 * Maps a movie target from the API into a MovieTarget domain model, returned as MappingSuccess or
 * MappingFailure. type falls back to "MOVIE" when absent. mapToPlayable passes id and then name to
 * a ResourceGuard before building the target, and completes its CoroutineResource on the success
 * path, the cancellation path and the error path alike.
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
import zf.MovieTarget

@JsonClass(generateAdapter = true)
data class MovieTargetResponse(
    val id: String?,
    val name: String?,
    val type: String = "MOVIE",
) : BaseTargetResponse() {

    override fun mapToPlayable(): MappingResult {
        val resource = CoroutineResource()
        // Null when a required field is missing
        val domainModel: MovieTarget? = try {
            val guard = ResourceGuard(resource)
            guard.ensureNotNull(id)
            guard.ensureNotNull(name)
            // Reached only once both guard calls have returned, with id checked before name.
            val target = MovieTarget(id, name)
            resource.complete()
            target
        } catch (e: CancellationException) {
            resource.complete()
            // The mapper's result becomes domainModel, so a null result turns into the
            // MappingFailure below.
            CancellationResultMapper.mapCancellation(e, resource)
        } catch (e: Throwable) {
            resource.complete()
            // Any other throwable propagates, from rethrowIfFatal or from the throw after it, and
            // is never turned into a MappingFailure.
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
