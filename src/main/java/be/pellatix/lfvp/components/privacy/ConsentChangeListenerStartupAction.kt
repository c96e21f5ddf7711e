package be.pellatix.lfvp.components.privacy

import be.pellatix.lfvp.common.presentation.startupaction.StartupAction
import be.pellatix.privacy.didomi.Didomi
import be.pellatix.streamz.StreamzApplication
import garnolin.lfvp.api.PrivacyManager
import garnolin.lfvp.privacy.Consent
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Passes the user's consent on, once the consent SDK is ready and after every change: it is
 * written into the kit's PrivacyManager first, then each listener is told in order.
 */
class ConsentChangeListenerStartupAction(
    private val privacyGate: Didomi,
    private val privacyManager: PrivacyManager,
    private val applicationScope: CoroutineScope,
    private vararg val listeners: ConsentChangeListener,
) : StartupAction {

    override fun onApplicationCreated(application: StreamzApplication) {
        applicationScope.launch {
            consentChanges().distinctUntilChanged().collect { consent ->
                Timber.d("Consent received by PG: $consent")
                privacyManager.updateConsent(consent)
                listeners.forEach { it.onConsentChanged(consent) }
            }
        }
    }

    /** The consent when the SDK is ready, then the consent after each change. */
    private fun consentChanges() = callbackFlow<Consent> {
        val sdk = privacyGate.didomi
        val listener = object : EventListener() {
            override fun consentChanged(event: ConsentChangedEvent) {
                trySend(privacyGate.consent())
            }
        }
        sdk.onReady {
            trySend(privacyGate.consent())
            sdk.addEventListener(listener)
        }
        awaitClose { sdk.removeEventListener(listener) }
    }
}
