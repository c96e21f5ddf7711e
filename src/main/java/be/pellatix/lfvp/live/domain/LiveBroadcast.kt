package be.pellatix.lfvp.live.domain

import java.util.Date

/**
 * Represents a specific broadcast on a channel.
 */
data class LiveBroadcast(
    val name: String,
    val startsAt: Date?,
    val endsAt: Date?
)
