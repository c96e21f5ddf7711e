package be.pellatix.tracking.consent

/**
 * Read access to the consent the events carry.
 */
interface ConsentReader {
    fun getConsentContext(): Map<String, Boolean>

    fun isConsentSet(): Boolean
}
