/*
 * Sends each heartbeat token straight to the Butter repository, adding no state, retries or error
 * handling of its own.
 */
package net.pellatix.popcorn.butter.datasource

import net.pellatix.popcorn.butter.repository.ButterRepository
import net.pellatix.popcorn.datasource.HeartbeatDataSource

internal class ButterHeartbeatDataSource internal constructor(
    private val butterRepository: ButterRepository
) : HeartbeatDataSource {
    override suspend fun emitHeartbeat(token: String) {
        butterRepository.emitHeartbeat(token = token)
    }
}
