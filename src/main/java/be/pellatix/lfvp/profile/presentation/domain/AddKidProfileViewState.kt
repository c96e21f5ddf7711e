/*
 * Immutable state pairing a display label with Constraints; equality covers both fields.
 */
package be.pellatix.lfvp.profile.presentation.domain

import be.pellatix.lfvp.profile.domain.Constraints

data class AddKidProfileViewState(
    val label: String,
    val constraints: Constraints
)
