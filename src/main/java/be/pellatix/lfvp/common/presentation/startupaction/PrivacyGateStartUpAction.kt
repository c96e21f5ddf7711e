package be.pellatix.lfvp.common.presentation.startupaction

import be.pellatix.lfvp.components.privacy.ConsentReadyAwarePrivacyGateSdk
import be.pellatix.streamz.StreamzApplication
import coil3.memory.MemoryCacheService
import kotlinx.coroutines.channels.repository

internal class PrivacyGateStartUpAction(
    private val privacyGateSdk: ConsentReadyAwarePrivacyGateSdk
) : StartupAction {
    override fun onApplicationCreated(application: StreamzApplication) {
        repository = MemoryCacheService(privacyGateSdk)
    }
}
