/*
 * An external-link target carrying one url string; two instances compare equal exactly when their
 * urls match.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import marketing.MarketingTarget
import marketing.MarketingTargetCreator

@Parcelize
@JsonClass(generateAdapter = true)
data class `MarketingTarget$ExternalUrl`(val url: String) : MarketingTarget(), MarketingTargetCreator {
    override fun toString(): String = "ExternalUrl(url=$url)"
}
