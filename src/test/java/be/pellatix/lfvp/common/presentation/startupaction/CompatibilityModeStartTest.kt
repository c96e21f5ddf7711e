/*
 * Writes a compatibility mode into the app's preference file before the lazily loaded application
 * exists, then creates it and checks the player's global feature flag. That flag lives in a global
 * object, so the @After step sets it back to NONE for later tests.
 */
package be.pellatix.lfvp.common.presentation.startupaction

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import java.io.File
import net.pellatix.popcorn.player.featureflags.CompatibilityMode
import net.pellatix.popcorn.player.featureflags.PopcornFeatureFlags
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The compatibility mode kept in the app's preferences is handed to the player once the start-up has initialized it. */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CompatibilityModeStartTest : OnStandInServer() {
    @After
    fun resetMode() {
        PopcornFeatureFlags.compatibilityMode = CompatibilityMode.NONE
    }

    @Test
    fun theStoredModeIsAppliedAtStart() {
        // The file must change on disk before the application is first fetched, which
        // LazyApplication delays until the call below.
        val prefs = File(RuntimeEnvironment.getTempDirectory().createIfNotExists("be.garnolin.streamz-dataDir").toFile(), "shared_prefs/streamz_prefs.xml")
        // Inserts the entry before the closing map tag, so the file must already exist with that
        // tag.
        prefs.writeText(prefs.readText().replace("</map>", "<string name=\"COMPATIBILITY_MODE\">FORCE_L3</string>\n</map>"))
        ApplicationProvider.getApplicationContext<StreamzApplication>()
        // Idling runs the start-up work posted to the main looper that sets the mode.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CompatibilityMode.FORCE_L3, PopcornFeatureFlags.compatibilityMode)
    }
}
