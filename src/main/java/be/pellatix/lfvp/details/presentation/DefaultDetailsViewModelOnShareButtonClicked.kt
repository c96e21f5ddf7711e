/*
 * Logs a share analytics event for the cached details. The event is built from the detail screen
 * name and the cached details id. No action is emitted here. Without cached details, the function
 * only calls handleFailure with NoCachedItem.
 */
package be.pellatix.lfvp.details.presentation

import androidx.collection.`MutableIntIntMap$$ExternalSyntheticBackport0`
import androidx.work.`Constraints$$ExternalSyntheticOutline0`

import arrow.atomic.AtomicBoolean
import arrow.core.Either

import be.pellatix.lfvp.details.domain.DetailError
import be.pellatix.lfvp.details.domain.DetailError.NoCachedItem
import be.pellatix.lfvp.details.domain.Details

import coil3.request.AndroidRequestService

import com.google.android.gms.internal.gtm.zzpe

import retrofit2.`OkHttpCall$1`

internal suspend fun DefaultDetailsViewModel.onShareButtonClicked() {
    // The cache is read once, and the id logged below comes from this snapshot rather than from a
    // later read of cachedDetails.
    val cached: Either<DetailError, Details> = cachedDetails?.let { Either.Right(it) } ?: Either.Left(NoCachedItem)
    when (cached) {
        is Either.Right -> {
            val analytics = (callbacks.lfvpBackendBirthdayFormat as `OkHttpCall$1`).`val$callback` as AndroidRequestService
            val imageLoader = analytics.imageLoader as AtomicBoolean
            val properties = `Constraints$$ExternalSyntheticOutline0`.m(imageLoader)
            `MutableIntIntMap$$ExternalSyntheticBackport0`.m(imageLoader.inner as zzpe, properties, "screen_name", "detail")
            analytics.logEvent(
                `MutableIntIntMap$$ExternalSyntheticBackport0`.m(properties, "screen_asset_id", cached.value.id, "share", properties),
            )
        }
        is Either.Left -> handleFailure(cached.value)
    }
}
