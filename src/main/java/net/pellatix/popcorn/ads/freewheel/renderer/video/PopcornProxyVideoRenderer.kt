/*
 * Bridges a FreeWheel ad slot to an external player that it reaches through the ProxyAdRenderer
 * passed in as the "adRenderer" renderer parameter. load() stores the context, builds a
 * transparent full-size placeholder view and reports the ad as loaded. start() adds that view to
 * the slot, asks the proxy to play the ad under an id made from the slot's custom id and the ad's
 * index, and starts polling the playhead every 150 ms. Each poll turns playhead over duration into
 * quartile events sent back to FreeWheel, and reaching 1.0 stops the renderer. The proxy reports
 * completion and failure through the Listener callbacks, which are filtered by that id.
 */
package net.pellatix.popcorn.ads.freewheel.renderer.video

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import net.pellatix.popcorn.ads.ProxyAdRenderer
import net.pellatix.popcorn.logging.AndroidLogger
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import tv.freewheel.ad.AdInstance
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.ISlot
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration
import tv.freewheel.renderers.interfaces.IRenderer
import tv.freewheel.renderers.interfaces.IRendererContext
import tv.freewheel.utils.renderer.RendererVolumeDelegate
import java.util.concurrent.atomic.AtomicBoolean

class PopcornProxyVideoRenderer : IRenderer, ProxyAdRenderer.Listener {

  /**
   * Polls go on their own handler so stop() and dispose() can clear them with
   * removeCallbacksAndMessages(null) without dropping removeAdView posted on mainThreadHandler.
   */
  private val quartileHandler = Handler(Looper.getMainLooper())
  private val mainThreadHandler = Handler(Looper.getMainLooper())

  /**
   * -1.0 means no playhead has been reported yet; getPlayheadTime only ever raises this value.
   */
  private var lastPlayHeadTime = -1.0

  /**
   * Quartiles not yet reported; each one is removed once dispatched, so each event fires at most
   * once per load.
   */
  private var quartilesToLog = listOf(0.0, 0.25, 0.5, 0.75, 1.0)

  private lateinit var rendererContext: IRendererContext
  private lateinit var constants: IConstants
  private lateinit var slot: ISlot
  private lateinit var adId: String

  private var view: View? = null

  private var volumeDelegate: RendererVolumeDelegate? = null

  private var adRenderer: ProxyAdRenderer? = null

  init {
    val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
    // Replaces the process-wide default handler: NullPointerExceptions whose stack trace contains
    // dispatchWindowVisibilityChanged are logged and dropped unless they occur on the main thread,
    // and everything else goes to the handler that was installed before. Only the first instance
    // installs it.
    if (uncaughtHandlerInstalled.compareAndSet(false, true))
    Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
      if (throwable is NullPointerException) {
        val stackTraceWithView =
          throwable.stackTrace.any { it.methodName == "dispatchWindowVisibilityChanged" }
        if (stackTraceWithView && thread !== Looper.getMainLooper().thread) {
          logger.e(
              TAG,
              "Caught exception with View.dispatchWindowVisibilityChanged() in stacktrace. Swallowing exception.",
              throwable)
          return@setDefaultUncaughtExceptionHandler
        }
      }
      defaultUncaughtExceptionHandler.uncaughtException(thread, throwable)
    }
  }

  override fun load(rendererContext: IRendererContext) {
    // Declares the events this renderer reports itself; pause and resume are dispatched by pause()
    // and resume().
    rendererContext.setSupportedAdEvent(rendererContext.constants.EVENT_AD_QUARTILE(), true)
    rendererContext.setSupportedAdEvent(rendererContext.constants.EVENT_AD_MUTE(), true)
    rendererContext.setSupportedAdEvent(rendererContext.constants.EVENT_AD_UNMUTE(), true)
    rendererContext.setSupportedAdEvent(rendererContext.constants.EVENT_AD_PAUSE(), true)
    rendererContext.setSupportedAdEvent(rendererContext.constants.EVENT_AD_RESUME(), true)

    this.rendererContext = rendererContext
    // Resets the per-load state so a reused instance reports every quartile again from a fresh
    // playhead.
    this.quartilesToLog = listOf(0.0, 0.25, 0.5, 0.75, 1.0)
    this.lastPlayHeadTime = -1.0
    this.constants = rendererContext.constants
    this.slot = rendererContext.adInstance.slot
    // For custom id "pre" and the ad at index 1 this gives "pre_1"; every proxy call uses this
    // key, and the listener callbacks compare Player.Ad.id against it.
    this.adId =
        slot.getCustomId() +
            "_" +
            rendererContext.adInstance.slot.adInstances.indexOf(rendererContext.adInstance)
    val context = slot.base.context
    view =
        View(context).apply {
          layoutParams =
              ViewGroup.LayoutParams(
                  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
          setBackgroundColor(Color.TRANSPARENT)
        }
    // The parameter must hold a ProxyAdRenderer; any other value, or none, makes this cast throw.
    adRenderer = rendererContext.getParameter("adRenderer") as ProxyAdRenderer

    logger.v(TAG, "load() [${adId}]")
    mainThreadHandler.post {
      rendererContext.dispatchEvent(constants.EVENT_AD_LOADED())
    }
  }

  override fun start() {
    logger.v(TAG, "start() [${adId}]")

    // Polling starts before the view is added; until the proxy reports a playhead, each poll just
    // reschedules itself.
    pollForQuartile()

    val activity = rendererContext.activity
    // With no activity nothing in this block runs, so the ad is never started and no listener is
    // registered, while polling keeps going.
    activity?.runOnUiThread {
      // Add the placeholder view to the slot
      slot.base.addView(view)
      adRenderer?.startAd(adId)
      adRenderer?.addProxyAdRendererListener(this)

      volumeDelegate = RendererVolumeDelegate(rendererContext)
    }
  }

  override fun stop() {
    logger.v(TAG, "stop() [${adId}]")

    // Only the view removal is posted; polling is cancelled and the listener removed right away.
    // Both the complete path and onAdFailed reach this method.
    mainThreadHandler.post { removeAdView() }

    quartileHandler.removeCallbacksAndMessages(null)
    adRenderer?.removeProxyAdRendererListener(this)
    rendererContext.dispatchEvent(constants.EVENT_AD_STOPPED())
  }

  override fun pause() {
    adRenderer?.pauseAd(adId)
    rendererContext.dispatchEvent(constants.EVENT_AD_PAUSE())
  }

  override fun resume() {
    adRenderer?.resumeAd(adId)
    rendererContext.dispatchEvent(constants.EVENT_AD_RESUME())
  }

  override fun resize() {}

  override fun dispose() {
    logger.v(TAG, "dispose() [$adId]")
    mainThreadHandler.post { removeAdView() }

    // From here on, pause, resume and playhead calls skip the proxy, and getPlayheadTime keeps
    // returning its last value.
    adRenderer = null
    volumeDelegate?.dispose()
    volumeDelegate = null
    quartileHandler.removeCallbacksAndMessages(null)
  }

  override fun setVolume(volume: Float) {}

  override fun getDuration(): Double {
    val adInstance = rendererContext.adInstance
    // Uses the first creative rendition's duration; first() throws if there are none.
    return adInstance.allCreativeRenditions.first().duration
  }

  override fun getPlayheadTime(): Double {
    val newPlayHeadTime = adRenderer?.getAdPlayheadTime(adId) ?: -1.0
    // Keeps the playhead monotonic: if the proxy reports 4.0 and then 3.5, 4.0 is returned, so
    // progress never moves backwards.
    if (newPlayHeadTime > lastPlayHeadTime) {
      lastPlayHeadTime = newPlayHeadTime
    }
    return lastPlayHeadTime
  }

  override fun getModuleInfo(): Map<String, String?> {
    return hashMapOf(
        Pair(constants.INFO_KEY_MODULE_TYPE(), IConstants.ModuleType.RENDERER.toString()),
        Pair(constants.INFO_KEY_MODULE_NAME(), PopcornProxyVideoRenderer::class.java.name),
        Pair(constants.INFO_KEY_REQUIRED_SDK_VERSION(), "6.46.0-d76fcbd1-202112070222"))
  }
  override fun getAdView(): View? = view

  override fun getFriendlyObstructions(): List<FWOMSDKFriendlyObstructionConfiguration> {
    return emptyList()
  }

  /** Finds and calls back the current quartile, if there is one */
  private fun calculateQuartile(playHead: Double, duration: Double): Boolean {
    val progress = playHead / duration
    var hasNext = true

    // Picks only the smallest pending quartile at or below progress, so one event fires per call.
    // With duration 20 and a first playhead of 11, progress is 0.55 and 0.0 fires now, then 0.25
    // and 0.5 on the next two polls.
    val reachedQuartile = quartilesToLog.filter { it <= progress }.minOrNull()

    if (reachedQuartile != null) {
      quartilesToLog = quartilesToLog.minus(reachedQuartile)
    }

    when (reachedQuartile) {
      0.0 -> {
        (rendererContext.adInstance as AdInstance).adjustOffsetWithRendererDuration()
        rendererContext.dispatchEvent(constants.EVENT_AD_STARTED())
        logger.v(TAG, "quartile 0.00 (impression) [${adId}]")
      }

      0.25 -> {
        rendererContext.dispatchEvent(constants.EVENT_AD_FIRST_QUARTILE())
        logger.v(TAG, "quartile 0.25 [${adId}]")
      }

      0.5 -> {
        rendererContext.dispatchEvent(constants.EVENT_AD_MIDPOINT())
        logger.v(TAG, "quartile 0.50 [${adId}]")
      }

      0.75 -> {
        rendererContext.dispatchEvent(constants.EVENT_AD_THIRD_QUARTILE())
        logger.v(TAG, "quartile 0.75 [${adId}]")
      }

      // Returning false ends polling; stop() also clears any pending poll.
      1.0 -> {
        hasNext = false
        rendererContext.dispatchEvent(constants.EVENT_AD_COMPLETE())
        logger.v(TAG, "quartile 1.0 (complete) [${adId}]")

        stop()
      }
    }

    // Progress is sent on every call with a positive playhead, whether or not a quartile fired.
    if (playHead > 0) {
      (rendererContext.adInstance as AdInstance).sendProgress(playHead)
    }

    return hasNext
  }

  private fun pollForQuartile() {
    // Property syntax here calls getPlayheadTime() and getDuration().
    val currentPlayHead = playheadTime
    val duration = duration

    // stop polling and remove any callbacks.
    quartileHandler.removeCallbacksAndMessages(null)

    val hasNext =
        if (duration > 0.0 && currentPlayHead > -1.0) {
          calculateQuartile(currentPlayHead, duration)
        } else {
          true
        }
    if (hasNext) {
      quartileHandler.postDelayed({ pollForQuartile() }, 150)
    }
  }

  private fun removeAdView() {
    // The view is removed, and the reference dropped, only when the view, its parent and the slot
    // base are all attached; otherwise it is left in place.
    view?.let { view ->
      if (view.isAttachedToWindow) {
        (view.parent as? View)?.let { parent ->
          if (parent.isAttachedToWindow) {
            slot.base?.let { base ->
              if (base.isAttachedToWindow) {
                slot.base?.removeView(view)
                this.view = null
              }
            }
          }
        }
      }
    }
  }

  override fun onAdCompleted(ad: Player.Ad) {
    if (ad.id != adId) {
      logger.v(TAG, "renderer called adCompleted [${ad.id}], but it was not meant for this renderer")
      return
    }
    logger.v(TAG, "renderer called adCompleted [${ad.id}]")
    // Pinning the playhead at the duration makes later polls read the end. The call with progress
    // 1.0 still reports only the smallest pending quartile, so any quartiles that were skipped
    // come out on later polls before complete.
    lastPlayHeadTime = ad.duration
    calculateQuartile(ad.duration, ad.duration)
  }
  override fun onAdFailed(ad: Player.Ad) {
    if (ad.id != adId) {
      logger.v(TAG, "renderer called onAdFailed [${ad.id}], but it was not meant for this renderer")
      return
    }
    logger.v(TAG, "renderer called onAdFailed [${ad.id}], stopping ad playback")
    // On failure the renderer stops without dispatching the complete event.
    stop()
  }

  companion object {
    private const val TAG = "PopcornProxyVideoRendrr"

    /**
     * Shared by all instances, so the crash handler in init is installed only once per process.
     */
    private val uncaughtHandlerInstalled = AtomicBoolean(false)

    /**
     * A var, so the logger can be replaced for every instance.
     */
    var logger: Logger = AndroidLogger
  }
}
