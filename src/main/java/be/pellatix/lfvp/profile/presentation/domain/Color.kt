/*
 * Data class pairing a numeric color id with its start string, end string and name.
 */
package be.pellatix.lfvp.profile.presentation.domain

data class Color(
    val colorId: Int,
    val start: String,
    val end: String,
    val name: String,
)
