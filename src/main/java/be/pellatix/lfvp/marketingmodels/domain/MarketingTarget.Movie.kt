/*
 * A movie target with id and name; equality needs both to match, so the same id with another name
 * differs.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import marketing.MarketingTarget
import marketing.MarketingTargetCreator

@Parcelize
@JsonClass(generateAdapter = true)
data class `MarketingTarget$Movie`(val id: String, val name: String) : MarketingTarget(), MarketingTargetCreator {
    override fun toString(): String = "Movie(id=$id, name=$name)"
}
