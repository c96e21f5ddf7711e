package be.pellatix.lfvp.profile.presentation.domain

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Validity is kept apart from the date so that an invalid date can still be shown.
 */
data class Birthdate(
    val domain: Calendar,
    val isValid: Boolean,
) {
    /**
     * Formatted once, with the device's default locale, for example 5 March 2001 becomes
     * "05/03/2001".
     */
    val humanReadable = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(domain.time)
}
