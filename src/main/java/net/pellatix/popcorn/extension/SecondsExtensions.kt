/*
 * Formats a number of seconds as clock-style text through a Formatter and StringBuilder that the
 * caller supplies and reuses, and converts between seconds and milliseconds.
 */
package net.pellatix.popcorn.extension

import java.util.Formatter
import kotlin.math.abs
import kotlin.math.roundToInt

fun Double.asDurationString(
    formatter: Formatter,
    builder: StringBuilder,
    withHoursFormat: String = DEFAULT_TIME_FORMAT_WITH_HOURS,
    withoutHoursFormat: String = DEFAULT_TIME_FORMAT_WITHOUT_HOURS
): String {
    // roundToInt throws on NaN, so NaN formats as 0:00. Values beyond the Int range clamp rather
    // than throw.
    val totalSeconds = try {
        this.roundToInt()
    } catch (e: Exception) {
        0
    }
    // Kotlin's % and / truncate toward zero, so a negative total gives negative parts: -75 yields
    // minutes -1 and seconds -15.
    val seconds = totalSeconds % 60
    val minutes = (totalSeconds / 60) % 60
    val hours = totalSeconds / 3600

    // The Formatter appends to this builder, so clearing it first makes the result hold only this
    // call's text.
    builder.setLength(0)
    return if (abs(hours) > 0) {
        formatter.format(withHoursFormat, hours, abs(minutes), abs(seconds)).toString()
    } else {
        val text = formatter.format(withoutHoursFormat, minutes, abs(seconds)).toString()
        // A minus sign is added only when minutes is 0, because otherwise minutes carries its own
        // sign. -75 gives "-1:15", while -5 has minutes 0 and gives "-0:05".
        if (totalSeconds < 0 && minutes == 0) "-$text" else text
    }
}

const val DEFAULT_TIME_FORMAT_WITH_HOURS = "%d:%02d:%02d" // hh:mm:ss

const val DEFAULT_TIME_FORMAT_WITHOUT_HOURS = "%d:%02d" // mm:ss

/**
 * Seconds, as the player reports positions, to milliseconds.
 */
fun Double.toMillis(): Long = (this * 1000).toLong()

/**
 * Milliseconds to seconds.
 */
fun Long.toSeconds(): Double = this / 1000.0
