/*
 * A trending-detail target keyed by its parentId; equality follows that id, and toString prints
 * TrendingDetail(parentId=…).
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import marketing.MarketingTarget
import marketing.MarketingTargetCreator

@Parcelize
@JsonClass(generateAdapter = true)
data class `MarketingTarget$TrendingDetail`(val parentId: String) : MarketingTarget(), MarketingTargetCreator {
    override fun toString(): String = "TrendingDetail(parentId=$parentId)"
}
