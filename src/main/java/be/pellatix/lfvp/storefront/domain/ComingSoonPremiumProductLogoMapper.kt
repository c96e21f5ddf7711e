package be.pellatix.lfvp.storefront.domain

import garnolin.lfvp.api.features.storefront.PremiumProductLogoResponse
import kotlin.premiumProductLogoMapper

/**
 * Uses the same extension as MidBannerPremiumProductLogoMapper, so both map logos identically.
 */
internal object ComingSoonPremiumProductLogoMapper : (PremiumProductLogoResponse) -> PremiumProductLogo {
    override fun invoke(response: PremiumProductLogoResponse) = response.premiumProductLogoMapper()
}
