/*
 * Exposes function references that map API label and premium product logo responses into domain
 * teaser labels and logos.
 */
package be.pellatix.lfvp.storefront.domain

import garnolin.lfvp.api.LabelResponse
import garnolin.lfvp.api.features.storefront.PremiumProductLogoResponse

internal val defaultTeaserLabelMapper: (LabelResponse) -> TeaserLabel = ::teaserLabelMapper

internal val defaultPremiumProductLogoMapper: (PremiumProductLogoResponse) -> PremiumProductLogo =
    ::premiumProductLogoMapper
