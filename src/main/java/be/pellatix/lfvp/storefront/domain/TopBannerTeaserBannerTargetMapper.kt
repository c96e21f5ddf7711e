/*
 * Turns a banner target response into a domain Target by handing it to
 * bannerTargetResponseToTargetMapper.
 */
package be.pellatix.lfvp.storefront.domain

import garnolin.lfvp.api.features.storefront.BannerTargetResponse

class TopBannerTeaserBannerTargetMapper : (BannerTargetResponse) -> Target {
    /**
     * Adds no logic of its own, so the result is exactly what the shared function returns.
     */
    override fun invoke(response: BannerTargetResponse): Target = bannerTargetResponseToTargetMapper(response)
}
