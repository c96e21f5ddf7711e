/*
 * Pairs a new profile compatibility mode with a message to show the user.
 */
package be.pellatix.lfvp.profile.domain

data class NewCompatibilityModeConfig(
    val newCompatibilityMode: ProfileCompatibilityMode,
    val userFriendlyMessage: String,
)
