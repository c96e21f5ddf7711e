/*
 * Models playlist items as either an ad or a content span, each with a start value.
 */
package net.pellatix.popcorn.player.exoplayer.domain

import net.pellatix.popcorn.player.Player

sealed class PlaylistEntry(open val start: Double) {

    data class AdEntry(
        val ad: Player.Ad,
        val adBreak: Player.AdBreak,
        val cuePoint: Double
    ): PlaylistEntry(cuePoint) {
        override fun toString(): String {
            return "AdEntry(adId=${ad.id}, cuePoint=$cuePoint)"
        }
    }

    data class ContentEntry(
        override val start: Double,
        val end: Double?,
        val index: Int,
        val startPosition: Double? = null
    ): PlaylistEntry(start) {
        /**
         * Null when end is null; start 10.0 with end 25.5 gives 15.5.
         */
        val duration: Double? get() = end?.let { it - start }
    }
}
