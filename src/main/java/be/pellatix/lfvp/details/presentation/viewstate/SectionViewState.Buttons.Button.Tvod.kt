package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.DrawableRes

import be.pellatix.lfvp.details.domain.Button.TvodUpsell

/**
 * Holds both a label and a title, plus the domain TvodUpsell button; icon may be null.
 */
data class Tvod(
    val label: String,
    val title: String,
    @DrawableRes val icon: Int?,
    val domain: TvodUpsell,
) : Button()
