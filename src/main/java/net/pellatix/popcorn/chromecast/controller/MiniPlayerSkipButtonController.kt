/*
 * Drives the mini player's image button, which jumps 30 seconds ahead unless the receiver's media
 * status custom data asks for a marker skip or the next video. onMediaStatusUpdated reads the two
 * flags, the mode getter ranks them, and updateButton swaps the icon, applies the tint and
 * disables the button for live streams. While playing, updateButton reposts itself every 200 ms. A
 * click either seeks through the remote media client or sends a JSON event over the session stored
 * in onSessionConnected.
 */
package net.pellatix.popcorn.chromecast.controller

import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import android.view.View.OnClickListener
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.uicontroller.UIController

import org.json.JSONObject

internal class MiniPlayerSkipButtonController(
    private val view: ImageView,
    @DrawableRes private val forward30Drawable: Int,
    @DrawableRes private val skipDrawable: Int,
    @ColorRes buttonColorId: Int,
) : UIController(), OnClickListener {
    private var castSession: CastSession? = null

    private var showSkipMarker: Boolean = false

    private var showNextVideoMarker: Boolean = false

    private val mode
        get() = when {
            showNextVideoMarker -> Mode.NEXT_VIDEO
            showSkipMarker -> Mode.SKIP
            else -> Mode.FORWARD
        }

    private val updateButtonRunnable: Runnable = Runnable { updateButton() }

    /**
     * Uses the client's estimated position, so 95,000 ms gives a seek target of 125,000 ms.
     */
    private val RemoteMediaClient.skipTo: Long
        get() = approximateStreamPosition + SKIP_AMOUNT_MS

    /**
     * A color id of 0 means no tint, and setTintList(null) then leaves the drawable untinted.
     */
    private val tint: ColorStateList? = if (buttonColorId != 0) {
        ContextCompat.getColorStateList(view.context, buttonColorId)
    } else {
        null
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
        view.handler?.removeCallbacks(updateButtonRunnable)

        val remoteMediaClient = remoteMediaClient ?: return

        fun getNewIconId(): Int = when (mode) {
            Mode.FORWARD -> forward30Drawable
            Mode.SKIP, Mode.NEXT_VIDEO -> skipDrawable
        }

        view.setImageResource(getNewIconId())

        // A missing item or media counts as not live and leaves the button enabled.
        val isLiveStream = remoteMediaClient.currentItem?.media?.streamType == MediaInfo.STREAM_TYPE_LIVE

        view.isEnabled = !isLiveStream

        // Tinted after setImageResource so the tint applies to the drawable just set.
        view.drawable?.setTintList(tint)

        if (remoteMediaClient.isPlaying) {
            view.handler?.postDelayed(updateButtonRunnable, 200)
        }
    }

    override fun onClick(v: View?) {
        // Without a remote media client a click does nothing.
        val remoteMediaClient = remoteMediaClient ?: return
        when (mode) {
            Mode.FORWARD -> {
                val position = remoteMediaClient.skipTo
                remoteMediaClient.seek(MediaSeekOptions.Builder().setPosition(position).build())
            }

            Mode.NEXT_VIDEO -> sendCustomMessage("next-video")
            Mode.SKIP -> sendCustomMessage("skip-marker")
        }
    }

    override fun onMediaStatusUpdated() {
        try {
            // optBoolean yields false for a missing key instead of throwing, so a status carrying
            // only one flag still updates both fields.
            showSkipMarker = remoteMediaClient?.mediaStatus?.customData?.optBoolean("showSkipMarker") ?: false
            showNextVideoMarker = remoteMediaClient?.mediaStatus?.customData?.optBoolean("showNextVideo") ?: false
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

    enum class Mode {
        FORWARD,
        SKIP,
        NEXT_VIDEO
    }

    companion object {
        /**
         * Added to the estimated stream position on each forward click.
         */
        private const val SKIP_AMOUNT_MS = 30_000L

        private const val TAG = "MiniPlayerSkipBtnCtrlr"
    }
}
