/*
 * Holds an episode target exactly as received, with every field nullable, and maps it to an
 * EpisodeTarget wrapped in a MappingResult. The type field defaults to EPISODE when it is not
 * given.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonClass
import java.util.concurrent.CancellationException
import q8.MappingFailure
import q8.MappingResult
import q8.MappingSuccess
import r8.CoroutineResource
import r8.ResourceBinder
import ut.CancellationResultMapper
import wi.ContentTarget
import wt.TeaserResponseBase
import xc.EpisodeTarget

@JsonClass(generateAdapter = true)
public data class EpisodeTeaserTargetResponse(
  public val id: String?,
  public val name: String?,
  public val programId: String?,
  public val programName: String?,
  public val type: String = "EPISODE",
) : ContentTarget() {
  public override fun toDomain(): MappingResult<EpisodeTarget> {
    // Builds the domain target inside a raise scope that is completed on every path
    val raise = CoroutineResource()
    // target can be null only if the cancellation branch's mapper returns null, because the normal
    // path always yields a built EpisodeTarget.
    val target: EpisodeTarget? = try {
      ResourceBinder(raise).bind(id)
      val built = EpisodeTarget(id, name, programId, programName)
      raise.complete()
      built
    } catch (e: CancellationException) {
      raise.complete()
      CancellationResultMapper.raisedOrRethrow(e, raise) as EpisodeTarget?
    } catch (e: Throwable) {
      raise.complete()
      TeaserResponseBase.rethrowIfFatal(e)
      throw e
    }
    return if (target != null) {
      MappingSuccess(target)
    } else {
      MappingFailure(IllegalArgumentException("Could not map target response to domain model, one or more fields are missing"))
    }
  }
}
