package be.pellatix.tracking

import android.content.DialogInterface
import androidx.test.core.app.ActivityScenario
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.waitUntil
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.config.InitConfigType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The tracking SDK takes its init config from the stand-in server (the server-environment setting
 * names it), and an event the tag manager hands to its transmitter reaches the server's collector
 * with the consent given on the consent wall.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrackingOnStandInServerTest : OnStandInServer() {
    @Test
    fun eventReachesTheServerWithTheConsentGiven() {
        ActivityScenario.launch(StreamzMainActivity::class.java).use { scenario ->
            waitUntil(scenario) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            // Giving consent here is what the is_marketing assertion further down depends on.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil(scenario) { InitConfigHandler.INSTANCE?.initConfigType?.value == InitConfigType.REMOTE }

            // The map's method and setter keys are expected to arrive as the fields e = "se",
            // se_ca = "push" and se_ac = "opened".
            TrackingEventsTransmitter().execute(mapOf("method" to "structured_event", "setCategory" to "push", "setAction" to "opened"))
            waitUntil(scenario) { server.state.trackedEvents.isNotEmpty() }
            // single() fails on zero or several collected events, so a duplicate send fails the
            // test too.
            val event = server.state.trackedEvents.single().let { JSONObject(it.toString()) }
            assertEquals(listOf("se", "push", "opened"), listOf(event["e"], event["se_ca"], event["se_ac"]))
            // "co" holds JSON as a string, so it is parsed a second time. Exactly one context in
            // its data array must carry the consent schema.
            val contexts = JSONObject(event.getString("co")).getJSONArray("data")
            val consent = (0 until contexts.length()).map(contexts::getJSONObject)
                .single { it.getString("schema") == "iglu:be.stub/json_consent/jsonschema/1-0-0" }.getJSONObject("data")
            assertEquals(true, consent.getBoolean("is_marketing"))
        }
    }
}
