/*
 * Implements Player.AudioTrack and also holds the TrackGroup, the track's index within that group
 * and an optional key id.
 */
package net.pellatix.popcorn.player.exoplayer.domain

import androidx.media3.common.TrackGroup
import net.pellatix.popcorn.player.Player

internal data class ExoPlayerAudioTrack(
    override val id: String,
    override val label: String?,
    override val descriptive: Boolean,
    override val channelCount: Int,
    override val language: String?,
    val trackGroup: TrackGroup,
    val trackIndex: Int,
    val keyId: String?
): Player.AudioTrack
