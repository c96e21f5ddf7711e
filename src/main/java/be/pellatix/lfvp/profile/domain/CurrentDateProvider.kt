package be.pellatix.lfvp.profile.domain

import java.util.Calendar

/** Today's date, for the birthday limits of the profile form. */
fun interface CurrentDateProvider {
    fun currentDate(): Calendar
}
