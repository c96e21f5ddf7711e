package be.pellatix.lfvp.common.domain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The version order that the forced update compares the installed version by. */
class AppVersionTest {
    @Test
    fun majorOutranksMinor() {
        assertTrue(AppVersion(2, 0) > AppVersion(1, 9))
        assertTrue(AppVersion(25, 261) > AppVersion(25, 260))
        assertEquals(0, AppVersion(25, 260).compareTo(AppVersion(25, 260)))
        assertEquals(listOf(AppVersion(1, 9), AppVersion(2, 0), AppVersion(2, 1)),
            listOf(AppVersion(2, 1), AppVersion(1, 9), AppVersion(2, 0)).sorted())
    }
}
