package be.pellatix.lfvp.components.privacy

import garnolin.lfvp.privacy.Consent

/**
 * Told the user's consent once the consent SDK is ready, and again after each change.
 */
fun interface ConsentChangeListener {
    fun onConsentChanged(consent: Consent)
}
