package be.pellatix.lfvp.profile.presentation.composable

import be.pellatix.lfvp.profile.domain.CurrentDateProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

/** The latest birthday the profile form allows counts back from the date its provider gives. */
class MaxBirthdayDateCalculatorTest {
    @Test
    fun anAgeCountsBackFromTheProvidersDate() {
        val today = Calendar.getInstance().apply { clear(); set(2020, Calendar.MARCH, 1) }
        assertEquals(2002, MaxBirthdayDateCalculator()(18, CurrentDateProvider { today }).get(Calendar.YEAR))
    }
}
