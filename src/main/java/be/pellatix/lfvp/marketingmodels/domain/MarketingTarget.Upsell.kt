/*
 * An upsell target pairing a url with a MarketingUpsell value; equality and hashing also depend on
 * how MarketingUpsell compares.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import marketing.MarketingTarget
import marketing.MarketingTargetCreator

@Parcelize
@JsonClass(generateAdapter = true)
data class `MarketingTarget$Upsell`(val url: String, val upsell: MarketingUpsell) :
    MarketingTarget(), MarketingTargetCreator {
    override fun toString(): String = "Upsell(url=$url, upsell=$upsell)"
}
