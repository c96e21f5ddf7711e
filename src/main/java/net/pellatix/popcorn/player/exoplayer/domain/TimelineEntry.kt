/*
 * Models a playback timeline whose entries are content segments or ads, each with a start; an ad
 * entry starts at its cue point.
 */
package net.pellatix.popcorn.player.exoplayer.domain

import net.pellatix.popcorn.player.Player

sealed class TimelineEntry(open val start: Double) {

    data class ContentEntry(
            override val start: Double,
            val end: Double?,
            val index: Int,
            val startPosition: Double? = null
    ) : TimelineEntry(start) {

        /**
         * Null while end is unknown; start 10.0 and end 25.5 give 15.5.
         */
        val duration
            get() = end?.let { it - start }
    }

    data class AdEntry(
            val ad: Player.Ad,
            val adBreak: Player.AdBreak,
            val cuePoint: Double,
    ) : TimelineEntry(cuePoint) {

        override fun toString() =
                "AdEntry(adId=${ad.id}, cuePoint=$cuePoint)"
    }
}
