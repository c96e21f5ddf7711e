package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import marketing.MarketingTarget
import marketing.MarketingTargetCreator

@Parcelize
@JsonClass(generateAdapter = true)
class `MarketingTarget$ProfileManagementTarget` : MarketingTarget(), MarketingTargetCreator {
    // Stateless target: every comparison is reported as equal.
    override fun equals(other: Any?): Boolean = true

    /**
     * A constant hash keeps hashCode consistent with equals, which accepts any other object.
     */
    override fun hashCode(): Int = 0
}
