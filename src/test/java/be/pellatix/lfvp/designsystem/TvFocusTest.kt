package be.pellatix.lfvp.designsystem

import android.content.Intent
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.features.storefront.MainStorefrontRoute
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.composeRoots
import be.pellatix.streamz.host.tap
import be.pellatix.streamz.host.waitAsTimePasses
import be.pellatix.streamz.host.windowTexts
import be.pellatix.streamz.host.nodes
import be.pellatix.streamz.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowViewRootImpl

/**
 * TV: the remote's arrow keys move the focus over the home storefront: from the top-of-screen
 * message down past the banner to the lanes, then along a lane's teasers and back, and left from
 * the lane's first teaser into the side menu, which opens on its selected item.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class, qualifiers = "television")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TvFocusTest : OnStandInServer() {
    @Test
    fun arrowKeysMoveTheFocusOverTheStorefront() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        signIn(app, server.baseUrl)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, StreamzMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A TV is never in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        ActivityScenario.launch<StreamzMainActivity>(launch).use { scenario ->
            waitAsTimePasses(scenario) { it.navController.currentDestination?.hasRoute<MainStorefrontRoute>() == true && "Nu kijken" in windowTexts() }
            // The consent question comes first.
            scenario.onActivity { tap("OK") }
            waitAsTimePasses(scenario) { "OK" !in windowTexts() }
            // What the system does once the window shows and the first key comes (Robolectric's
            // key dispatch skips the window's focus stage): the window gets the focus, then its
            // first focusable view.
            scenario.onActivity {
                (Shadow.extract(it.window.decorView.parent) as ShadowViewRootImpl).callWindowFocusChanged(true)
                it.window.decorView.restoreDefaultFocus()
            }
            waitAsTimePasses(scenario) { focused(it) == listOf("Bekijk nu") }
            // Down past the banner (and the live lane, whatever is on air) to the lane of new titles.
            var shown = listOf("Bekijk nu")
            repeat(3) { if (shown != listOf("Keukenbrigade")) shown = scenario.move(KeyEvent.KEYCODE_DPAD_DOWN, shown) }
            assertEquals(listOf("Keukenbrigade"), shown)
            assertEquals(listOf("Noorderlicht"), scenario.move(KeyEvent.KEYCODE_DPAD_RIGHT, shown))
            assertEquals(listOf("Keukenbrigade"), scenario.move(KeyEvent.KEYCODE_DPAD_LEFT, listOf("Noorderlicht")))
            assertEquals(listOf("De Haven"), scenario.move(KeyEvent.KEYCODE_DPAD_LEFT, listOf("Keukenbrigade")))
            assertEquals("Home", scenario.move(KeyEvent.KEYCODE_DPAD_LEFT, listOf("De Haven")).first())
            scenario.onActivity { assertEquals(TvMenuView.State.EXPANDED, it.tvMenu!!.menuState) }
        }
    }

    /** Presses the remote's key (through the window's input stages, whose focus search leaves Compose); the focus moves away from [from]: returns where to. */
    private fun ActivityScenario<StreamzMainActivity>.move(code: Int, from: List<String>): List<String> {
        onActivity { listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { action -> it.window.decorView.viewRootImpl.dispatchInputEvent(KeyEvent(action, code)) } }
        var now = from
        waitAsTimePasses(this) { now = focused(it); now.isNotEmpty() && now != from }
        return now
    }

    /** The texts and descriptions in the focused Compose element. */
    private fun focused(activity: StreamzMainActivity): List<String> = composeRoots(activity.window.decorView).flatMap { root ->
        root.measureAndLayoutForTest()
        nodes(root.semanticsOwner.unmergedRootSemanticsNode).filter { it.config.getOrNull(SemanticsProperties.Focused) == true }
            .flatMap { nodes(it) }
            .flatMap { it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text }.orEmpty() + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    }
}
