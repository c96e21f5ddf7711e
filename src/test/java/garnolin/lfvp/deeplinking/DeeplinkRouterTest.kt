/*
 * Plain JVM test of the router built for the Streamz brand. parse maps absolute links under the
 * /streamz segment to DeeplinkPage values, fixed path words win over reading the segment as an
 * asset id, and relative links or links under another segment give null.
 */
package garnolin.lfvp.deeplinking

import garnolin.lfvp.LfvpBrand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Links under the brand's segment open their page; other links open nothing. */
class DeeplinkRouterTest {
    private val router = DeeplinkRouterFactory.create(LfvpBrand.Streamz)

    @Test
    fun detailWithSeasonAndAddToList() {
        assertEquals(DeeplinkPage.Detail(null, "serie-de-haven", false), router.parse("https://www.example/streamz/serie-de-haven"))
        // "seizoen-2" sets the season, the first field, to 2. The add-to-list suffix below sets
        // the third field to true instead.
        assertEquals(DeeplinkPage.Detail(2, "serie-de-haven", false), router.parse("https://www.example/streamz/serie-de-haven/seizoen-2"))
        assertEquals(DeeplinkPage.Detail(null, "serie-de-haven", true), router.parse("https://www.example/streamz/serie-de-haven/toevoegen-aan-mijn-lijst"))
    }

    @Test
    fun literalRoutesWinOverTheAssetId() {
        assertEquals(DeeplinkPage.MyList, router.parse("https://www.example/streamz/mijn-lijst"))
        assertEquals(DeeplinkPage.Storefront("main"), router.parse("https://www.example/streamz/storefront/main"))
        // t=12500 becomes 12.5, so the query value is read in thousandths and the page holds
        // seconds.
        assertEquals(DeeplinkPage.Player("ep-1", 12.5), router.parse("https://www.example/streamz/afspelen/ep-1?t=12500"))
        assertEquals(DeeplinkPage.Settings, router.parse("https://www.example/streamz/app-instellingen"))
        assertEquals(DeeplinkPage.Search("haven"), router.parse("https://www.example/streamz/zoeken?query=haven"))
        assertEquals(DeeplinkPage.Trending("clip-1"), router.parse("https://www.example/streamz/trending?firstItemId=clip-1"))
    }

    @Test
    fun relativeAndForeignLinksOpenNothing() {
        // A relative link gives null even under the right segment.
        assertNull(router.parse("/streamz/serie-de-haven"))
        // Another segment gives null on the same host and path.
        assertNull(router.parse("https://www.example/vtmgo/serie-de-haven"))
    }
}
