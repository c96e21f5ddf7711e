/*
 * Holds the latest TrackingConsent in memory and answers every consent query from it, mostly
 * through the flat map built by toConsentMap. A lookup returns false when no consent is set or the
 * key is absent. Calling setConsent replaces the stored consent and then notifies the optional
 * listener with ConsentChanged, so reads made before the first setConsent report no consent.
 */
package be.pellatix.tracking.consent

import be.pellatix.tracking.TrackingResponseListener
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

class ConsentManager(
    private val responseListener: TrackingResponseListener?
) : ConsentReader  {

    private var consentProvider: ConsentProvider? = null
    private var trackingConsent: TrackingConsent? = null


    override fun getConsentContext(): Map<String, Boolean> =
        trackingConsent?.toConsentMap() ?: mapOf()

    /**
     * Keys are the flattened names such as "is_marketing"; a field name like "marketing" finds
     * nothing and yields false.
     */
    override fun getTrackingConsent(feature: String): Boolean =
        getConsentContext()[feature] ?: false

    override fun hasCustomPermission(permissionKey: String): Boolean {
        return trackingConsent?.toConsentMap()?.get(permissionKey) ?: false
    }

    override fun isConsentSet(): Boolean = trackingConsent != null

    override fun isCustomPurposeAllowed(purposeId: String): Boolean {
        return trackingConsent?.toConsentMap()?.get(purposeId) ?: false
    }

    /**
     * Reads the raw fields rather than the map, and requires all nine to be true; a single false
     * flag or a missing consent gives false.
     */
    override fun isSnowplowAllowed(): Boolean =
        trackingConsent?.let {
            it.functional && it.analytics &&
                it.personalisation && it.marketing &&
                it.socialMediaCookies && it.deviceLocation &&
                it.nonPersonalisedAds && it.contentRecommendation &&
                it.targetedAdvertising
        } ?: false

    fun setConsent(consent: TrackingConsent) {
        trackingConsent = consent
        responseListener?.onEvent(TrackingResponse.Info.ConsentChanged)
    }

    fun setProvider(provider: ConsentProvider) {
        responseListener?.onEvent(TrackingResponse.Info.ConsentChanged)
    }
}
