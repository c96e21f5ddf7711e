/*
 * Extends the standard video renderer to report the stream's frame rate through an optional
 * callback. A rate declared in the output format is reported directly. When none is declared,
 * every output buffer's timestamp (rendered, dropped or skipped) goes to a frame rate estimator
 * until it syncs, and that rate is then reported once.
 */
package net.pellatix.popcorn.player.exoplayer

import android.content.Context
import android.media.MediaFormat
import android.os.Handler
import androidx.media3.common.Format
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import net.pellatix.popcorn.player.exoplayer.framerate.FixedFrameRateEstimator
import java.util.concurrent.TimeUnit

/**
 * All the constructor arguments except the callback are forwarded to the renderer builder; with a
 * null callback, no frame rate work is done.
 */
internal class PopcornMediaCodecVideoRenderer(
    context: Context,
    codecAdapterFactory: MediaCodecAdapter.Factory,
    mediaCodecSelector: MediaCodecSelector,
    allowedVideoJoiningTimeMs: Long,
    enableDecoderFallback: Boolean,
    eventHandler: Handler?,
    eventListener: VideoRendererEventListener,
    maxDroppedFramesToNotify: Int,
    private val frameRateDetectedCallback: ((Float) -> Unit)?
) : MediaCodecVideoRenderer(
    MediaCodecVideoRenderer.Builder(context)
        .setMediaCodecSelector(mediaCodecSelector)
        .setCodecAdapterFactory(codecAdapterFactory)
        .setAllowedJoiningTimeMs(allowedVideoJoiningTimeMs)
        .setEnableDecoderFallback(enableDecoderFallback)
        .setEventHandler(eventHandler)
        .setEventListener(eventListener)
        .setMaxDroppedFramesToNotify(maxDroppedFramesToNotify)
) {
    /**
     * Non-null once a rate is known, either from the format or from the estimator; this stops
     * further estimation.
     */
    private var detectedFramerate: Float? = null
    private val framerateEstimator = FixedFrameRateEstimator()

    /**
     * Uses the same estimator state for all four buffer paths, so dropped and skipped frames count
     * toward the timestamp sequence as well.
     */
    private fun calculateFrameRate(presentationTimeUs: Long) {
        // Estimate the frame rate from buffer timestamps until one has been detected
        if (frameRateDetectedCallback != null && detectedFramerate == null) {
            // The estimator takes nanoseconds; for example, 33_367 µs becomes 33_367_000 ns.
            framerateEstimator.onNextFrame(TimeUnit.MICROSECONDS.toNanos(presentationTimeUs))
            // The callback fires the first time the estimator syncs, then is not called again
            // until a format change clears detectedFramerate.
            if (framerateEstimator.isSynced) {
                val frameRate = framerateEstimator.frameRate
                detectedFramerate = frameRate
                frameRateDetectedCallback.invoke(frameRate)
            }
        }
    }

    override fun dropOutputBuffer(
        codec: MediaCodecAdapter,
        index: Int,
        presentationTimeUs: Long,
    ) {
        super.dropOutputBuffer(codec, index, presentationTimeUs)
        calculateFrameRate(presentationTimeUs)
    }

    /**
     * Every format change overrides any earlier result, either with the declared rate or by
     * restarting estimation.
     */
    override fun onOutputFormatChanged(format: Format, mediaFormat: MediaFormat?) {
        val formatFrameRate = format.frameRate
        super.onOutputFormatChanged(format, mediaFormat)

        val callback = frameRateDetectedCallback ?: return

        // -1 means the format declares no frame rate, so the estimator restarts from scratch for
        // the new format.
        if (formatFrameRate == -1F) {
            framerateEstimator.reset()
            detectedFramerate = null
        } else {
            // A declared rate is reported on every format change that carries one, even if it
            // matches the previous value.
            detectedFramerate = formatFrameRate
            callback.invoke(formatFrameRate)
        }
    }

    override fun renderOutputBuffer(
        codec: MediaCodecAdapter,
        index: Int,
        presentationTimeUs: Long
    ) {
        super.renderOutputBuffer(codec, index, presentationTimeUs)
        calculateFrameRate(presentationTimeUs)
    }

    override fun renderOutputBufferV21(
        codec: MediaCodecAdapter,
        index: Int,
        presentationTimeUs: Long,
        releaseTimeNs: Long
    ) {
        super.renderOutputBufferV21(codec, index, presentationTimeUs, releaseTimeNs)
        calculateFrameRate(presentationTimeUs)
    }

    override fun skipOutputBuffer(
        codec: MediaCodecAdapter,
        index: Int,
        presentationTimeUs: Long
    ) {
        super.skipOutputBuffer(codec, index, presentationTimeUs)
        calculateFrameRate(presentationTimeUs)
    }
}
