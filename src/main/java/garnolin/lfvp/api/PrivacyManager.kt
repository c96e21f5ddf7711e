package garnolin.lfvp.api

import garnolin.lfvp.privacy.Consent
import kotlinx.coroutines.flow.Flow

/**
 * The kit's view of the user's consent: the app writes each change here, kit features read it.
 */
class PrivacyManager(private val settings: PrivacySettings) {
    val consent: Consent?
        get() = settings.consent

    fun updateConsent(consent: Consent) {
        settings.consent = consent
    }

    /** The current consent first, then each change. */
    fun listenForConsentChanges(): Flow<Consent?> = settings.changes
}
