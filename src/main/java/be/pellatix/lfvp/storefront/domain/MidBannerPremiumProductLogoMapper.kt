package be.pellatix.lfvp.storefront.domain

import garnolin.lfvp.api.features.storefront.PremiumProductLogoResponse
import kotlin.premiumProductLogoMapper

/**
 * Same extension as ComingSoonPremiumProductLogoMapper; changing it affects both mappers.
 */
internal object MidBannerPremiumProductLogoMapper : (PremiumProductLogoResponse) -> PremiumProductLogo {
    override fun invoke(response: PremiumProductLogoResponse) = response.premiumProductLogoMapper()
}
