package be.pellatix.tracking.consent

/**
 * Read access to the consent the events carry.
 */
interface ConsentReader {
    fun getConsentContext(): Map<String, Boolean>

    fun isConsentSet(): Boolean

    fun getTrackingConsent(feature: String): Boolean

    fun hasCustomPermission(permissionKey: String): Boolean

    fun isCustomPurposeAllowed(purposeId: String): Boolean

    fun isSnowplowAllowed(): Boolean
}
