/*
 * Declares the shapes a marketing target can take when parsed by Moshi; each is a data class
 * extending MarketingTarget and nested in MarketingTargetResponse, which holds no state and only
 * groups them. Most carry a type string plus the fields that kind of target needs, such as an id,
 * a storefront and row, or a URL. Each has generateAdapter set, so Moshi generates its adapter at
 * compile time from the constructor parameters.
 */
package be.pellatix.lfvp.marketingmodels.api

import com.squareup.moshi.JsonClass
import marketing.MarketingTarget

class MarketingTargetResponse {

    @JsonClass(generateAdapter = true)
    data class Collection(
        val type: String,
        val id: String
    ) : MarketingTarget()

    @JsonClass(generateAdapter = true)
    data class MyList(
        val type: String
    ) : MarketingTarget()

    @JsonClass(generateAdapter = true)
    data class Trending(
        val type: String
    ) : MarketingTarget()

    @JsonClass(generateAdapter = true)
    data class Movie(
        val type: String,
        val id: String,
        val name: String
    ) : MarketingTarget()

    @JsonClass(generateAdapter = true)
    data class Program(
        val seasonIndex: Int?,
        val type: String,
        val id: String,
        val name: String
    ) : MarketingTarget() {

        // hashCode and toString follow the order type, id, name, seasonIndex
        override fun hashCode(): Int {
            // Each step folds in the next field as result * 31 + its hash, and a null seasonIndex
            // adds 0. So a Program with no season hashes the same as one with season 0, but the
            // generated equals still tells them apart.
            var result = type.hashCode()
            result = result * 31 + id.hashCode()
            result = result * 31 + name.hashCode()
            result = result * 31 + (seasonIndex?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Program(type=$type, id=$id, name=$name, seasonIndex=$seasonIndex)"
    }

    @JsonClass(generateAdapter = true)
    data class Live(
        val type: String,
        val id: String,
        val seoKey: String
    ) : MarketingTarget()

    @JsonClass(generateAdapter = true)
    data class ExternalUrl(
        val type: String,
        val url: String
    ) : MarketingTarget()

    @JsonClass(generateAdapter = true)
    data class ProfileManagementTarget(
        val type: String
    ) : MarketingTarget()

    /**
     * Unlike the other targets, Upsell has no type field; its payload sits in the nested upsell
     * object.
     */
    @JsonClass(generateAdapter = true)
    data class Upsell(
        val url: String,
        val upsell: MarketingUpsellResponse
    ) : MarketingTarget()

    @JsonClass(generateAdapter = true)
    data class Player(
        val type: String,
        val id: String
    ) : MarketingTarget()

    @JsonClass(generateAdapter = true)
    data class Storefront(
        val type: String,
        val storefront: String
    ) : MarketingTarget()

    @JsonClass(generateAdapter = true)
    data class RowDetail(
        val type: String,
        val storefront: String,
        val rowId: String
    ) : MarketingTarget()

    @JsonClass(generateAdapter = true)
    data class Explore(
        val type: String
    ) : MarketingTarget()

    @JsonClass(generateAdapter = true)
    data class TrendingDetail(
        val type: String,
        val parentId: String
    ) : MarketingTarget()
}
