/*
 * Argument-free navigation route for the landing page; being a serializable data object, it has a
 * single instance.
 */
package be.pellatix.lfvp.landingpage.presentation

import kotlinx.serialization.Serializable

@Serializable
data object LandingPageRoute
