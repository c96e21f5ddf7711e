package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.DrawableRes

/**
 * Pairs the display label and optional icon with the domain Play button it stands for.
 */
data class Play(
    val label: String,
    @DrawableRes val icon: Int?,
    val domain: be.pellatix.lfvp.details.domain.Button.Play,
) : Button()
