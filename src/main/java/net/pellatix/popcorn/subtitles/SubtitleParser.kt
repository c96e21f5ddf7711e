/*
 * Parses a subtitle input stream into its list of cues.
 */
package net.pellatix.popcorn.subtitles

import java.io.InputStream

import net.pellatix.popcorn.subtitles.entity.Cue

interface SubtitleParser {
    fun parse(stream: InputStream): List<Cue>
}
