package be.pellatix.lfvp.components.privacy

import com.google.firebase.analytics.FirebaseAnalytics
import garnolin.lfvp.privacy.Consent

/**
 * Lets the analytics SDK know whether personalised ads are allowed.
 */
class FirebaseConsentChangeListener(private val firebaseAnalytics: FirebaseAnalytics) : ConsentChangeListener {
    override fun onConsentChanged(consent: Consent) {
        firebaseAnalytics.setUserProperty(
            "allow_personalized_ads",
            if (consent.hasTargetedAdvertisingConsent) "true" else "false"
        )
    }
}
