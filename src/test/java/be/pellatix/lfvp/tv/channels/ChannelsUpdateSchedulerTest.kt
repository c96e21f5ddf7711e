package be.pellatix.lfvp.tv.channels

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * On TV the home screen channels are updated by one periodic work: scheduling it again keeps the
 * scheduled one, replacing it keeps a single one.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class, qualifiers = "television")
class ChannelsUpdateSchedulerTest {

    private fun scheduled(app: StreamzApplication): List<WorkInfo> =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("home_screen_channels_update").get()
            .filter { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun schedulingAgainKeepsTheOnePeriodicUpdate() {
        val app = ApplicationProvider.getApplicationContext<StreamzApplication>()
        ChannelsUpdateScheduler.schedule(app, false)
        val first = scheduled(app).single().id
        ChannelsUpdateScheduler.schedule(app, false)
        assertEquals(listOf(first), scheduled(app).map { it.id })
        ChannelsUpdateScheduler.schedule(app, true)
        assertEquals(1, scheduled(app).size)
    }
}
