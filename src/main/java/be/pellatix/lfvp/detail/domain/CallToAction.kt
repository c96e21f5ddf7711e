/*
 * Immutable value pairing a text label with a NavigationTarget.
 */
package be.pellatix.lfvp.detail.domain

import be.pellatix.lfvp.navigation.domain.NavigationTarget

data class CallToAction(
    val label: String,
    val target: NavigationTarget
)
