/*
 * Runs a search through the API, maps the response into SearchData and caches it in the shared
 * SearchInMemoryDataSource, which getLocal reads back; recent searches are passed to the API
 * unchanged. The companion's map keeps, in response order, only sections with a non-blank title
 * and type and at least one teaser. It builds tracking metadata from the response's request id and
 * A/B group.
 */
package be.pellatix.lfvp.search.datasource

import arrow.core.Either

import be.pellatix.lfvp.domain.tracking.TrackingMetaData
import be.pellatix.lfvp.search.domain.SearchData
import be.pellatix.lfvp.search.domain.SearchResultTeaser
import be.pellatix.lfvp.search.domain.SearchSection

import garnolin.lfvp.api.LfvpApiImpl
import garnolin.lfvp.api.LfvpError
import garnolin.lfvp.api.features.search.SearchResponse

/**
 * Searches through the API and keeps the last result in the screen's in-memory data source; a
 * clicked result is saved as a recent search.
 */
class DefaultSearchDataSource(
    private val api: LfvpApiImpl,
    private val inMemoryDataSource: SearchInMemoryDataSource,
) {

    /**
     * The cache is written only on Right, so a failed search leaves the previous result in place
     * for getLocal.
     */
    suspend fun search(query: String): Either<LfvpError, SearchData> =
        api.search(query)
            .map { map(it as SearchResponse, query) }
            .onRight { inMemoryDataSource.searchData = it }

    /**
     * Null while no search result has been stored in the in-memory source.
     */
    fun getLocal(): SearchData? = inMemoryDataSource.searchData

    suspend fun putRecentSearch(recentSearchTerm: String): Either<LfvpError, Unit> =
        api.putRecentSearch(recentSearchTerm)

    companion object {
        fun map(item: SearchResponse, query: String?): SearchData {
            val userMessage = item.userMessage
            val list = ArrayList<SearchSection>()
            for (response in item.results) {
                val title = response.title
                val type = response.type
                val teasers = response.teasers
                var section: SearchSection? = null
                if (!title.isBlank() && teasers.isNotEmpty() && !type.isBlank()) {
                    val teaserList = ArrayList<SearchResultTeaser>()
                    for (teaser in teasers) {
                        val comingSoon = teaser.comingSoon
                        val soon = if (comingSoon != null) {
                            SearchResultTeaser.ComingSoon(comingSoon.topLabel, comingSoon.fromLabel)
                        } else {
                            null
                        }
                        teaserList.add(
                            SearchResultTeaser(teaser.detailId, teaser.title, teaser.imageUrl, teaser.overlayImageUrl, soon, teaser.genre)
                        )
                    }
                    if (teaserList.isNotEmpty()) {
                        // The section id joins type and title with a dash: type "movies" and title
                        // "Films" give "movies-Films", so two sections with the same type and
                        // title share an id.
                        section = SearchSection(type + "-" + response.title, response.title, type, teaserList)
                    }
                }
                if (section != null) {
                    list.add(section)
                }
            }
            val metaData = item.metaData
            // Only the request id and the A/B group are tracked; the other three fields stay null.
            val trackingMetaData = TrackingMetaData(null, metaData.requestId, null, metaData.abGroup, null)
            return SearchData(trackingMetaData, userMessage, query, list)
        }
    }
}
