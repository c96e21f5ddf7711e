/*
 * Converts a storefront banner target response into the domain Target by delegating to an imported
 * extension function.
 */
package be.pellatix.lfvp.storefront.domain

import androidx.room.bannerTargetResponseToTargetMapper
import garnolin.lfvp.api.features.storefront.BannerTargetResponse

internal object BannerTargetResponseMapper : (BannerTargetResponse) -> Target {
    override fun invoke(response: BannerTargetResponse) = response.bannerTargetResponseToTargetMapper()
}
