/*
 * Implements Player.Resolution with a width, a height and an optional key id.
 */
package net.pellatix.popcorn.player.exoplayer.domain

import net.pellatix.popcorn.player.Player

internal data class ExoPlayerVideoTrack(
    val keyId: String?,
    override val width: Int,
    override val height: Int
): Player.Resolution
