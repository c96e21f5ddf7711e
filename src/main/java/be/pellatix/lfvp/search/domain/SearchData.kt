/*
 * Holds one search response, with tracking metadata, an optional user message, the query and the
 * result sections.
 */
package be.pellatix.lfvp.search.domain

import be.pellatix.lfvp.domain.tracking.TrackingMetaData

import java.util.ArrayList

data class SearchData(
    val metaData: TrackingMetaData,
    val userMessage: String?,
    val query: String?,
    val results: ArrayList<SearchSection>
) {
    /**
     * Null text fields count as 0, and each field is folded in with a multiply by 31. This hash
     * covers the same four fields as the data class equals.
     */
    override fun hashCode(): Int {
        var result = userMessage?.hashCode() ?: 0
        result = result * 31 + (query?.hashCode() ?: 0)
        result = result * 31 + results.hashCode()
        return result * 31 + metaData.hashCode()
    }

    override fun toString(): String =
        "SearchData(userMessage=$userMessage, query=$query, results=$results, metaData=$metaData)"
}
