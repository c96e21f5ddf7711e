package be.pellatix.lfvp.components.push

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Lets a push that was opened wait until the push-permission onboarding is over.
 */
class PushOnboardingAwaiter {
    private val onboardingDone = MutableStateFlow(false)

    fun onOnboardingFinished() {
        onboardingDone.value = true
    }

    suspend fun awaitOnboarding() {
        onboardingDone.first { it }
    }
}
