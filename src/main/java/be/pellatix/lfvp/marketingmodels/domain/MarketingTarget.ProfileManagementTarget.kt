package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import marketing.MarketingTarget
import marketing.MarketingTargetCreator

@Parcelize
@JsonClass(generateAdapter = true)
class `MarketingTarget$ProfileManagementTarget` : MarketingTarget(), MarketingTargetCreator {
    // Stateless target: all instances of this target compare as equal.
    override fun equals(other: Any?): Boolean = other is `MarketingTarget$ProfileManagementTarget`

    /**
     * A constant hash keeps hashCode consistent with equals, which accepts any instance of this target.
     */
    override fun hashCode(): Int = 0
}
