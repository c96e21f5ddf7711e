/*
 * Maps a premium product logo response to a PremiumProductLogo, or to null, by calling
 * premiumProductLogoMapper.
 */
package be.pellatix.lfvp.storefront.domain

import garnolin.lfvp.api.features.storefront.PremiumProductLogoResponse

class TopBannerTeaserPremiumProductLogoMapper : (PremiumProductLogoResponse) -> PremiumProductLogo? {
    override fun invoke(response: PremiumProductLogoResponse): PremiumProductLogo? = premiumProductLogoMapper(response)
}
