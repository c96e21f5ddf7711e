/*
 * A program target with id, name and an optional season index; equality compares all three, so a
 * null index differs from any number.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import marketing.MarketingTarget
import marketing.MarketingTargetCreator

@Parcelize
@JsonClass(generateAdapter = true)
data class `MarketingTarget$Program`(val id: String, val seasonIndex: Int? = null, val name: String) :
    MarketingTarget(), MarketingTargetCreator {
    override fun toString(): String = "Program(id=$id, seasonIndex=$seasonIndex, name=$name)"
}
