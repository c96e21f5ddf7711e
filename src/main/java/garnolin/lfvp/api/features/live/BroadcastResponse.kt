/*
 * Carries a broadcast's name and its start and end instants for kotlinx.serialization.
 */
package garnolin.lfvp.api.features.live

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

@Serializable
public data class BroadcastResponse(
    val name: String,
    val startsAt: Instant,
    val endsAt: Instant
)
