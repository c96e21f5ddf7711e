/*
 * Reads thumbnail cues from a WebVTT-style stream into Preview objects. parse first checks the
 * header with parseHeader. It then reads each cue as an optional identifier line, a timing line
 * and text lines up to an empty line. Start and end come from two parseTimestampS calls on one
 * Matcher. The cue text is split into a URL and an optional sprite box. textBuilder is a field
 * reused by every parse call, so one instance must not parse two streams at the same time.
 */
package net.pellatix.popcorn.thumbnails.vtt

import java.io.BufferedReader
import java.io.InputStream
import java.nio.charset.Charset
import java.util.regex.Matcher
import java.util.regex.Pattern

import net.pellatix.popcorn.thumbnails.PreviewParser
import net.pellatix.popcorn.thumbnails.entity.Preview

class WebVTTPreviewParser(private val strict: Boolean = false) : PreviewParser {

    companion object {
        private val WEBVTT_FILE_HEADER = Regex("")
        private val WEBVTT_METADATA_HEADER = Regex("")
        /**
         * Any line with no "-->" anywhere counts as a cue identifier, so the timing line is read
         * from the line after it.
         */
        private val WEBVTT_CUE_IDENTIFIER = Regex("^(?!.*(-->)).*$")
        private val WEBVTT_TIMESTAMP: Pattern = Pattern.compile("", 0)
    }

    private val textBuilder = StringBuilder()

    override fun parse(stream: InputStream): List<Preview> {
        val previews = ArrayList<Preview>()
        stream.bufferedReader(charset = Charset.forName("UTF-8")).use { webVttReader ->
            parseHeader(webVttReader)
            var currentLine: String?
            while (true) {
                currentLine = webVttReader.readLine()
                // A null or blank line here ends parsing. Because the inner loop already consumed
                // the empty line after a cue's text, a second empty line stops the whole parse.
                if (currentLine.isNullOrBlank()) {
                    break
                }
                if (currentLine!!.contains(WEBVTT_CUE_IDENTIFIER)) {
                    currentLine = webVttReader.readLine() ?: throw IllegalArgumentException("Line cannot be null after identifier")
                }
                val matcher: Matcher = WEBVTT_TIMESTAMP.matcher(currentLine!!)
                // find() advances the shared matcher, so start must be read before end: the first
                // timestamp match on the line becomes start and the second becomes end.
                val start = parseTimestampS(matcher, "start", currentLine!!)
                val end = parseTimestampS(matcher, "end", currentLine!!)
                textBuilder.setLength(0)
                while (true) {
                    currentLine = webVttReader.readLine()
                    if (currentLine.isNullOrEmpty()) {
                        break
                    }
                    // Text lines are trimmed and joined with no separator, so a cue's text spread
                    // over several lines becomes one string.
                    textBuilder.append(currentLine!!.trim())
                }
                val info = textBuilder.split("")
                // A sprite box must hold four integers in left, top, right, bottom order. Fewer
                // throws IndexOutOfBoundsException, and a non-integer throws
                // NumberFormatException.
                val suffixInfo = info.getOrNull(1)?.split(",")?.map { it.toInt() }
                previews.add(
                        if (suffixInfo != null) {
                            Preview(info[0], start, end, suffixInfo[0], suffixInfo[1], suffixInfo[2], suffixInfo[3])
                        } else {
                            Preview(info[0], start, end, -1, -1, -1, -1)
                        }
                )
            }
        }
        return previews
    }

    private fun parseHeader(reader: BufferedReader) {
        val currentFileHeader = reader.readLine()
        if (currentFileHeader == null) {
            error("Expected WEBVTT. Got null !")
        }
        if (!WEBVTT_FILE_HEADER.matches(currentFileHeader)) {
            error("Expected WEBVTT. Got $currentFileHeader")
        }
        // Lines after the first are skipped until an empty line. Reaching the end of the stream
        // first raises IllegalStateException.
        while (true) {
            val currentHeaderLine: String? = reader.readLine()
            if (currentHeaderLine == null) {
                error("Expected an empty line after WebVTT header")
            } else if (strict && !currentHeaderLine.contains(WEBVTT_METADATA_HEADER)) {
                error("Unexpected line: $currentHeaderLine")
            } else if (currentHeaderLine.isNotEmpty()) {
                continue
            }
            break
        }
    }

    private fun parseTimestampS(matcher: Matcher, type: String, line: String): Double {
        if (matcher.find()) {
            val match = matcher.group()
            if (!WEBVTT_TIMESTAMP.matcher(match).matches()) {
                throw NumberFormatException("$match has invalid format")
            }
            val secondAndMS = match.split(*charArrayOf())
            val duration = secondAndMS[0].split(*charArrayOf())
                    .fold(0L) { acc, s ->
                        (acc * 60) + s.toLong()
                    } * 1000
            // The first piece is folded in base 60 and scaled to milliseconds, and the second
            // piece is added as milliseconds. For example, pieces 0, 1 and 5 with 250 give 65 *
            // 1000 + 250 = 65250 ms, returned as 65.25 seconds.
            return (secondAndMS[1].toLong() + duration) / 1000.0
        } else {
            error("Expected cue $type time: $line")
        }
    }
}
