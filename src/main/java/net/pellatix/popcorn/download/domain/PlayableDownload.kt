/*
 * Pairs a completed download with the Player video used to play it.
 */
package net.pellatix.popcorn.download.domain

import net.pellatix.popcorn.player.Player

data class PlayableDownload(
    val download: Download.Completed,
    val video: Player.Video
)
