package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.AttrRes

import be.garnolin.streamz.R

/**
 * margin holds a theme attribute id, so it must be resolved against the theme before use.
 */
enum class TopSpacing(@AttrRes internal val margin: Int) {
    SMALL(R.attr.detailsHeaderTopSpacingSmall),
    LARGE(R.attr.detailsHeaderTopSpacingLarge),
}
