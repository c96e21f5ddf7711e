/*
 * Pairs a label with a mutable ArrayList of values.
 */
package be.pellatix.lfvp.details.domain

data class MetaData(
    val label: String,
    val values: ArrayList<String>
)
