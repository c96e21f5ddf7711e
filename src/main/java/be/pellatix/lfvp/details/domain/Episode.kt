/*
 * Describes one episode's display data and playback state, where a null doneWatching stays
 * distinct from false.
 */
package be.pellatix.lfvp.details.domain

data class Episode(
    val durationSeconds: Int?,
    val id: String,
    val name: String,
    val description: String?,
    val index: Int,
    val playerPositionSeconds: Long,
    val userProgressPercentage: Int,
    val imageUrl: String?,
    val overlayImageUrl: String?,
    val doneWatching: Boolean?,
    val downloadAllowed: Boolean,
    val labels: List<Label>,
    val blockingOverlay: Overlay?
)
