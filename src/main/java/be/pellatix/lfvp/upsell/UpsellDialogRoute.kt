package be.pellatix.lfvp.upsell

import be.pellatix.lfvp.upsell.presentation.UpsellViewState

import kotlinx.serialization.Serializable

/**
 * Navigation route for the upsell dialog.
 */
@Serializable
data class UpsellDialogRoute(val screenName: String, val state: UpsellViewState)
