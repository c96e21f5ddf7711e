/*
 * Shows a text button in the expanded Cast controller for skipping a marked segment or going to
 * the next video, based on flags the receiver puts in the media status custom data.
 * onMediaStatusUpdated reads those flags into fields, the mode getter ranks them, and updateButton
 * turns mode and marker type into a label or hides the view. While media plays, updateButton
 * reposts itself every 200 ms, and a click sends a JSON event over the session stored in
 * onSessionConnected.
 */
package net.pellatix.popcorn.chromecast.controller

import android.util.Log
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView

import androidx.core.view.isVisible

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.uicontroller.UIController

import net.pellatix.popcorn.chromecast.R
import net.pellatix.popcorn.extension.getStringOrNull

import org.json.JSONObject

internal class ExpandedSkipButtonController(private val view: TextView) : UIController(), OnClickListener {
    private var castSession: CastSession? = null

    private var showSkipMarker: Boolean = false
    private var showNextVideoMarker: Boolean = false
    private var currentMarkerType: String? = null

    /**
     * Next-video takes priority, so a status with both flags true shows the next-episode label and
     * a click sends "next-video".
     */
    private val mode get() = when {
        showNextVideoMarker -> Mode.NEXT_VIDEO
        showSkipMarker -> Mode.SKIP
        else -> Mode.HIDDEN
    }

    private val updateButtonRunnable: Runnable = Runnable { updateButton() }

    enum class Mode {
        HIDDEN,
        SKIP,
        NEXT_VIDEO
    }

    init {
        view.setOnClickListener(this)
        view.background = null
    }

    private fun sendCustomMessage(event: String) {
        val json = JSONObject().apply {
            put("event", event)
        }

        castSession?.sendMessage("urn:x-cast:popcorn", json.toString())
    }

    private fun updateButton() {
        // Clearing any pending run first keeps at most one 200 ms poll queued, however often
        // status updates arrive.
        view.handler?.removeCallbacks(updateButtonRunnable)

        val remoteMediaClient = remoteMediaClient ?: return

        val labelResId = when (mode) {
            Mode.HIDDEN -> null
            // An unknown or null marker type gives no label, so the button is hidden even though
            // the mode is SKIP.
            Mode.SKIP -> when (currentMarkerType) {
                "intro" -> R.string.marker_label_skip_intro
                "previously" -> R.string.marker_label_skip_recap
                "endCredits" -> R.string.marker_label_next_episode
                else -> null
            }
            Mode.NEXT_VIDEO -> R.string.marker_label_next_episode
        }

        val label = labelResId?.let { view.context.getString(it) }
        view.text = label
        view.isVisible = label != null

        // Polling stops once playback is not playing, and the next status update starts it again.
        if (remoteMediaClient.isPlaying) {
            view.handler?.postDelayed(updateButtonRunnable, 200)
        }
    }

    override fun onClick(v: View?) {
        when (mode) {
            Mode.SKIP -> sendCustomMessage("skip-marker")
            Mode.NEXT_VIDEO -> sendCustomMessage("next-video")
            Mode.HIDDEN -> Unit // No action
        }
    }

    override fun onMediaStatusUpdated() {
        try {
            // getBoolean throws if a key is missing; flags assigned before the throw keep their
            // new values and the rest keep their old ones.
            showSkipMarker = remoteMediaClient?.mediaStatus?.customData?.getBoolean("showSkipMarker") ?: false
            showNextVideoMarker = remoteMediaClient?.mediaStatus?.customData?.getBoolean("showNextVideo") ?: false
            currentMarkerType = remoteMediaClient?.mediaStatus?.customData?.getStringOrNull("markerType")
        } catch (e: Exception) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Failed to get or parse custom media status data.", e)
            }
        } finally {
            updateButton()
        }
    }

    override fun onSessionConnected(session: CastSession) {
        super.onSessionConnected(session)
        castSession = session
        updateButton()
    }

    override fun onSessionEnded() {
        super.onSessionEnded()
        view.handler?.removeCallbacks(updateButtonRunnable)
    }

    companion object {
        private const val TAG = "ExpandedSkipBtnCtrlr"
    }
}
