package net.pellatix.popcorn.extension

import java.util.Formatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

/** The player's times: a negative one keeps its minus sign, under a minute too. */
class SecondsExtensionsTest {
    @Test
    fun aNegativeTimeKeepsItsSign() {
        val builder = StringBuilder()
        val formatter = Formatter(builder, Locale.ROOT)
        assertEquals(listOf("-1:15", "-0:30"), listOf(-75.0, -30.0).map { it.asDurationString(formatter, builder) })
    }
}
