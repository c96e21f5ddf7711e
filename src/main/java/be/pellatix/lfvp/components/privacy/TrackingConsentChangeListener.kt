/*
 * Forwards every consent change to the tracking SDK as nine positional flags.
 */
package be.pellatix.lfvp.components.privacy

import be.pellatix.lfvp.analytics.tracking.api.DefaultTrackingSdk
import garnolin.lfvp.privacy.Consent

/**
 * Hands the consent to the tracking SDK, mapped onto its nine tracking purposes.
 */
class TrackingConsentChangeListener(private val trackingSdk: DefaultTrackingSdk) : ConsentChangeListener {
    override fun onConsentChanged(consent: Consent) {
        // Arguments go by position, so their order must follow updateConsent's parameters; the
        // third and fifth are always true, and personalisation consent fills two slots.
        trackingSdk.updateConsent(
            consent.hasPersonalisationConsent,
            consent.hasSocialMediaConsent,
            true,
            consent.hasDeviceLocationConsent,
            true,
            consent.hasMarketingConsent,
            consent.nonPersonalisedAds,
            consent.hasPersonalisationConsent,
            consent.hasTargetedAdvertisingConsent
        )
    }
}
