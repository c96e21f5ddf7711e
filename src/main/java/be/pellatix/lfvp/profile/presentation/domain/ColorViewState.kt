/*
 * Holds start and end strings; data-class equality and copy use both.
 */
package be.pellatix.lfvp.profile.presentation.domain

data class ColorViewState(
    val start: String,
    val end: String,
)
