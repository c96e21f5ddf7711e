package be.pellatix.lfvp.tv.channels

import android.media.tv.TvContract
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.OnStandInServer
import be.pellatix.streamz.host.waitAsTimePasses
import java.io.ByteArrayOutputStream
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** On TV, each time the app comes back to the foreground it publishes the server's swimlanes as the launcher's channels again. */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class, qualifiers = "television")
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeScreenChannelsOnReturnTest : OnStandInServer() {
    @Test
    fun comingBackToTheForegroundPublishesTheChannelsAgain() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        val tv = Robolectric.setupContentProvider(HomeScreenChannelsTest.TvProvider::class.java, TvContract.AUTHORITY)
        for (id in 1L..3L) shadowOf(app.contentResolver).registerOutputStream(TvContract.buildChannelLogoUri(id), ByteArrayOutputStream())
        started { scenario ->
            waitAsTimePasses(scenario) { tv.rows("channel").size == 3 }
            // To the background (the process lifecycle stops a moment after the last activity), the launcher's rows gone, and back.
            scenario.moveToState(Lifecycle.State.CREATED)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            tv.clear()
            scenario.moveToState(Lifecycle.State.RESUMED)
            waitAsTimePasses(scenario) { tv.rows("channel").map { it.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME) } == listOf("Nieuw op Streamz", "Top 10 vandaag", "Films") }
        }
    }
}
