/*
 * At application creation, wraps the privacy manager SDK in a ConsentDataProvider and assigns it
 * to the top-level consentDataProvider property.
 */
package be.pellatix.lfvp.common.presentation.startupaction

import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.domain.analytics.ConsentDataProvider
import be.pellatix.streamz.domain.analytics.consentDataProvider
import garnolin.lfvp.api.PrivacyManager

internal class PrivacyGateStartUpAction(
    private val privacyGateSdk: PrivacyManager
) : StartupAction {
    override fun onApplicationCreated(application: StreamzApplication) {
        consentDataProvider = ConsentDataProvider(privacyGateSdk)
    }
}
