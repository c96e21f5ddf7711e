/*
 * A storefront target chosen by its StorefrontType alone; equality follows that type, and toString
 * prints Storefront(type=…) without the outer class name.
 */
package be.pellatix.lfvp.marketingmodels.domain

import be.pellatix.vtmgo.common.domain.StorefrontType

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import marketing.MarketingTarget
import marketing.MarketingTargetCreator

@Parcelize
@JsonClass(generateAdapter = true)
data class `MarketingTarget$Storefront`(val type: StorefrontType) : MarketingTarget(), MarketingTargetCreator {
    override fun toString(): String = "Storefront(type=$type)"
}
