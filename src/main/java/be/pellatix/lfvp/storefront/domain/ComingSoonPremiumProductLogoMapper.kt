package be.pellatix.lfvp.storefront.domain

import garnolin.lfvp.api.features.storefront.PremiumProductLogoResponse

/**
 * Maps as MidBannerPremiumProductLogoMapper does, so both map logos identically.
 */
internal object ComingSoonPremiumProductLogoMapper : (PremiumProductLogoResponse) -> PremiumProductLogo {
    override fun invoke(response: PremiumProductLogoResponse) = PremiumProductLogo(response.url, response.name)
}
