package be.pellatix.lfvp.libs.player.network

import be.pellatix.lfvp.uicomponents.teaser.model.TeaserComingSoonStyle

/**
 * Turns a teaser's coming-soon labels into its style. A null or blank label falls back to the
 * default label. The style is always OVERLAY.
 */
class ComingSoonStyleFactory(private val defaultLabel: String) {
    fun create(label: String?, value: String): TeaserComingSoonStyle =
        TeaserComingSoonStyle(
            if (label == null || label.isBlank()) defaultLabel else label,
            value,
            TeaserComingSoonStyle.ComingSoonStyle.OVERLAY,
        )
}
