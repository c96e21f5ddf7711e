/*
 * Holds a compatibility mode's id and an optional integer description, which may be null.
 */
package be.pellatix.lfvp.profile.domain

data class ProfileCompatibilityMode(val id: String, val description: Int?)
