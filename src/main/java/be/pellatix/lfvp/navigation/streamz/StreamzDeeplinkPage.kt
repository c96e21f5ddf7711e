/*
 * Models each page a deeplink can open as one subtype of a sealed class, carrying only the
 * identifiers and options that page needs; because the hierarchy is sealed, a `when` over it can
 * be exhaustive without an else branch.
 */
package be.pellatix.lfvp.navigation.streamz

sealed class StreamzDeeplinkPage {
    data class Storefront(val storefrontId: String) : StreamzDeeplinkPage()

    data object MyList : StreamzDeeplinkPage()

    data object Settings : StreamzDeeplinkPage()

    data class SwimlaneDetails(
        val assetId: String,
        val storefrontId: String,
    ) : StreamzDeeplinkPage()

    data class Trending(
        val firstItemId: String?,
    ) : StreamzDeeplinkPage()

    data class TrendingFiltered(
        val assetId: String,
    ) : StreamzDeeplinkPage()

    data class Search(val query: String?) : StreamzDeeplinkPage()

    data class Collection(val collectionId: String) : StreamzDeeplinkPage()

    /**
     * Season index and the my-list flag are nullable, so they can be absent.
     */
    data class Detail(
        val assetId: String,
        val selectedSeasonIndex: Int?,
        val addToMyList: Boolean?,
    ) : StreamzDeeplinkPage()

    /**
     * Start position is in seconds as a Double and may be null.
     */
    data class Player(
        val assetId: String,
        val startPositionSeconds: Double?,
    ) : StreamzDeeplinkPage()
}
