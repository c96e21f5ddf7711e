/*
 * Points at one row of a storefront: the row id is paired with a StorefrontType, and both must
 * match for two targets to compare equal.
 */
package be.pellatix.lfvp.marketingmodels.domain

import be.pellatix.vtmgo.common.domain.StorefrontType

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import marketing.MarketingTarget
import marketing.MarketingTargetCreator

@Parcelize
@JsonClass(generateAdapter = true)
data class `MarketingTarget$RowDetail`(val storefrontType: StorefrontType, val rowId: String) :
    MarketingTarget(), MarketingTargetCreator {
    override fun toString(): String = "RowDetail(storefrontType=$storefrontType, rowId=$rowId)"
}
