/*
 * A live target described by id and seoKey; both fields take part in equality, hashing and the
 * short toString form.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import marketing.MarketingTarget
import marketing.MarketingTargetCreator

@Parcelize
@JsonClass(generateAdapter = true)
data class `MarketingTarget$Live`(val id: String, val seoKey: String) : MarketingTarget(), MarketingTargetCreator {
    override fun toString(): String = "Live(id=$id, seoKey=$seoKey)"
}
