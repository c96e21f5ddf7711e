/*
 * Limits a Material3 date picker to birthdays no later than `maxBirthdayMillis` and to years from
 * `minBirthYear` up to the year of `maxBirthdayDate`.
 */
package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import java.util.Calendar

@OptIn(ExperimentalMaterial3Api::class)
internal class BirthdayDatePickerSelectableDates(
    private val minBirthYear: Int,
    private val maxBirthdayDate: Calendar,
    private val maxBirthdayMillis: Long,
) : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        // Inclusive, so the boundary day itself can be picked.
        return utcTimeMillis <= maxBirthdayMillis
    }

    override fun isSelectableYear(year: Int): Boolean {
        // Both ends inclusive.
        return year in minBirthYear..maxBirthdayDate.get(Calendar.YEAR)
    }
}
