/*
 * Builds the default view model with hand-written data sources and null-returning proxies for
 * everything else. It loads a video with a heartbeat, then one without. Only the first video's
 * token may be emitted, and the saved state must hold no heartbeat. Unconfined dispatchers run the
 * load's coroutines right away on the calling thread, so results can be checked as soon as load
 * returns.
 */
package net.pellatix.popcorn

import android.app.Application
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import net.pellatix.popcorn.butter.ButterVideoLoadParameters
import net.pellatix.popcorn.datasource.HeartbeatDataSource
import net.pellatix.popcorn.datasource.VideoDataSource
import net.pellatix.popcorn.helper.Heartbeat
import net.pellatix.popcorn.info.PageInformation
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.player.VideoLoadParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The view model's heartbeat belongs to the video loaded last. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopcornVideoPlayerViewViewModelTest {
    @Test
    fun aVideoWithoutHeartbeatStopsThePreviousVideosHeartbeat() {
        // Keyed by asset id, so each load gets its own video.
        val videos = mapOf("met" to video(Heartbeat("c", 60_000, "token-met")), "zonder" to video(null))
        val beats = mutableListOf<String>()
        val viewModel = DefaultPopcornVideoPlayerViewViewModel(
            videoDataSource = object : VideoDataSource {
                // getValue throws for an asset id not in the map.
                override suspend fun loadVideo(videoLoadParameters: VideoLoadParameters, userInformation: UserInformation) =
                    videos.getValue(videoLoadParameters.assetId)
            },
            heartbeatDataSource = object : HeartbeatDataSource {
                // Records every emitted token in order, so a repeated or late beat would show up.
                override suspend fun emitHeartbeat(token: String) { beats += token }
            },
            analytics = stub(),
            playerExceptionTranslator = stub(),
            logger = stub(),
            ioDispatcher = Dispatchers.Unconfined,
            mainDispatcher = Dispatchers.Unconfined,
        )
        // The order matters: the video with a heartbeat must load first for the second load to
        // have something to stop.
        for (assetId in listOf("met", "zonder")) {
            viewModel.load(ButterVideoLoadParameters.Builder(assetId).build(), PageInformation(), UserInformation(), null, stub())
        }
        assertEquals(listOf("token-met"), beats)
        val saved = viewModel.saveInstanceState() as DefaultPopcornVideoPlayerViewViewModel.PopcornVideoPlayerViewViewModelSavedState
        // Null shows that the second load cleared the first video's heartbeat instead of keeping
        // it.
        assertNull(saved.heartBeat)
    }

    /**
     * Only getHeartbeat answers; every other method returns null. A method with a primitive return
     * type would throw on that null, so this covers only calls that return objects.
     */
    private fun video(heartbeat: Player.Heartbeat?): Player.Video =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Player.Video::class.java)) { _, method, _ ->
            if (method.name == "getHeartbeat") heartbeat else null
        } as Player.Video

    /**
     * reified T lets T::class.java name the interface at each call site. Proxy accepts only
     * interfaces.
     */
    private inline fun <reified T> stub(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
