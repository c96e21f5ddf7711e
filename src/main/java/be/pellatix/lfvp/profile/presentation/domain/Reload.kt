/*
 * Singleton ProfileForm event with no data; being a data object gives it readable toString and
 * equality.
 */
package be.pellatix.lfvp.profile.presentation.domain

data object Reload : ProfileForm.Event()
