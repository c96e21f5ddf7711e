/*
 * Calls DefaultPlayerStateMaker.select, map on a PlaybackException and PlayerError.map() directly,
 * without starting the app or a server.
 */
package be.pellatix.lfvp.libs.player.domain

import android.app.Application
import androidx.media3.common.PlaybackException
import arrow.core.left
import arrow.core.nonEmptyListOf
import arrow.core.right
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The player's choice of stream and the codes its errors are shown with (media3's exception needs Android's classes). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerErrorsAndStreamsTest {

    @Test
    fun streamsUnderDrmAreSkippedAndDashIsPreferred() {
        val hls = Video.Stream.Hls("hls", null)
        val clearDash = Video.Stream.Dash("dash", null)
        // Dash wins even though the Hls stream is listed first.
        assertEquals(clearDash.right(), DefaultPlayerStateMaker.select(nonEmptyListOf(hls, clearDash)))
        // A stream with a non-null second argument is skipped, so the clear Hls stream after it is
        // chosen.
        assertEquals(hls.right(), DefaultPlayerStateMaker.select(nonEmptyListOf(Video.Stream.Hls("drm", JsonPrimitive("x")), hls)))
        // When every stream carries that argument, select returns NoSupportedStream on the left.
        assertEquals(PlayerError.NoSupportedStream.left(), DefaultPlayerStateMaker.select(nonEmptyListOf(Video.Stream.Hls("drm", JsonPrimitive("x")))))
    }

    @Test
    fun playbackFailuresAreSortedByTheirMedia3Code() {
        // The local helper wraps only the error code, with a null message and cause.
        fun error(code: Int) = map(PlaybackException(null, null, code))
        assertEquals(PlayerError.Playback.Network(1003), error(1003))
        assertEquals(PlayerError.Playback.Decoding(5001), error(5001))
        assertEquals(PlayerError.Playback.Generic(5003), error(5003))
        assertEquals(PlayerError.Playback.Parsing(3002), error(3002))
    }

    @Test
    fun errorCodesNameTheirOwnerAndCarryTheCauseCode() {
        // The errorId joins its parts with dots and puts the cause's code last. NoSupportedStream
        // has no cause code, so its id has two parts.
        assertEquals("A1.1005.42", PlayerError.Butter.KnownError(42).map().errorId)
        assertEquals("A2.1200.2001", PlayerError.Playback.Network(2001).map().errorId)
        assertEquals("A0.3401", PlayerError.NoSupportedStream.map().errorId)
    }
}
