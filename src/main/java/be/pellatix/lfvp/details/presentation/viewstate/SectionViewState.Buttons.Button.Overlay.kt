package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.DrawableRes

/**
 * Carries only display data: a label and an optional icon, with no domain button attached.
 */
data class Overlay(
    val label: String,
    @DrawableRes val icon: Int?,
) : Button()
