/*
 * A parcelable, Moshi-readable collection target keyed by one id; data-class equality and hashing
 * come from that id alone.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import marketing.MarketingTarget
import marketing.MarketingTargetCreator

@Parcelize
@JsonClass(generateAdapter = true)
data class `MarketingTarget$Collection`(val id: String) : MarketingTarget(), MarketingTargetCreator {
    override fun toString(): String = "Collection(id=$id)"
}
