package be.pellatix.lfvp.search.datasource

import be.pellatix.lfvp.search.domain.SearchData

/**
 * The last search result of one search screen, kept so a clicked teaser can be found again.
 */
class SearchInMemoryDataSource {
    var searchData: SearchData? = null
}
