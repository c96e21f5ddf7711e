package be.pellatix.lfvp.common.presentation

import android.content.Intent
import be.pellatix.lfvp.navigation.DeeplinkTrackingInfoExtractor
import garnolin.lfvp.deeplinking.DeeplinkRouter
import timber.log.Timber

/**
 * Maps the intent's data to a deeplink action, or returns null when the intent carries no data. A
 * link no route matches still gives an action, with no page.
 */
fun intentToDeeplinkActionMapper(
    parser: DeeplinkRouter,
    trackingInfoExtractor: DeeplinkTrackingInfoExtractor,
): (Intent) -> StartUpSequenceInteractor.Action.Deeplink? = { intent ->
    Timber.v("intentToDeeplinkActionMapper called with intent $intent")
    // No data string means no deeplink.
    intent.dataString?.let { dataString ->
        Timber.v("intentToDeeplinkActionMapper called with dataString $dataString")
        val destination = parser.parse(dataString)
        val info = trackingInfoExtractor.extract(intent)
        Timber.v("intentToDeeplinkActionMapper parsed page $destination trackingInfo $info")
        StartUpSequenceInteractor.Action.Deeplink(intent, destination, info)
    }
}
