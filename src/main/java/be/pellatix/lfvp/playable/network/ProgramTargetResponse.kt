/*
 * Holds a program target read from JSON by a Moshi-generated adapter and turns it into a
 * ProgramTarget wrapped in a MappingResult. The id and name checks run in a ValidationScope built
 * on a CoroutineResource, which is completed on the success path and in both catch branches.
 */
package be.pellatix.lfvp.playable.network

import bg.BaseTargetResponse

import com.squareup.moshi.JsonClass

import java.util.concurrent.CancellationException

import q8.MappingFailure
import q8.MappingResult
import q8.MappingSuccess

import r8.CoroutineResource
import r8.ValidationScope

import ut.CancellationResultMapper

import wt.TeaserResponseBase

import zf.ProgramTarget

/**
 * If the JSON has no type key, the generated adapter uses the defaults constructor, so type
 * becomes "PROGRAM". An explicit null type throws instead.
 */
@JsonClass(generateAdapter = true)
data class ProgramTargetResponse(
    val id: String?,
    val name: String?,
    val seasonIndex: Int?,
    val type: String = "PROGRAM"
) : BaseTargetResponse() {

    override fun toDomainModel(): MappingResult<ProgramTarget> {
        val resource = CoroutineResource()
        // Only id and name are required; seasonIndex is passed on as it is
        val target: ProgramTarget? = try {
            val scope = ValidationScope(resource)
            val id = this.id
            scope.ensureNotNull(id)
            val name = this.name
            scope.ensureNotNull(name)
            ProgramTarget(
                seasonIndex = seasonIndex,
                id = id,
                name = name
            ).also { resource.complete() }
        } catch (e: CancellationException) {
            resource.complete()
            // Whatever this returns becomes target. A null leads to the MappingFailure below.
            CancellationResultMapper.raisedOrRethrow(e, resource)
        } catch (e: Throwable) {
            resource.complete()
            TeaserResponseBase.nonFatalOrThrow(e)
            // Any other throwable goes through nonFatalOrThrow and is then rethrown, so it leaves
            // this method instead of becoming a MappingFailure.
            throw e
        }
        return if (target != null) {
            MappingSuccess(target)
        } else {
            MappingFailure(
                IllegalArgumentException("Could not map target response to domain model, one or more fields are missing")
            )
        }
    }
}
