/*
 * Reads a WebVTT stream into a list of Cue objects. parse first checks the header and skips the
 * lines up to the first empty one, then loops over cue blocks until the stream ends. Each block
 * may start with an identifier line, followed by a timing line: parseTimestampS takes the start
 * and end times from it, and the rest of that line is scanned for line, position, size and align
 * settings. The non-empty lines that follow form the cue text, which is turned into styled HTML
 * when treatHtml is set.
 */
package net.pellatix.popcorn.subtitles.vtt

import android.os.Build
import android.text.Html

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.regex.Matcher
import java.util.regex.Pattern

import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.subtitles.SubtitleParser
import net.pellatix.popcorn.subtitles.entity.Cue

/**
 * Caption parser for WebVTT files
 *
 * @param[treatHtml] is used to configure if HTML tags handled or skipped
 */
class WebVTTParser(
    private val logger: Logger?,
    private val strict: Boolean = false,
    private val treatHtml: Boolean = true,
) : SubtitleParser {

    /**
     * Reused for every cue and cleared before each block, so one instance must not parse two
     * streams at the same time.
     */
    private val textBuilder = StringBuilder()

    /**
     * Replaces each color tag match with its first captured group, which keeps the inner text.
     */
    private fun filterOutColorTags(text: String) = text.replace(WEBVTT_COLOR_TAG, "$1")

    /**
     * Throws on an empty stream or on a first line without a header match. Every later line up to
     * the first empty line is metadata and is checked only in strict mode. Reaching the end of the
     * stream before that empty line is an error.
     */
    private fun parseHeader(reader: BufferedReader) {
        var line = reader.readLine() ?: throw IllegalArgumentException("Expected WEBVTT. Got null !")
        if (!WEBVTT_FILE_HEADER.containsMatchIn(line))
            throw IllegalArgumentException("Expected WEBVTT. Got $line")
        do {
            line = reader.readLine() ?: throw IllegalArgumentException("Expected an empty line after WebVTT header")
            if (strict && !WEBVTT_METADATA_HEADER.matches(line))
                throw IllegalArgumentException("Unexpected line: $line")
        } while (line.isNotEmpty())
    }

    /**
     * Drops the last character, taken to be the percent sign, and rejects values outside 0 to 100,
     * so "50%" gives 50 and "120%" throws.
     */
    private fun parseIntPercentage(value: String): Int =
        value.substring(0, value.length - 1)
            .toInt()
            .also {
                if (it !in 0..100) throw NumberFormatException("$it is out of range [0-100]")
            }

    /**
     * Advances the shared matcher, so the first call returns the start time and the second the end
     * time; the whole match must also fully match the timestamp pattern. The sections fold in base
     * 60: sections 1, 2 and 3 give ((0*60+1)*60+2)*60+3 = 3723 seconds, and with 500 milliseconds
     * this becomes 3723500 / 1000.0 = 3723.5.
     */
    private fun parseTimestampS(matcher: Matcher, type: String, line: String): Double {
        if (!matcher.find()) {
            throw IllegalArgumentException("Expected cue $type time: $line")
        }
        val timestamp = matcher.group().also {
            if (!WEBVTT_TIMESTAMP.matcher(it).matches()) {
                throw NumberFormatException("$it has invalid format")
            }
        }
        val (sections, milliseconds) = timestamp.split(*charArrayOf(), limit = 2)
        val seconds = sections.split(*charArrayOf())
            .fold(0L) { acc, it ->  acc * 60 + it.toLong() }

        return (seconds * 1_000 + milliseconds.toLong()).let { it / 1_000.0 }
    }

    override fun parse(stream: InputStream): List<Cue> {
        val commands = mutableListOf<Cue>()
        InputStreamReader(stream, "UTF-8")
            .buffered()
            .use { reader ->
                parseHeader(reader)
                var line: String
                do {
                    // The loop ends only when readLine returns null at the start of a block; a
                    // timing line without two timestamps throws and aborts the whole parse.
                    line = reader.readLine() ?: break
                    // Any line without "-->" counts as a cue identifier, so the line after it is
                    // read as the timing line.
                    if (WEBVTT_CUE_IDENTIFIER.matches(line)) {
                        line = reader.readLine() ?: throw IllegalArgumentException("Line cannot be null after identifier")
                    }

                    // These defaults stay in place when a setting is missing or fails to parse.
                    var lineNumber = Cue.UNSET
                    var position = Cue.UNSET
                    var width = Cue.UNSET
                    var textAlignment = Cue.Alignment.MIDDLE

                    val matcher = WEBVTT_TIMESTAMP.matcher(line)
                    val startTime = parseTimestampS(matcher, "start", line)
                    val endTime = parseTimestampS(matcher, "end", line)
                    // Settings are searched from the position of the last timestamp match onward.
                    val settingsString = line.substring(line.indexOf(matcher.group()))

                    val settingsMatch = WEBVTT_CUE_SETTING.matcher(settingsString)
                    while (settingsMatch.find()) {
                        val (setting, value) = settingsMatch.group().split(*charArrayOf(), limit = 2)
                        // A bad setting value is logged and skipped, leaving that field at its
                        // default rather than failing the file. An unknown align value becomes
                        // START, not the MIDDLE default.
                        try {
                            when (setting) {
                                "line" -> lineNumber = if (value.contains("%")) {
                                    parseIntPercentage(value)
                                } else {
                                    value.toInt()
                                }
                                "position" -> position = parseIntPercentage(value)
                                "size" -> width = parseIntPercentage(value)
                                "align" -> textAlignment = when (value) {
                                    "left" -> Cue.Alignment.START
                                    "start" -> Cue.Alignment.START
                                    "middle" -> Cue.Alignment.MIDDLE
                                    "right" -> Cue.Alignment.END
                                    "end" -> Cue.Alignment.END
                                    else -> Cue.Alignment.START
                                }
                            }
                        } catch (e: Throwable) {
                            logger?.w(TAG, "$setting contains an invalid value : $value", e)
                        }
                    }

                    textBuilder.setLength(0)
                    // Text lines are read until an empty line or the end of the stream, and each
                    // one is trimmed and stripped of color tags.
                    while (true) {
                        line = reader.readLine() ?: break
                        if (line.isEmpty()) {
                            break
                        }
                        if (textBuilder.isNotEmpty()) {
                            textBuilder.append("")
                        }
                        textBuilder.append(line.trim().let(::filterOutColorTags))
                    }

                    // With treatHtml the text becomes a Spanned from Html.fromHtml, using the
                    // legacy mode on API 24 and later and the deprecated overload before that;
                    // otherwise the plain string is kept.
                    val wrappedText = if (treatHtml) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(textBuilder.toString(), Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            @Suppress("DEPRECATION")
                            Html.fromHtml(textBuilder.toString())
                        }
                    } else {
                        textBuilder.toString()
                    }
                    commands += Cue(wrappedText, startTime, endTime, lineNumber, position, textAlignment, width)
                } while (true)
            }
        return commands
    }

    companion object {
        private val WEBVTT_FILE_HEADER = "".toRegex()
        private val WEBVTT_METADATA_HEADER = "".toRegex()
        private val WEBVTT_CUE_IDENTIFIER = """^(?!.*(-->)).*$""".toRegex()

        private val WEBVTT_TIMESTAMP = Pattern.compile("")

        private val WEBVTT_CUE_SETTING = Pattern.compile("")

        private val WEBVTT_COLOR_TAG = "".toRegex()

        private const val TAG = "WebVTTParser"
    }
}
