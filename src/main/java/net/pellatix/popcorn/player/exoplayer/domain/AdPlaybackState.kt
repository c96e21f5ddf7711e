/*
 * Pairs a playlist entry with a playback position and a timestamp.
 */
package net.pellatix.popcorn.player.exoplayer.domain

data class AdPlaybackState(
    val timestamp: Long,
    val playbackPosition: Long,
    val playlistEntry: PlaylistEntry,
)
