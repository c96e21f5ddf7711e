/*
 * Builds the ordered playback list for one video: pre-roll ads at cue point 0, then content
 * segments split at each mid-roll cue point with that break's ads after each segment, ending with
 * content from the last cue point to the video's end. Only ads with a non-null video URL are
 * added. Content segments carry a running index that starts at 0.
 */
package net.pellatix.popcorn.player.exoplayer.timeline

import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.exoplayer.domain.PlaylistEntry

internal class DefaultPlaylistCalculator(
    private val logger: Logger,
) : PlaylistCalculator {

    override fun calculatePlaylist(
        adResponse: AdsProvider.AdResponse,
        videoDuration: Double?
    ): List<PlaylistEntry> {
        val playlist = mutableListOf<PlaylistEntry>()

        adResponse.preRolls.forEach { preRoll ->
            preRoll.ads.filter { it.videoUrl != null }.forEach { ad ->
                playlist.add(PlaylistEntry.AdEntry(ad, preRoll, cuePoint = 0.0))
            }
        }

        // With no mid-rolls or no known duration, the content plays as one segment. A null
        // duration also drops any mid-rolls, and that segment's end stays null.
        if(adResponse.midRolls.isEmpty() || videoDuration == null) {
            // no midrolls or unknown duration
            playlist.add(
                PlaylistEntry.ContentEntry(
                    start = 0.0,
                    end = videoDuration,
                    index = 0
                )
            )
        } else {
            val firstContentEntry = PlaylistEntry.ContentEntry(
                start = 0.0,
                end = adResponse.midRolls[0].cuePoint,
                index = 0
            )
            playlist.add(firstContentEntry)

            // First midroll ad is added separately
            val midroll = adResponse.midRolls.first()
            midroll.ads.filter { it.videoUrl != null }.forEach {
                playlist.add(PlaylistEntry.AdEntry(it, midroll, cuePoint = midroll.cuePoint))
            }

            val otherMidrolls = adResponse.midRolls.drop(1)
            var previousEntry = firstContentEntry
            // Example: cue points 10 and 20 with duration 30 give content 0–10 (index 0), the
            // first break, content 10–20 (index 1), the second break, and after the loop content
            // 20–30 (index 2).
            otherMidrolls.forEachIndexed { index, adBreak ->
                val previousContentEnd = previousEntry.end

                if(previousContentEnd != null) {
                    playlist.add(PlaylistEntry.ContentEntry(
                        start = previousContentEnd,
                        end = adBreak.cuePoint,
                        index = index + 1
                    ))

                    adBreak.ads.filter { it.videoUrl != null }.forEach {
                        playlist.add(PlaylistEntry.AdEntry(it, adBreak, adBreak.cuePoint))
                    }

                    // Keeps this segment's end, so the next segment starts at this break's cue
                    // point.
                    previousEntry = PlaylistEntry.ContentEntry(
                        start = previousContentEnd,
                        end = adBreak.cuePoint,
                        index = index + 1
                    )
                } else {
                    logger.w("TimelineCalculator", "Failed to process other ads; previous contentEntry had no end")
                    // Returns the entries built so far, without the closing content segment.
                    return playlist
                }
            }

            val adPods = adResponse.midRolls
            playlist.add(
                PlaylistEntry.ContentEntry(
                    start = adPods.last().cuePoint,
                    end = videoDuration,
                    index = otherMidrolls.size + 1
                )
            )
        }

        return playlist
    }
}
