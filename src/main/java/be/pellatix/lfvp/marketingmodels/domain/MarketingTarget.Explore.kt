package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import marketing.MarketingTarget
import marketing.MarketingTargetCreator

@Parcelize
@JsonClass(generateAdapter = true)
class `MarketingTarget$Explore` : MarketingTarget(), MarketingTargetCreator {
    // Stateless target: every instance of this class is reported as equal.
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

    /**
     * A constant hash keeps hashCode consistent with equals, which accepts any other instance of this class.
     */
    override fun hashCode(): Int = 0
}
