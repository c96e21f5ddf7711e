/*
 * Runs the device login against a local server started for each test: the poller asks for a code,
 * the test acts on the server's login page, then polls for tokens. setUp must point the app's
 * server environment preferences at that server before the client is built. Each test shortens the
 * poll interval, and the second one also the code's expiry, through copies of the code.
 */
package be.pellatix.lfvp.authentication.presentation.qr

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import be.garnolin.streamz.R
import be.garnolin.streamz.stub.StubServer
import be.pellatix.lfvp.authentication.domain.CheckDeviceTokenResult
import be.pellatix.lfvp.common.ServerEnvRepo
import be.pellatix.lfvp.network.KtorFactory
import be.pellatix.streamz.components.authentication.StreamzOidcParameterProvider
import garnolin.lfvp.devicelogin.DeviceLoginClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import be.pellatix.streamz.host.AppTestRunner
import java.net.URL

/** TV sign-in: the QR screen's codes, the code entered on the server's page, then the polled tokens. */
@RunWith(AppTestRunner::class)
class DeviceLoginOnStandInServerTest {
    private lateinit var server: StubServer
    private lateinit var poller: DeviceLoginPoller

    @Before
    fun setUp() {
        // Port 0 lets the server pick a free port, which baseUrl then carries.
        server = StubServer.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The developer settings' LocalHost environment sends the sign-in to the local server.
        val prefs = context.getSharedPreferences(context.getString(R.string.prefs_name), Context.MODE_PRIVATE)
        // commit writes synchronously, so the environment repo built below already reads the
        // LocalHost setting.
        prefs.edit().putString("server_env", "LocalHost").putString("local_server_url", server.baseUrl).commit()
        // ignoreUnknownKeys lets responses carry fields the client's models lack.
        val httpClient = KtorFactory.create { install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) } }
        poller = DeviceLoginPoller(DeviceLoginClient(httpClient, StreamzOidcParameterProvider(true, ServerEnvRepo(prefs))))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun enteredCodeSignsInWithTokens() = runBlocking {
        val code = poller.startDeviceLogin().getOrNull()!!
        // Fetching the login page is what enters the code on the server; without it polling would
        // stay pending.
        assertTrue(URL(code.loginUrl).readText().contains("aangemeld"))
        // A 100 ms interval keeps the poll loop short.
        val result = poller.pollForTokens(code.copy(pollIntervalInMs = 100))
        assertTrue(result.toString(), result is CheckDeviceTokenResult.Success)
        val tokens = (result as CheckDeviceTokenResult.Success).tokens
        assertTrue(tokens.accessToken.isNotEmpty() && tokens.idToken.isNotEmpty() && tokens.refreshToken.isNotEmpty())
    }

    @Test
    fun pendingPollsUntilExpiryAndAnUnknownCodeFails() = runBlocking {
        val code = poller.startDeviceLogin().getOrNull()!!
        // Never entered: authorization_pending keeps polling until the code's lifetime ends.
        assertEquals(CheckDeviceTokenResult.TimedOut, poller.pollForTokens(code.copy(expiresInMs = 800, pollIntervalInMs = 100)))
        // An unknown device code ends as a Failure carrying invalid_grant, not as a timeout,
        // within the same 800 ms lifetime.
        assertEquals(
            CheckDeviceTokenResult.Failure("invalid_grant"),
            poller.pollForTokens(code.copy(deviceCode = "unknown", expiresInMs = 800, pollIntervalInMs = 100)),
        )
    }
}
