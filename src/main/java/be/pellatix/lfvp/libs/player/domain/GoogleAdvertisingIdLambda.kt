package be.pellatix.lfvp.libs.player.domain

import android.app.Application
import arrow.core.Either
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the Google advertising id. Yields null when the user limited ad tracking
 * or when the lookup fails.
 */
internal fun googleAdvertisingIdLambda(ctx: Application): suspend CoroutineScope.() -> String? = {
    Either.catch {
        // Any exception from this lookup is caught by Either.catch and turned into a null result,
        // so it does not escape the lambda.
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx)
        val id = adInfo.id
        if (adInfo.isLimitAdTrackingEnabled) null else id
    }.getOrNull()
}
