/*
 * Matches the display refresh rate to the video frame rate on older Android by picking a supported
 * display mode whose refresh rate is within 1% of a whole multiple of the frame rate, then
 * requesting it through the window's preferred mode id. switchToFramerate posts the work to the
 * main thread, which reads the activity's display modes, runs calculatePreferredMode and writes
 * the window attributes.
 */
package net.pellatix.popcorn.player.exoplayer.framerate

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Display
import kotlin.math.sign
import net.pellatix.popcorn.logging.Logger

/**
 * Implementation that applies framerate preferences using the pre Android 12 API
 * which tries to manipulate the display refresh rate to match that or a multiple
 */
class PreAndroid12FramerateSwitcher(
    private val activityProvider: () -> Activity?,
    private val logger: Logger,
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
) : FrameRateSwitcher {

    private companion object {
        private const val MAX_FRAMERATE_MATCH_DELTA_PCT = 0.01f
        private const val TAG = "PreA12FramerateSwitcher"
    }

    private fun calculatePreferredMode(
        supportedModes: Array<Display.Mode>,
        frameRate: Float
    ): Display.Mode? {
        val validModes = mutableListOf<Display.Mode>()
        for (mode in supportedModes) {
            // The fractional part of refreshRate/frameRate measures the fit: 48/24 gives 0 and
            // 23.976/24 gives 0.999, so both are accepted, while 60/24 gives 0.5 and is rejected.
            // A zero frameRate yields NaN, which fails both tests.
            var fitScore = mode.refreshRate / frameRate % 1f
            if (fitScore != 0f && !fitScore.sign.equals(1f.sign)) {
                fitScore += 1f
            }
            if (fitScore <= MAX_FRAMERATE_MATCH_DELTA_PCT || fitScore >= (1f - MAX_FRAMERATE_MATCH_DELTA_PCT)) {
                validModes.add(mode)
            }
        }

        // among the modes with the largest height, prefer the highest refresh rate
        return validModes
            .sortedByDescending { it.refreshRate }
            .fold<Display.Mode, Display.Mode?>(null) { acc, mode ->
                when {
                    acc == null -> mode
                    // The list is sorted by refresh rate, and a later mode replaces the kept one
                    // only when it is strictly taller. For example, 1080p@60, 2160p@48 and
                    // 2160p@24 at 24 fps yield 2160p@48.
                    acc.physicalHeight * acc.physicalHeight < mode.physicalHeight * mode.physicalHeight -> mode
                    else -> acc
                }
            }
    }

    override fun switchToFramerate(frameRate: Float) {
        mainHandler.post {
            val activity = activityProvider()
            if (activity == null) {
                logger.w(TAG, "Could not switch framerate: no activity was provided")
                return@post
            }
            val display = activity.display
            // Without a display, the call ends silently, unlike the missing-activity case, which
            // is logged.
            val supportedModes = display?.supportedModes ?: return@post

            val preferredMode = calculatePreferredMode(supportedModes, frameRate)
            if (preferredMode != null) {
                val window = activity.window
                val layoutParams = activity.window.attributes
                layoutParams.preferredDisplayModeId = preferredMode.modeId
                window.attributes = layoutParams
                logger.v(TAG, "Switching to mode: ${preferredMode.physicalWidth}x${preferredMode.physicalHeight} ${preferredMode.refreshRate}Hz (modeId=${preferredMode.modeId})")
            } else {
                logger.v(TAG, "No mode found with matching framerate of $frameRate Hz, modes: ${supportedModes.joinToString { mode -> "${mode.physicalWidth}x${mode.physicalHeight} @${mode.refreshRate}Hz" }}")
            }
        }
    }
}
