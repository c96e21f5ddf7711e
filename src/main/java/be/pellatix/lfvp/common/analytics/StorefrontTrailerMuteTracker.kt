/*
 * At app startup, reports to Firebase Analytics whether storefront trailers play muted: it
 * classifies the device, reads the stored mute preference with a form-factor default, and logs one
 * event naming that state.
 */
package be.pellatix.lfvp.common.analytics

import android.content.SharedPreferences
import android.os.Bundle

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.FormFactorType
import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.streamz.StreamzApplication

import com.google.firebase.analytics.FirebaseAnalytics

class StorefrontTrailerMuteTracker(private val sharedPrefs: SharedPreferences) : StartupAction {
    override fun onApplicationCreated(application: StreamzApplication) {
        val formFactor = when {
            application.resources.getBoolean(R.bool.is_tv) -> FormFactorType.TV
            // A device whose smallest width is 600dp or more counts as a tablet; 599dp falls
            // through to phone.
            application.resources.configuration.smallestScreenWidthDp >= 600 -> FormFactorType.TABLET_SW600
            else -> FormFactorType.PHONE
        }
        val isMuted = sharedPrefs.getBoolean(
            "MUTE_PLAYERS_IN_STOREFRONT_TEASERS",
            formFactor != FormFactorType.TV, // TV: off, Mobile/Tablet: on
        )
        // For example, a muted state yields the event technical_trailers_muted_TRUE.
        val eventName = "technical_trailers_muted_${if (isMuted) "TRUE" else "FALSE"}"
        FirebaseAnalytics.getInstance(application).logEvent(eventName, Bundle.EMPTY)
    }
}
