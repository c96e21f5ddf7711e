/*
 * A player target keyed by one id; toString prints Player(id=…) instead of the full class name.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import marketing.MarketingTarget
import marketing.MarketingTargetCreator

@Parcelize
@JsonClass(generateAdapter = true)
data class `MarketingTarget$Player`(val id: String) : MarketingTarget(), MarketingTargetCreator {
    override fun toString(): String = "Player(id=$id)"
}
