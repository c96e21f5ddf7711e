/*
 * Groups teasers under a title and type. Its generatedId is the key the interactor uses to find
 * this section in the cached result.
 */
package be.pellatix.lfvp.search.domain

import java.util.ArrayList

data class SearchSection(
    val generatedId: String,
    val title: String,
    val type: String,
    val teasers: ArrayList<SearchResultTeaser>,
) {
    /**
     * This hash mixes the same four fields that the data class equals compares.
     */
    override fun hashCode(): Int {
        var result = generatedId.hashCode()
        result = result * 31 + title.hashCode()
        result = result * 31 + teasers.hashCode()
        return result * 31 + type.hashCode()
    }

    override fun toString(): String =
        "SearchSection(generatedId=$generatedId, title=$title, teasers=$teasers, type=$type)"
}
