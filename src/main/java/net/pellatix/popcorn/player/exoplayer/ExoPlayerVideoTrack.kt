/*
 * Pairs a video track's key id with its width and height as a Player.Resolution.
 */
package net.pellatix.popcorn.player.exoplayer

import net.pellatix.popcorn.player.Player

internal data class ExoPlayerVideoTrack(
        val keyId: String?,
        override val width: Int,
        override val height: Int,
) : Player.Resolution
