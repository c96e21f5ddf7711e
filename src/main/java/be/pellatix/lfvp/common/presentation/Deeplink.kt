package be.pellatix.lfvp.common.presentation

import android.content.Intent
import androidx.navigation.NavType
import be.pellatix.lfvp.navigation.DeeplinkTrackingInfoExtractor

/**
 * Start-up action; page and tracking info may be null.
 */
data class Deeplink(
    val intent: Intent,
    val deeplinkPage: NavType<*>?,
    val trackingInfo: DeeplinkTrackingInfoExtractor.TrackingInfo?,
) : StartUpSequenceInteractor.Action
