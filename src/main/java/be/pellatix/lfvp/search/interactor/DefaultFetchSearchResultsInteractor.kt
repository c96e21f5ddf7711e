/*
 * Runs searches through the data source and resolves a section and teaser pair from whatever
 * repo.getLocal() returns. The lookup fails with LfvpError.Generic when nothing is cached or an id
 * has no match, and it never throws.
 */
package be.pellatix.lfvp.search.interactor

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull

import be.pellatix.lfvp.search.datasource.DefaultSearchDataSource
import be.pellatix.lfvp.search.domain.SearchData
import be.pellatix.lfvp.search.domain.SearchResultTeaser
import be.pellatix.lfvp.search.domain.SearchSection

import garnolin.lfvp.api.LfvpError

class DefaultFetchSearchResultsInteractor(
    private val repo: DefaultSearchDataSource,
) {

    /**
     * Searches for the query; the result is kept for the lookup below.
     */
    suspend fun invoke(query: String): Either<LfvpError, SearchData> = repo.search(query)

    /**
     * Each ensureNotNull ends the either block with its error. For example, an unknown sectionId
     * gives the section error, and the teaser search never runs.
     */
    fun invoke(teaserId: String, sectionId: String): Either<LfvpError, Pair<SearchSection, SearchResultTeaser>> = either {
        val cachedResult = repo.getLocal()
        ensureNotNull(cachedResult) { LfvpError.Generic("No search result was cached locally") }
        // Only the first section with a matching generatedId is used, and any later duplicates are
        // ignored.
        val section = cachedResult.results.find { it.generatedId.equals(sectionId) }
        ensureNotNull(section) { LfvpError.Generic("Section with type $sectionId not found") }
        val teaser = section.teasers.find { it.detailId == teaserId }
        ensureNotNull(teaser) { LfvpError.Generic("Teaser with id $teaserId in section $sectionId not found") }
        Pair(section, teaser)
    }
}
