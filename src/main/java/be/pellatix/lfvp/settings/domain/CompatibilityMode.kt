/*
 * Holds one compatibility mode as an id with its description text.
 */
package be.pellatix.lfvp.settings.domain

data class CompatibilityMode(
    val id: String,
    val description: String,
)
