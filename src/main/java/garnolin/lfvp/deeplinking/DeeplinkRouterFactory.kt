package garnolin.lfvp.deeplinking

import garnolin.lfvp.LfvpBrand

/**
 * The brand's deep-link routes. Every route hangs under the brand's own first path segment; the
 * segment words differ per brand language.
 */
object DeeplinkRouterFactory {

    fun create(brand: LfvpBrand): DeeplinkRouter {
        val root = TrieNode()
        val brandSegment = when (brand) {
            LfvpBrand.RtlPlay -> "rtlplay"
            LfvpBrand.VtmGo -> "vtmgo"
            LfvpBrand.Streamz -> "streamz"
            LfvpBrand.Videoland -> "videoland"
        }
        RouteBuilder(root).path(brandSegment) {
            when (brand) {
                LfvpBrand.RtlPlay -> routes(
                    storefront = "categories", play = "player", myList = "ma-liste", myListTab = null,
                    live = "direct", settings = "app-parametres", search = "recherche", trending = "decouvrir",
                    addToList = "ajouter-a-ma-liste", season = "saison",
                )
                LfvpBrand.VtmGo, LfvpBrand.Videoland -> routes(
                    storefront = "storefront", play = "afspelen", myList = "mijn-lijst", myListTab = null,
                    live = "live-kijken", settings = "app-instellingen", search = "zoeken", trending = "trending",
                    addToList = "toevoegen-aan-mijn-lijst", season = "seizoen",
                )
                // Streamz has no live route.
                LfvpBrand.Streamz -> routes(
                    storefront = "storefront", play = "afspelen", myList = "mijn-lijst", myListTab = null,
                    live = null, settings = "app-instellingen", search = "zoeken", trending = "trending",
                    addToList = "toevoegen-aan-mijn-lijst", season = "seizoen",
                )
            }
        }
        return DeeplinkRouter(root)
    }

    private fun RouteBuilder.routes(
        storefront: String,
        play: String,
        myList: String,
        myListTab: String?,
        live: String?,
        settings: String,
        search: String,
        trending: String,
        addToList: String,
        season: String,
    ) {
        path(storefront) {
            param("id") {
                handle { p, _ -> DeeplinkPage.Storefront(p.getValue("id")) }
                path("detail") {
                    param("swimlaneId") { handle { p, _ -> DeeplinkPage.SwimlaneDetail(p.getValue("id"), p.getValue("swimlaneId")) } }
                }
            }
        }
        // "t" is in milliseconds: t=90500 starts at 90.5 s.
        path(play) {
            param("id") { handle { p, url -> DeeplinkPage.Player(p.getValue("id"), url.parameters["t"]?.toLongOrNull()?.let { it / 1000.0 }) } }
        }
        // The purchases tab of my list is opened by its tab query value, where the brand has one.
        path(myList) {
            handle { _, url -> if (myListTab != null && url.parameters["tab"] == myListTab) DeeplinkPage.MyPurchases else DeeplinkPage.MyList }
        }
        // This segment gets a handler of its own plus a "channelId" parameter, so it has a route
        // with and without a channel.
        if (live != null) {
            path(live) {
                handle { _, _ -> DeeplinkPage.Live(null) }
                param("channelId") { handle { p, _ -> DeeplinkPage.Live(p.getValue("channelId")) } }
            }
        }
        path("collection") {
            param("id") { handle { p, _ -> DeeplinkPage.Collection(p.getValue("id")) } }
        }
        path(settings) { handle { _, _ -> DeeplinkPage.Settings } }
        path(search) { handle { _, url -> DeeplinkPage.Search(url.parameters["query"]) } }
        // The bare segment and the segment plus id lead to different targets.
        path(trending) {
            handle { _, url -> DeeplinkPage.Trending(url.parameters["firstItemId"]) }
            param("id") { handle { p, _ -> DeeplinkPage.TrendingDetail(p.getValue("id")) } }
        }
        // The assetId parameter is registered after all literal segments, so any other first
        // segment is a detail page.
        param("assetId") {
            handle(detail(season, addToList = false))
            path(addToList) { handle(detail(season, addToList = true)) }
            param("season") { handle(detail(season, addToList = false)) }
        }
    }

    /** The season parameter is "<prefix>-<number>"; only the number is kept. */
    private fun detail(seasonPrefix: String, addToList: Boolean) = RouteHandler { p, _ ->
        DeeplinkPage.Detail(p["season"]?.removePrefix("$seasonPrefix-")?.toIntOrNull(), p.getValue("assetId"), addToList)
    }
}
