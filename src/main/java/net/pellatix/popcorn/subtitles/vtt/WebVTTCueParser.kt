/*
 * Reads a WebVTT stream into a list of Cue objects. parse first calls parseHeader to check the
 * signature line and to skip header lines up to the first blank line. It then loops over cue
 * blocks: an optional identifier line, then a timing line whose two timestamps go through
 * parseTimestampS and whose trailing settings fill in position, alignment and size. Next come the
 * text lines, joined in the reused textBuilder until a blank line or the end of the stream. A
 * malformed header or timing line aborts the whole parse with an exception, while a bad setting
 * value is only logged.
 */
package net.pellatix.popcorn.subtitles.vtt

import android.text.Html
import java.io.BufferedReader
import java.io.InputStream
import java.util.regex.Matcher
import java.util.regex.Pattern
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.subtitles.SubtitleParser
import net.pellatix.popcorn.subtitles.entity.Cue

/**
 * A [SubtitleParser] implementation for the Webvtt subtitle type.
 * @param logger logger instance, warnings are logged to it when it is not null
 * @param strict whether every header line must match the metadata header format
 * @param treatHtml whether we should pass the text line to android.text.Html.fromHtml
 */
internal class WebVTTCueParser(
    private val logger: Logger?,
    private val strict: Boolean = false,
    private val treatHtml: Boolean = true
) : SubtitleParser {
    companion object {
        private const val TAG = "WebVTTParser"
        private val WEBVTT_FILE_HEADER = "".toRegex()
        private val WEBVTT_METADATA_HEADER = "".toRegex()
        /**
         * The negative lookahead matches any line that does not contain "-->", so such a line is
         * taken as a cue identifier and the line after it as the timing line.
         */
        private val WEBVTT_CUE_IDENTIFIER = "^(?!.*(-->)).*$".toRegex()
        private val WEBVTT_TIMESTAMP =
            Pattern.compile("", 0)
        private val WEBVTT_CUE_SETTING =
            Pattern.compile("", 0)
        private val WEBVTT_COLOR_TAG = Regex("")
    }

    /**
     * Shared by every cue in every parse call on this instance; parse clears it before collecting
     * each cue's text.
     */
    private val textBuilder = StringBuilder()

    private fun filterOutColorTags(line: String): String {
        // "$1" keeps only the first capture group of each match, so the tag markup is removed and
        // the text captured inside it stays.
        return WEBVTT_COLOR_TAG.replace(line, "$1")
    }

    private fun parseHeader(reader: BufferedReader) {
        val headerLine = reader.readLine()
        if (headerLine != null) {
            if (!WEBVTT_FILE_HEADER.matches(headerLine)) {
                throw IllegalArgumentException("Expected WEBVTT. Got $headerLine")
            }
        } else {
            throw IllegalArgumentException("Expected WEBVTT. Got null !")
        }
        // Header lines are consumed until the first empty line, which marks the start of the cues.
        // In strict mode the pattern check comes before the emptiness test, so the blank separator
        // must also match the metadata pattern.
        do {
            val line = reader.readLine() ?: break
            if (strict && !WEBVTT_METADATA_HEADER.containsMatchIn(line)) {
                throw IllegalArgumentException("Unexpected line: $line")
            }
            if (line.isEmpty()) {
                return
            }
        } while (true)
        // Reached only when the stream ends before any empty line follows the header.
        throw IllegalArgumentException("Expected an empty line after WebVTT header")
    }

    /**
     * Drops the last character, expected to be the percent sign, and accepts 0 through 100
     * inclusive: "50%" gives 50, while "120%" throws NumberFormatException.
     */
    private fun parseIntPercentage(str: String): Int {
        val value = str.substring(0, str.length - 1).toInt()
        if (value < 0 || value > 100) {
            throw NumberFormatException("$value is out of range [0-100]")
        }
        return value
    }

    /**
     * Each call consumes the next match of the shared matcher, so the start call must come before
     * the end call on the same matcher.
     */
    private fun parseTimestampS(
        matcher: Matcher,
        type: String,
        line: String
    ): Double {
        if (matcher.find()) {
            val str = matcher.group()
            if (!WEBVTT_TIMESTAMP.matcher(str).matches()) {
                throw NumberFormatException("$str has invalid format")
            }
            val split = str.split(*charArrayOf(), limit = 2)
            val localTimeValue = split[0]
            val localTime = localTimeValue.split(*charArrayOf())
            // Components are folded in base 60, and the part after the first split is added as
            // milliseconds: components 1, 2, 3 with a fraction of 500 give
            // ((1*60+2)*60+3)*1000+500 = 3723500 ms, returned as 3723.5 seconds.
            var millis = 0L
            for (componentTime in localTime) {
                millis = millis * 60 + componentTime.toLong()
            }
            millis *= 1000
            millis += split[1].toLong()
            return (millis / 1000.0)
        } else {
            throw IllegalArgumentException("Expected cue $type time: $line")
        }
    }

    override fun parse(stream: InputStream): List<Cue> {
        val subtitles = mutableListOf<Cue>()
        stream.bufferedReader(Charsets.UTF_8).use { localReader ->
            parseHeader(localReader)
            while (true) {
                val first = localReader.readLine() ?: break
                var line = first
                if (WEBVTT_CUE_IDENTIFIER.containsMatchIn(line)) {
                    line = localReader.readLine() ?: throw IllegalArgumentException("Line cannot be null after identifier")
                }
                var horizontalPosition = Cue.UNSET
                var verticalPosition = Cue.UNSET
                var horizontalAlignment: Cue.Alignment = Cue.Alignment.MIDDLE
                var size = Cue.UNSET
                val matcher = WEBVTT_TIMESTAMP.matcher(line)
                val start = parseTimestampS(matcher, "start", line)
                val end = parseTimestampS(matcher, "end", line)
                // After both timestamps are read, matcher.group() is the end timestamp, so
                // settings are searched from its first occurrence onward.
                val remainingLine = line.substring(line.indexOf(matcher.group(), startIndex = 0))
                val cueSettingsList: Matcher = WEBVTT_CUE_SETTING.matcher(remainingLine)
                while (cueSettingsList.find()) {
                    val str = cueSettingsList.group()
                    val split = str.split(*charArrayOf(), limit = 2)
                    fun setting() = split[0]
                    fun value() = split[1]
                    // A failure leaves only that one setting at its previous value; setting names
                    // not listed in the when are ignored.
                    try {
                        when (setting()) {
                            "line" -> {
                                val strLine = value()
                                // A value with a percent sign is range-checked as a percentage; a
                                // plain integer of any sign is stored unchecked.
                                verticalPosition = if (strLine.endsWith("%")) {
                                    parseIntPercentage(strLine)
                                } else {
                                    strLine.toInt()
                                }
                            }

                            "position" -> {
                                horizontalPosition = parseIntPercentage(value())
                            }

                            "align" -> {
                                when (value()) {
                                    "left", "start" -> {
                                        horizontalAlignment = Cue.Alignment.START
                                    }

                                    "middle" -> {
                                        horizontalAlignment = Cue.Alignment.MIDDLE
                                    }

                                    "end", "right" -> {
                                        horizontalAlignment = Cue.Alignment.END
                                    }

                                    else -> {
                                        // Any unrecognized alignment value falls back to START,
                                        // not to the MIDDLE default.
                                        horizontalAlignment = Cue.Alignment.START
                                    }
                                }
                            }

                            "size" -> {
                                size = parseIntPercentage(value())
                            }
                        }
                    } catch (t: Throwable) {
                        logger?.w(TAG, "${setting()} contains an invalid value : ${value()}", t)
                    }
                }
                textBuilder.setLength(0)
                // Text lines are trimmed and stripped of color tags; a blank line or the end of
                // the stream ends the cue, so a cue with no text lines gets empty text.
                do {
                    val textLine = localReader.readLine()
                    if (textLine.isNullOrEmpty()) {
                        break
                    }
                    if (textBuilder.isNotEmpty()) {
                        textBuilder.append("")
                    }
                    textBuilder.append(filterOutColorTags(textLine.trim()))
                } while (true)
                // With treatHtml the joined text becomes a Spanned from Html.fromHtml, which Cue
                // accepts as its CharSequence text.
                val text = if (treatHtml) Html.fromHtml(textBuilder.toString(), Html.FROM_HTML_MODE_LEGACY) else textBuilder.toString()
                subtitles.add(
                    Cue(
                        start = start,
                        end = end,
                        text = text,
                        verticalPosition = verticalPosition,
                        horizontalPosition = horizontalPosition,
                        horizontalAlignment = horizontalAlignment,
                        size = size
                    )
                )
            }
        }
        // The reader and the underlying stream are closed by use before returning; cues keep their
        // order in the file.
        return subtitles
    }
}
