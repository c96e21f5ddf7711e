package net.pellatix.popcorn.player.exoplayer.timeline

import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.player.exoplayer.domain.PlaylistEntry

/** Turns the ad breaks of an ad response and the content duration into the order of play. */
internal interface PlaylistCalculator {
    fun calculatePlaylist(adResponse: AdsProvider.AdResponse, videoDuration: Double?): List<PlaylistEntry>
}
