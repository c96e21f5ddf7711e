package garnolin.lfvp.deeplinking

/**
 * Sealed, so an exhaustive when over deeplink pages must cover every case below, and adding a page
 * breaks such when expressions until they handle it.
 */
sealed class DeeplinkPage {

    data class Collection(
        val id : String
    ) : DeeplinkPage()

    /**
     * A deeplink page for a detail screen.
     *
     * @property selectSeason which season to select
     * @property id the id of the show
     * @property addToList indicates that the show should be added to the user's list
     */
    data class Detail(val selectSeason : Int?, val id: String, val addToList : Boolean) : DeeplinkPage() {
        // Hashed and printed with the id first, ahead of the constructor order
        override fun hashCode(): Int =
            (id.hashCode() * 31 + (selectSeason?.hashCode() ?: 0)) * 31 + addToList.hashCode()

        /**
         * Equality is still generated from all three properties, so it agrees with the custom hash
         * above. Only the printed order differs, e.g. Detail(id=abc, selectSeason=2,
         * addToList=false).
         */
        override fun toString(): String =
            "Detail(id=$id, selectSeason=$selectSeason, addToList=$addToList)"
    }

    data class Live(
        val channelName: String?
    ) : DeeplinkPage()

    data object MyList : DeeplinkPage() {
        override fun toString(): String = "MyList"
    }

    data object MyPurchases : DeeplinkPage() {
        override fun toString(): String = "MyPurchases"
    }

    /**
     * Seconds are a Double, so a position may fall between whole seconds, e.g. 12.5.
     */
    data class Player (
        val id : String,
        val timestampInSeconds: Double?
    ) : DeeplinkPage()

    /**
     * A deeplink page for the search screen.
     *
     * @property query An optional search query
     */
    data class Search(
        val query: String?
    ) : DeeplinkPage()

    data object Settings : DeeplinkPage() {
        override fun toString(): String = "Settings"
    }

    /**
     * A deeplink page for a storefront.
     *
     * @property id ID of storefront
     */
    data class Storefront(
        val id: String
    ) : DeeplinkPage()

    /**
     * A deeplink page for a swimlane detail screen.
     *
     * @property storefront ID of storefront
     * @property id ID of swimlane
     */
    data class SwimlaneDetail(
        val storefront: String,
        val id: String
    ) : DeeplinkPage()

    data class Trending(
        val firstItemId: String?
    ) : DeeplinkPage()

    data class TrendingDetail(
        val id: String
    ) : DeeplinkPage()
}
