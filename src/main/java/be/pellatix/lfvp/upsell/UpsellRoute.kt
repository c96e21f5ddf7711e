package be.pellatix.lfvp.upsell

import be.pellatix.lfvp.upsell.presentation.UpsellViewState

import kotlinx.serialization.Serializable

/**
 * Navigation route for the upsell screen.
 */
@Serializable
data class UpsellRoute(val screenName: String, val state: UpsellViewState)
