/*
 * Live logo mapping delegating to presentationPremiumProductMapper; callers must handle a null
 * logo.
 */
package be.pellatix.lfvp.storefront.presentation.mapper

import be.pellatix.lfvp.storefront.domain.PremiumProductLogo
import be.pellatix.lfvp.storefront.presentation.domain.PremiumProductLogo as PresentationPremiumProductLogo

val livePremiumProductLogoMapper: (PremiumProductLogo) -> PresentationPremiumProductLogo? =
    ::presentationPremiumProductMapper
