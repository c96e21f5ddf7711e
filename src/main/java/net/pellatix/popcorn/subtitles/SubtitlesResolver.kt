package net.pellatix.popcorn.subtitles

import net.pellatix.popcorn.subtitles.entity.Cue

/**
 * Fetches and parses the cues of a subtitle file.
 */
interface SubtitlesResolver {
    suspend fun fetchSubtitles(url: String): List<Cue>
}
