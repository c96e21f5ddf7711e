/*
 * Gives the latest birthday allowed for an age: today's date from the provider moved back by that
 * many years.
 */
package be.pellatix.lfvp.profile.presentation.composable

import be.pellatix.lfvp.profile.domain.CurrentDateProvider
import java.util.Calendar

internal class MaxBirthdayDateCalculator : (Int?, CurrentDateProvider) -> Calendar {
    override fun invoke(currentAge: Int?, currentDateProvider: CurrentDateProvider): Calendar {
        val maxBirthdayDate = currentDateProvider.currentDate()

        // A null age skips the shift and returns the current date; with age 12 the result is
        // exactly 12 years before today.
        currentAge?.let { age -> maxBirthdayDate.add(Calendar.YEAR, -age) }

        return maxBirthdayDate
    }
}
