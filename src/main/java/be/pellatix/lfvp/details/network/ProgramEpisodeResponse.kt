/*
 * Holds one episode of a program as read from JSON; the annotation has Moshi generate its adapter,
 * and playerPositionSeconds and userProgressPercentage become 0 when their keys are absent.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

import java.util.Date

@JsonClass(generateAdapter = true)
data class ProgramEpisodeResponse(
    val id: String,
    val name: String,
    val description: String?,
    val index: Int,
    val availability: DetailAvailabilityResponse?,
    val playerPositionSeconds: Long = 0,
    val durationSeconds: Int?,
    val userProgressPercentage: Int = 0,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val broadcastTimestamp: Date?,
    val doneWatching: Boolean?,
    val downloadAllowed: Boolean,
    val blockedFor: String?,
    val productText: String?
)
