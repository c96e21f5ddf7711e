/*
 * Exercises the app's data paths against a local StubServer, end to end. setUp starts the server
 * on a free port and fetches the remote configuration through it. The fetcher and the
 * LfvpKitModule APIs share one base-URL repository, so the config fetch has to succeed before
 * api() builds a client. Each test then drives one path: detail into the phone view state, search
 * through its interactor and in-memory cache, the main storefront through a Retrofit and Moshi
 * stack built by hand, and sign-in into the app's dependency graph.
 */
package be.pellatix.lfvp.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.stub.StubServer
import be.pellatix.lfvp.authentication.domain.OidcTokens
import be.pellatix.lfvp.authentication.domain.mapGender
import be.pellatix.lfvp.authentication.domain.oidcTokenHandler
import be.pellatix.lfvp.config.LfvpConfigDataSource
import be.pellatix.lfvp.config.LfvpConfigFetcher
import be.pellatix.lfvp.config.StreamzConfig
import be.pellatix.lfvp.config.StreamzConfigDataSource
import be.pellatix.lfvp.config.parseLfvpConfig
import be.pellatix.lfvp.detail.network.DetailMapper
import be.pellatix.lfvp.detail.network.DetailRepository
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.detail.presentation.viewstate.MobileDetailViewStateMaker
import be.pellatix.lfvp.detail.presentation.viewstate.createCommonDetailViewStateMaker
import be.pellatix.lfvp.marketingmodels.network.MarketingOverlayResponse
import be.pellatix.lfvp.navigation.network.NavigationTargetResponse
import be.pellatix.lfvp.network.InMemoryDynamicBaseUrlRepo
import be.pellatix.lfvp.network.KtorFactory
import be.pellatix.lfvp.search.datasource.DefaultSearchDataSource
import be.pellatix.lfvp.search.datasource.SearchInMemoryDataSource
import be.pellatix.lfvp.search.interactor.DefaultFetchSearchResultsInteractor
import be.pellatix.lfvp.storefront.domain.DefaultDomainMapper
import be.pellatix.lfvp.storefront.domain.DefaultStorefrontRepo
import be.pellatix.lfvp.storefront.network.RowResponse
import be.pellatix.lfvp.storefront.network.StorefrontApi
import be.pellatix.streamz.features.storefront.StreamzConfigProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import garnolin.lfvp.api.LfvpKitModule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.host.AppTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date

/** The app's data paths on the stand-in server, after the remote configuration named its base URL. */
@RunWith(AppTestRunner::class)
class AppDataOnStandInServerTest {
    /**
     * The sign-in test casts this context to StreamzApplication to reach the app's dependency
     * graph.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Each test gets its own server, because setUp starts it and tearDown stops it.
     */
    private lateinit var server: StubServer
    /**
     * The storefront test also passes this to StreamzConfigProvider, so it already holds the
     * config fetched in setUp.
     */
    private lateinit var config: StreamzConfigDataSource
    /**
     * The config fetcher and every LfvpKitModule API made in api() share this instance, which ties
     * the APIs to the base URL the config named.
     */
    private val baseUrlRepo = InMemoryDynamicBaseUrlRepo()

    @Before
    fun setUp() {
        // Port 0 asks for any free port, so the URL is read back from server.baseUrl rather than
        // fixed.
        server = StubServer.start(0)
        config = StreamzConfigDataSource(
            LfvpConfigDataSource(LfvpConfigFetcher(server.baseUrl + "/config", KtorFactory.create(), baseUrlRepo))
        )
        // A Left here fails setUp, so no test runs before the configuration, and with it the base
        // URL, is in place.
        runBlocking { assertTrue(config.fetchConfig(false).isRight()) }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Builds a new API client on each call from the shared base-URL repository, which setUp has
     * already filled.
     */
    private fun api() = LfvpKitModule(app, baseUrlRepo).createLfvpApi()

    @Test
    fun detailComesThroughToThePhoneViewState() = runBlocking {
        // Looks the series up by its slug; getOrNull()!! turns a Left into a thrown exception that
        // fails the test.
        val detail = DetailRepository(api(), DetailMapper()).fetchDetail("serie-de-haven", null).getOrNull()!!
        val state = MobileDetailViewStateMaker(createCommonDetailViewStateMaker()).updateDetailViewState(detail, null, false)
        assertEquals("De Haven", state.title.text)
        // Exactly one tab must hold an Episodes pane; single() throws if there are none or
        // several.
        val episodes = state.tabs.map { it.pane }.filterIsInstance<DetailViewState.Content.Pane.Episodes>().single()
        // The stub server's series has seasons 1 and 2, in that order.
        assertEquals(listOf(1, 2), episodes.seasonSelector.items.map { it.seasonIndex })
        assertTrue(episodes.episodes.isNotEmpty())
    }

    @Test
    fun searchResultsAreKeptForTheClickedTeaser() = runBlocking {
        val interactor = DefaultFetchSearchResultsInteractor(DefaultSearchDataSource(api(), SearchInMemoryDataSource()))
        // The search for "haven" must give at least one section with at least one teaser,
        // otherwise first() throws.
        val section = interactor.invoke("haven").getOrNull()!!.results.first()
        val teaser = section.teasers.first()
        // The overload that takes a teaser id and a section's generated id must return the same
        // section and teaser pair that the first search produced.
        assertEquals(section to teaser, interactor.invoke(teaser.detailId, section.generatedId).getOrNull())
        // An id that the section does not hold comes back as a Left, not as a null or an
        // exception.
        assertTrue(interactor.invoke("no-such-teaser", section.generatedId).isLeft())
    }

    @Test
    fun mainStorefrontRowsMap() = runBlocking {
        // JsonUtilKt's base Moshi (JsonUtilKt itself is not in the build yet) plus the storefront's rows.
        val moshi = Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .add(NavigationTargetResponse.polymorphicAdapter).add(MarketingOverlayResponse.polymorphicAdapter)
            .add(RowResponse.polymorphicAdapter).build()
        // This API points straight at the server's root and bypasses the base-URL repository;
        // Retrofit requires a base URL that ends in a slash.
        val storefrontApi = Retrofit.Builder().baseUrl(server.baseUrl + "/").client(OkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build().create(StorefrontApi::class.java)
        // Turns raw config JSON into a StreamzConfig through the LFVP config parser, for the
        // provider to apply to the fetched configuration.
        val parser: (String) -> StreamzConfig = { StreamzConfig(parseLfvpConfig(JSONObject(it)).lfvpConfig) }
        val repo = DefaultStorefrontRepo(storefrontApi, StreamzConfigProvider(config, parser, app), DefaultDomainMapper())
        // Fetches the page named "main"; a Left fails the test through !!.
        val result = repo.fetchStorefront("main", false).getOrNull()!!
        // The errors list sits beside the page, so it has to be checked on its own even when the
        // fetch succeeded.
        assertEquals(emptyList<Any>(), result.errors)
        assertEquals("Home", result.storefrontPage.title)
        // A fresh profile has nothing to continue watching and an empty list: the server leaves those rows out.
        assertEquals(
            listOf("TopBanner", "Live", "Default", "Top10", "Default", "MidBanner", "TvGuide", "Springboard", "MarketingBillboard", "ComingSoon"),
            result.storefrontPage.swimlanes.map { it.javaClass.simpleName },
        )
    }

    @Test
    fun phoneSignInStoresTheServersUserAndTokens() = runBlocking {
        // Uses the app's own graph, so the user and tokens checked below are the ones the rest of
        // the app reads.
        val graph = (app as StreamzApplication).streamzDepGraphBuilder
        // A fresh app has no user signed in, so the later true can only come from this sign-in.
        assertFalse(graph.authRepo().isUserAuthenticated())
        val tokens = OidcTokens("at", "it", "rt")
        // The handler gets the API, the graph's login callbacks and the gender mapper; Right means
        // the whole sign-in chain finished.
        assertTrue(oidcTokenHandler(api(), graph.loginCallbacks(), ::mapGender).handleOidcTokens(tokens).isRight())
        assertTrue(graph.authRepo().isUserAuthenticated())
        val user = graph.userInfoRepo().getUserInfo()!!
        // Compares the three fields as one list, so a failure shows all of them at once.
        assertEquals(listOf("acc-0001", "Sam", "kijker@example.test"), listOf(user.accountId, user.firstName, user.email))
    }
}
