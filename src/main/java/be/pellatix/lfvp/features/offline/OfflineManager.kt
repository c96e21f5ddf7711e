package be.pellatix.lfvp.features.offline

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository

/**
 * Offline mode means the downloads, so it is offered only to a signed-in user on a device that
 * has downloads (TV has none).
 */
class OfflineManager(
    private val authRepository: DefaultAuthenticationRepository,
    private val isTv: Boolean,
    private val downloadsAvailable: Boolean,
) : ShouldNavigateToOfflineMode {
    override suspend fun shouldNavigateToOfflineMode(): Boolean =
        !isTv && downloadsAvailable && authRepository.isUserAuthenticated()
}
