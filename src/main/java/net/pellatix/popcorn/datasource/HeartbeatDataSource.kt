/*
 * Suspends while sending one heartbeat for the given token.
 */
package net.pellatix.popcorn.datasource

interface HeartbeatDataSource {
    suspend fun emitHeartbeat(token: String)
}
