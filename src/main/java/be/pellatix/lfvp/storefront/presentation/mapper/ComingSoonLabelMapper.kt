package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.storefront.presentation.domain.ComingSoonLabel
import be.pellatix.streamz.features.storefront.StreamzStorefrontResourceProvider

/** Builds a coming soon teaser's label from its top label and its date. */
fun interface ComingSoonLabelMapper {
    fun map(topLabel: String?, fromLabel: String): ComingSoonLabel
}

/**
 * With new-season indication a non-null top label becomes the label and null falls back to the
 * coming-soon resource; without it the resource is always used.
 */
fun comingSoonLabelMapper(
    resourceProvider: StreamzStorefrontResourceProvider,
    showNewSeasonIndication: Boolean,
) = ComingSoonLabelMapper { topLabel, fromLabel ->
    ComingSoonLabel(
        if (showNewSeasonIndication && topLabel != null) Text.Str(topLabel) else Text.StrRes(resourceProvider.comingSoonFromLabel),
        fromLabel,
    )
}
