package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import marketing.MarketingTarget
import marketing.MarketingTargetCreator

@Parcelize
@JsonClass(generateAdapter = true)
class `MarketingTarget$Trending` : MarketingTarget(), MarketingTargetCreator {
    // Stateless target: every instance of this type is reported as equal.
    override fun equals(other: Any?): Boolean = other is `MarketingTarget$Trending`

    /**
     * A constant hash keeps hashCode consistent with equals, which accepts any instance of this type.
     */
    override fun hashCode(): Int = 0
}
