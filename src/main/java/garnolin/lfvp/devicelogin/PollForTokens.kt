/*
 * Polls until a first result arrives; if expiresIn elapses first, ExpiredToken is returned.
 */
package garnolin.lfvp.devicelogin

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun pollForTokens(
    poller: DeviceLoginClient,
    authorizationInfo: DeviceAuthorizationInfo,
): DeviceLoginResult =
    withTimeoutOrNull(authorizationInfo.expiresIn) {
        flow<DeviceLoginResult> {
            // If this finishes without emitting, firstOrNull gives null, which also becomes
            // ExpiredToken.
            poller.emitPollResults(this, authorizationInfo)
        }.firstOrNull()
    } ?: DeviceLoginResult.ExpiredToken.INSTANCE
