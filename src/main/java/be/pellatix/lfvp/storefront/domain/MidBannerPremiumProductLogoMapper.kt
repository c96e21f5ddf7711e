package be.pellatix.lfvp.storefront.domain

import garnolin.lfvp.api.features.storefront.PremiumProductLogoResponse

/**
 * Maps as ComingSoonPremiumProductLogoMapper does; a change to one belongs in both mappers.
 */
internal object MidBannerPremiumProductLogoMapper : (PremiumProductLogoResponse) -> PremiumProductLogo {
    override fun invoke(response: PremiumProductLogoResponse) = PremiumProductLogo(response.url, response.name)
}
