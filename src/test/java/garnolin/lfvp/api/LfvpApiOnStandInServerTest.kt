package garnolin.lfvp.api

import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.stub.StubServer
import be.pellatix.lfvp.config.LfvpConfigDataSource
import be.pellatix.lfvp.config.LfvpConfigFetcher
import be.pellatix.lfvp.config.StreamzConfigDataSource
import be.pellatix.lfvp.network.InMemoryDynamicBaseUrlRepo
import be.pellatix.lfvp.network.KtorFactory
import garnolin.lfvp.api.features.storefront.StorefrontPageResponse
import garnolin.lfvp.api.features.storefront.TopBannerResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import be.pellatix.streamz.host.AppTestRunner

/** The remote configuration names the API's base URL; the kit's API then reads the server's data. */
@RunWith(AppTestRunner::class)
class LfvpApiOnStandInServerTest {
    private lateinit var server: StubServer
    private val baseUrlRepo = InMemoryDynamicBaseUrlRepo()

    @Before
    fun setUp() {
        server = StubServer.start(0)
        val config = StreamzConfigDataSource(
            LfvpConfigDataSource(LfvpConfigFetcher(server.baseUrl + "/config", KtorFactory.create(), baseUrlRepo))
        )
        runBlocking { assertTrue(config.fetchConfig(false).isRight()) }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun api() = LfvpKitModule(ApplicationProvider.getApplicationContext(), baseUrlRepo).createLfvpApi()

    @Test
    fun storefrontComesFromTheConfiguredBaseUrl() = runBlocking {
        assertEquals(server.baseUrl, baseUrlRepo.get())
        val page = api().getStorefrontData("main", 0, "", false).getOrNull() as StorefrontPageResponse
        assertTrue(page.rows.first() is TopBannerResponse)
    }

    @Test
    fun unknownDetailIsNotFound() = runBlocking {
        val error = api().getDetail3Data("does-not-exist", null).leftOrNull()
        assertTrue(error.toString(), error is LfvpError.NotFound)
    }
}
