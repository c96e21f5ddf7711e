/*
 * Reads a WebVTT thumbnail track from a stream into a list of Preview entries. parse opens a UTF-8
 * reader and calls parseHeader to consume the header block. It then loops over cues: an optional
 * identifier line, then a timing line whose start and end come from one shared matcher. The cue's
 * text lines are joined into one value, which yields a source part and optional bounds.
 */
package net.pellatix.popcorn.thumbnails.vtt

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.regex.Matcher
import java.util.regex.Pattern

import net.pellatix.popcorn.thumbnails.PreviewParser
import net.pellatix.popcorn.thumbnails.entity.Preview

class WebVTTParser(
    private val strict: Boolean = false
) : PreviewParser {

    /**
     * Cleared with setLength(0) for each cue, and shared by every parse call on this instance.
     */
    private val textBuilder = StringBuilder()

    private fun parseHeader(reader: BufferedReader) {
        val firstLine = requireNotNull(reader.readLine()) { "Expected WEBVTT. Got null !" }

        require(WEBVTT_FILE_HEADER.matches(firstLine)) { "Expected WEBVTT. Got $firstLine" }

        // In strict mode each header line, including the closing empty one, must match the
        // metadata pattern. A stream that ends before an empty line fails.
        while (true) {
            val line = requireNotNull(reader.readLine()) { "Expected an empty line after WebVTT header" }
            require(!strict || WEBVTT_METADATA_HEADER.containsMatchIn(line)) { "Unexpected line: $line" }

            if (line.isEmpty()) break
        }
    }


    /**
     * Each call advances the shared matcher with find, so calling it twice on one line gives
     * start, then end.
     */
    private fun parseTimestampS(matcher: Matcher, type: String, line: String): Double {
        require(matcher.find()) { "Expected cue $type time: $line" }

        val match = matcher.group()

        if (!WEBVTT_TIMESTAMP.matcher(match).matches()) {
            throw NumberFormatException("$match has invalid format")
        }
        val mainFractionSplit: List<String> = match.split(*charArrayOf(), limit = 2)
        // The running total is multiplied by 60 before each part is added, so parts 1, 2, 3 give
        // 3723 seconds.
        val timeInSeconds = mainFractionSplit[0].split(*charArrayOf()).fold(0L) { total, next ->
            total * 60 + next.toLong()
        }
        // With 3723 seconds and a fraction of 500, this gives 3723500 milliseconds, which returns
        // 3723.5.
        val millisCount = mainFractionSplit[1].toLong() + (timeInSeconds * 1000)
        return millisCount / 1000.0
    }

    override fun parse(stream: InputStream): List<Preview> {
        val cues = mutableListOf<Preview>()
        BufferedReader(InputStreamReader(stream, "UTF-8")).use {
            parseHeader(it)
            while (true) {
                var line = it.readLine()

                // The text loop consumes the empty line after each cue, so a further blank line or
                // the end of the stream stops parsing.
                if (line.isNullOrBlank()) break
                // A line without "-->" is an identifier, and the timing line must follow it.
                if (WEBVTT_CUE_IDENTIFIER.containsMatchIn(line)) {
                    line = requireNotNull(it.readLine()) { "Line cannot be null after identifier" }
                }
                val matcher = WEBVTT_TIMESTAMP.matcher(line)
                val start = parseTimestampS(matcher, "start", line)
                val end = parseTimestampS(matcher, "end", line)
                textBuilder.setLength(0)
                while (true) {
                    line = it.readLine()
                    if (line.isNullOrEmpty()) break
                    textBuilder.append(line.trim())
                }
                val value = textBuilder.toString()
                val splitValue = value.split("")
                val xywh = splitValue.getOrNull(1)?.split(",")?.map { part -> part.toInt() }
                // When the value has no bounds part, each coordinate is set to -1.
                cues.add(
                    xywh?.let { bounds ->
                        Preview(splitValue[0], start, end, bounds[0], bounds[1], bounds[2], bounds[3])
                    } ?: Preview(splitValue[0], start, end, -1, -1, -1, -1)
                )
            }
            return cues
        }
    }

    companion object {
        private val WEBVTT_FILE_HEADER = Regex("")
        private val WEBVTT_METADATA_HEADER = Regex("")
        private val WEBVTT_CUE_IDENTIFIER = Regex("^(?!.*(-->)).*$")
        private val WEBVTT_TIMESTAMP = Pattern.compile("")
    }
}
