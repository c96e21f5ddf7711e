/*
 * Builds the player's video renderers. It adds a PopcornMediaCodecVideoRenderer that carries the
 * frame rate callback, and then, unless extension renderers are off, tries to load the VP9 and AV1
 * software renderers by reflection. These go either before the MediaCodec renderer (PREFER) or
 * after it (ON). The callback is only read while buildVideoRenderers runs, so
 * enableFrameRateDetection must be called before the player asks this factory for renderers.
 */
package net.pellatix.popcorn.player.exoplayer

import android.content.Context
import android.os.Handler
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.video.VideoRendererEventListener
import java.util.Objects

/**
 * Custom [DefaultRenderersFactory] for setting the [PopcornMediaCodecVideoRenderer] that also
 * handles VP9 and Libgav1 renderers when their extensions are available.
 */
internal class PopcornRenderersFactory(context: Context) : DefaultRenderersFactory(context) {

    // Passed to the [PopcornMediaCodecVideoRenderer], invoked when a video frame rate is detected
    private var frameRateDetectedCallback: ((Float) -> Unit)? = null

    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: @DefaultRenderersFactory.ExtensionRendererMode Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>
    ) {
        // Every renderer built here gets this count as the number of dropped frames after which
        // the event listener is told about them.
        val MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY = 50
        // codecAdapterFactory comes from DefaultRenderersFactory, and requireNonNull throws if it
        // is null. frameRateDetectedCallback is captured here as it is at build time, so a later
        // enableFrameRateDetection call does not reach this renderer.
        out.add(
            PopcornMediaCodecVideoRenderer(
                context,
                Objects.requireNonNull(codecAdapterFactory),
                mediaCodecSelector,
                allowedVideoJoiningTimeMs,
                enableDecoderFallback,
                eventHandler,
                eventListener,
                MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY,
                frameRateDetectedCallback
            )
        )
        // With extensions off, only the MediaCodec renderer is added.
        if (extensionRendererMode == EXTENSION_RENDERER_MODE_OFF) {
            return
        }
        // Example: if out was empty, it now has size 1. PREFER moves the index to 0, so the result
        // is [VP9, AV1, MediaCodec]. ON keeps the index at 1, so the result is [MediaCodec, VP9,
        // AV1].
        var extensionRendererIndex = out.size
        if (extensionRendererMode == EXTENSION_RENDERER_MODE_PREFER) {
            extensionRendererIndex--
        }
        try {
            // The constructor is looked up by its exact parameter types. The primitive long and
            // int are given through their TYPE classes, so that the boxed types are not matched
            // instead.
            Class.forName("androidx.media3.exoplayer.ext.vp9.LibvpxVideoRenderer")
                .getConstructor(
                    java.lang.Long.TYPE,
                    Handler::class.java,
                    VideoRendererEventListener::class.java,
                    Integer.TYPE
                )
                .newInstance(allowedVideoJoiningTimeMs, eventHandler, eventListener, MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY)
                .let { it as Renderer }
                .also {
                    // The post-increment makes the AV1 renderer land right after VP9 rather than
                    // ahead of it.
                    out.add(extensionRendererIndex++, it)
                    Log.i(TAG, "Loaded LibvpxVideoRenderer.")
                }
        } catch (e: java.lang.ClassNotFoundException) {
            // Expected if the app was built without the extension.
        } catch (e: java.lang.Exception) {
            // Any failure other than a missing class returns at once, so the AV1 renderer is not
            // attempted in that case.
            Log.e(TAG, "Error instantiating VP9 extension", e)
            return
        }
        try {
            val clazz = Class.forName("androidx.media3.exoplayer.ext.av1.Libgav1VideoRenderer")
            val constructor = clazz.getConstructor(
                java.lang.Long.TYPE,
                Handler::class.java,
                VideoRendererEventListener::class.java,
                Integer.TYPE
            )
            val libgav1VideoRenderer = constructor.newInstance(
                allowedVideoJoiningTimeMs,
                eventHandler,
                eventListener,
                MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY
            ) as Renderer
            // No increment is needed here, because this is the last renderer inserted.
            out.add(extensionRendererIndex, libgav1VideoRenderer)
            Log.i(TAG, "Loaded Libgav1VideoRenderer.")
        } catch (e: ClassNotFoundException) {
            // Expected if the app was built without the extension.
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "Error instantiating AV1 extension", e)
        }

    }


    /**
     * Assign callback that will return the detected frame rate.
     * @param frameRateDetectedCallback Frame rate detected callback
     * @return Itself
     */
    fun enableFrameRateDetection(frameRateDetectedCallback: (frameRate: Float) -> Unit): PopcornRenderersFactory {
        // Returns the factory so the call can be chained while configuring the player.
        this.frameRateDetectedCallback = frameRateDetectedCallback
        return this
    }

    companion object {
        private const val TAG = "PopcornRenderersFactory"
    }
}
