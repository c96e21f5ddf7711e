/*
 * Value holder for a numbered color with start and end strings and a name.
 */
package be.pellatix.lfvp.profile.domain

data class Color(
    val id: Int,
    val start: String,
    val end: String,
    val name: String
)
