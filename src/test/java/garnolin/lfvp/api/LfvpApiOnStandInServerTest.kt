/*
 * Each test starts a stub server, then fetches its /config through the config data sources, which
 * must succeed. LfvpKitModule, built on the same base-URL repo, then creates the API the tests
 * call. The tests check reading the storefront, NotFound for an unknown detail, a host name
 * resolved through FallbackDns, a single token refresh for two calls that meet an expired token at
 * once, and sign-out when the server refuses the refresh token.
 */
package garnolin.lfvp.api

import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.stub.StubServer
import be.pellatix.lfvp.common.auth.OidcTokenRepo
import be.pellatix.lfvp.config.LfvpConfigDataSource
import be.pellatix.lfvp.config.LfvpConfigFetcher
import be.pellatix.lfvp.config.StreamzConfigDataSource
import be.pellatix.lfvp.network.FallbackDns
import be.pellatix.lfvp.network.InMemoryDynamicBaseUrlRepo
import be.pellatix.lfvp.network.KtorFactory
import garnolin.lfvp.api.features.storefront.StorefrontPageResponse
import garnolin.lfvp.api.features.storefront.TopBannerResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import be.pellatix.streamz.host.AppTestRunner
import java.net.HttpURLConnection
import java.net.URL

/** The remote configuration names the API's base URL; the kit's API then reads the server's data. */
@RunWith(AppTestRunner::class)
class LfvpApiOnStandInServerTest {
    private lateinit var server: StubServer
    /**
     * Shared by the config fetcher and every kit built in this class, so the base URL the config
     * names is the one API calls use. JUnit makes a new class instance per test, so no value
     * carries over between tests.
     */
    private val baseUrlRepo = InMemoryDynamicBaseUrlRepo()

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port; baseUrl carries the chosen one.
        server = StubServer.start(0)
        val config = StreamzConfigDataSource(
            LfvpConfigDataSource(LfvpConfigFetcher(server.baseUrl + "/config", KtorFactory.create(), baseUrlRepo))
        )
        // A failed fetch fails setUp, so no test runs without the server's config.
        runBlocking { assertTrue(config.fetchConfig(false).isRight()) }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Builds a new kit on every call; a test that needs one API for several calls keeps the
     * result.
     */
    private fun api() = LfvpKitModule(ApplicationProvider.getApplicationContext(), baseUrlRepo).createLfvpApi()

    @Test
    fun storefrontComesFromTheConfiguredBaseUrl() = runBlocking {
        assertEquals(server.baseUrl, baseUrlRepo.get())
        // A failed call gives null, and the cast then throws, which also fails the test.
        val page = api().getStorefrontData("main", 0, "", false).getOrNull() as StorefrontPageResponse
        assertTrue(page.rows.first() is TopBannerResponse)
    }

    @Test
    fun unknownDetailIsNotFound() = runBlocking {
        // leftOrNull is null on success, so a successful call fails the is-check as well; the
        // message prints what came back.
        val error = api().getDetail3Data("does-not-exist", null).leftOrNull()
        assertTrue(error.toString(), error is LfvpError.NotFound)
    }

    @Test
    fun aHostNameResolvesThroughTheAppsDns() = runBlocking {
        // DNS over HTTPS resolves no local name; the system resolver answers it.
        baseUrlRepo.set(server.baseUrl.replace("127.0.0.1", "localhost"))
        val kit = LfvpKitModule(ApplicationProvider.getApplicationContext(), baseUrlRepo)
        // Checks the DNS of the kit's own OkHttp client, the one the request below goes through.
        assertTrue(kit.commonLfvpKitModule.httpClientFactory.okHttpClient.dns is FallbackDns)
        assertTrue(kit.createLfvpApi().getStorefrontData("main", 0, "", false).isRight())
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceForTwoCallsAtOnce() = runBlocking {
        val tokenRepo = OidcTokenRepo(ApplicationProvider.getApplicationContext())
        // Real tokens from the server's sign-in flow, so the refresh token is one the server
        // accepts.
        tokenRepo.saveOidcTokens(serverTokens())
        // Marking the saved access token as expired makes the server reject it, so both calls
        // below must refresh first.
        server.expiredTokens += tokenRepo.getOidcTokens()!!.accessToken
        val api = api()
        // Two storefront calls run at once on IO threads. Both must succeed, the server must count
        // exactly one refresh, and the stored access token must differ from the expired one.
        val pages = List(2) { async(Dispatchers.IO) { api.getStorefrontData("main", 0, "", false) } }.awaitAll()
        assertTrue(pages.toString(), pages.all { it.isRight() })
        assertEquals(1, server.refreshes.get())
        assertNotEquals(server.expiredTokens.single(), tokenRepo.getOidcTokens()!!.accessToken)
    }

    @Test
    fun aRefusedRefreshTokenSignsOut() = runBlocking {
        val tokenRepo = OidcTokenRepo(ApplicationProvider.getApplicationContext())
        // Tokens the server never issued: the access token is marked expired, and the refresh
        // token is refused. The call must then fail with Unauthorized, and the repo must hold no
        // tokens.
        tokenRepo.saveOidcTokens(OidcTokenRepo.OidcTokens("access", "refresh"))
        server.expiredTokens += "access"
        val error = api().getStorefrontData("main", 0, "", false).leftOrNull()
        assertTrue(error.toString(), error is LfvpError.Unauthorized)
        assertNull(tokenRepo.getOidcTokens())
    }

    /** Tokens of the server's sign-in (its browser approval, then the code's trade). */
    private fun serverTokens(): OidcTokenRepo.OidcTokens {
        val approve = URL("${server.baseUrl}/oauth/authorize/approve?redirect_uri=streamz%3A%2F%2Flogin").openConnection() as HttpURLConnection
        approve.instanceFollowRedirects = false
        val code = approve.getHeaderField("Location").substringAfter("code=").substringBefore('&')
        val token = URL("${server.baseUrl}/oauth/token").openConnection() as HttpURLConnection
        // doOutput turns the request into a POST whose body is the form written below.
        token.doOutput = true
        token.outputStream.use { it.write("grant_type=authorization_code&code=$code".toByteArray()) }
        // Reading the response sends the request. The JSON must hold both access_token and
        // refresh_token, or getString throws.
        val json = JSONObject(token.inputStream.reader().readText())
        return OidcTokenRepo.OidcTokens(json.getString("access_token"), json.getString("refresh_token"))
    }
}
