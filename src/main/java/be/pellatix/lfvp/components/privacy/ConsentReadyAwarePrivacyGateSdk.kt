/*
 * Wraps a Didomi privacy gate so that each consent returned by refreshConsent or resurface is also
 * pushed to the consent-ready listeners before it reaches the caller. Every other PrivacyGateSdk
 * call goes straight to the delegate. Listeners arrive as an untyped vararg and are matched by
 * runtime type in notifyListener. Only FirebaseAnalytics and DefaultTrackingSdk instances get
 * anything.
 */
package be.pellatix.lfvp.components.privacy

import androidx.fragment.app.FragmentActivity

import be.pellatix.lfvp.analytics.tracking.api.DefaultTrackingSdk
import be.pellatix.lfvp.privacy.Consent
import be.pellatix.lfvp.privacy.PrivacyGateSdk
import be.pellatix.privacy.didomi.Didomi
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.config.InitConfigHandler

import com.google.firebase.analytics.FirebaseAnalytics

import timber.log.Timber

class ConsentReadyAwarePrivacyGateSdk(
    delegate: Didomi,
    vararg val onConsentReadyListeners: Any
) : PrivacyGateSdk by delegate {
    /**
     * Kept as a property typed by the interface. The class-level delegation still serves every
     * member not overridden here.
     */
    val delegate: PrivacyGateSdk = delegate

    /**
     * The also step hands the consent to notifyListener and then returns the same value, so
     * callers see exactly what the delegate produced.
     */
    override suspend fun refreshConsent(activity: FragmentActivity, listener: PrivacyGateSdk.Listener): Consent =
        delegate
            .refreshConsent(activity, listener)
            .also(::notifyListener)

    override suspend fun resurface(activity: FragmentActivity): Consent =
        delegate
            .resurface(activity)
            .also(::notifyListener)

    // Forwards the received consent to Firebase Analytics and the tracking SDK.
    fun notifyListener(consent: Consent) {
        Timber.d("Consent received by PG: $consent")
        // The when has no else branch, so a listener of any other type is skipped silently. For
        // the tracking SDK the listener object itself is not used: the consent goes to the shared
        // InitConfigHandler instance, and nothing happens when that instance is null. The third
        // and fifth TrackingConsent arguments are always true, and hasPersonalisationConsent fills
        // both the first and eighth.
        onConsentReadyListeners.forEach { listener ->
            when (listener) {
                is FirebaseAnalytics ->
                    listener.setUserProperty(
                        "allow_personalized_ads",
                        if (consent.hasTargetedAdvertisingConsent) "true" else "false"
                    )
                is DefaultTrackingSdk ->
                    InitConfigHandler.INSTANCE?.setConsent(
                        TrackingConsent(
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
                    )
            }
        }
    }
}
