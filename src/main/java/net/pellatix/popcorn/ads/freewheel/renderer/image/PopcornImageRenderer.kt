/*
 * Shows one image as an ad in an ad SDK slot and reports its life cycle to the renderer context.
 * load() stores the context, its constants and the slot on the UI thread and reports loaded.
 * start() runs prepareImage(), which decides clickability, the end timer and content pausing, then
 * asks the shared imageLoader for the bitmap. When the bitmap arrives, onImagePrepared() registers
 * an activity-state listener, may pause content, adds the image view, reports started and starts
 * the timer. dispose() and timeOut() both go through stop(), which removes the view, resumes
 * content this renderer paused and reports stopped; load() must run first, because rendererContext
 * and constants are lateinit fields it sets.
 */
package net.pellatix.popcorn.ads.freewheel.renderer.image

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import net.pellatix.popcorn.freewheel.R
import net.pellatix.popcorn.helper.ImageLoader
import net.pellatix.popcorn.logging.Logger
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.ISlot
import tv.freewheel.ad.slot.Slot
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration
import tv.freewheel.renderers.interfaces.IActivityStateChangeCallbackListener
import tv.freewheel.renderers.interfaces.IRenderer
import tv.freewheel.renderers.interfaces.IRendererContext
import tv.freewheel.utils.DisplayUtils
import tv.freewheel.utils.renderer.ParamParser
import tv.freewheel.utils.renderer.RendererTimer
import java.util.concurrent.atomic.AtomicInteger

/**
 * Kotlin implementation of the [IRenderer] interface
 * Very minimal class to receive callbacks from Freewheel in order to show an image
 */
class PopcornImageRenderer: IRenderer, RendererTimer.IRendererTimerService {

    companion object {
        /**
         * Shared by every instance and assigned from outside; a null logger skips logging, and a
         * null imageLoader makes prepareImage fail with an IO error.
         */
        var logger: Logger? = null
        var imageLoader: ImageLoader? = null

        private val TAG = "PopcornImageRendrr"
    }

    //------- private members -------

    private lateinit var rendererContext: IRendererContext
    private var slot: ISlot? = null
    private var rendererTimer: RendererTimer? = null
    private var bitmap: Bitmap? = null

    private var imageView: ImageView? = null

    private var parameters: Parameters? = null

    private var isInterstitial = false
    private var isStopped = false
    private var isClickable = true

    /**
     * Stays -1 until prepareImage creates a timer, which replaces it with a fresh counter at 0;
     * playHeadTime then overwrites the value.
     */
    private var headTime: AtomicInteger =  AtomicInteger(-1)
    /**
     * Stays -1.0 unless prepareImage reads the rendition duration; a missing duration becomes 0.0
     * and no timer is made.
     */
    private var duration: Double = -1.0


    private var shouldPauseResumeMainVideoOnActivityStateChange = false
    private var shouldPauseContentWhenStart = false

    /**
     * These two flags record whether this renderer itself requested a timeline pause, so it never
     * pauses twice and only resumes what it paused.
     */
    private var pauseNotificationSentWhenStart = false
    private var pauseNotificationSentWhenActivityPaused = false

    private lateinit var constants: IConstants

    private var activityCallbackListener: IActivityStateChangeCallbackListener? = null

    //------- private methods -------

    private fun failWithError(errorCode: String, errorMessage: String) {
        // Only reports the error event; it does not stop the renderer or remove any view.
        logger?.e(TAG, "failWithError errorCode:${errorCode}, errorMessage:$errorMessage")
        val info: HashMap<String, Any> = HashMap()

        // The code and message go into a Bundle stored under the extra-info key of the event map.
        val extraInfo = constants.INFO_KEY_EXTRA_INFO()
        val errorObj = Bundle()
        errorObj.putString(constants.INFO_KEY_ERROR_CODE(), errorCode)
        errorObj.putString(constants.INFO_KEY_ERROR_INFO(), errorMessage)
        info[extraInfo] = errorObj

        rendererContext.dispatchEvent(constants.EVENT_ERROR(), info)
    }
    private fun onImagePrepared() {
        // With no activity, nothing is shown and no started event is sent.
        val context = rendererContext.activity ?: return
        context.runOnUiThread {
            // stop() may have run while the bitmap was loading; in that case nothing is shown or
            // reported.
            if (isStopped) return@runOnUiThread
            activityCallbackListener = IActivityStateChangeCallbackListener { activityState ->
                logger?.d(TAG, "onActivityStateChange $activityState")
                // After stop, the listener still acts only if it paused content on an activity
                // pause, so that the matching resume can still be sent.
                if (isStopped && !pauseNotificationSentWhenActivityPaused) return@IActivityStateChangeCallbackListener
                if (activityState == IConstants.ActivityState.PAUSED) {
                    logger?.i(TAG, "context activity paused")
                    rendererTimer?.pause()
                    // Skipped when content was already paused at ad start or by an earlier
                    // activity pause, so one pause gets at most one resume.
                    if (shouldPauseResumeMainVideoOnActivityStateChange &&
                            !pauseNotificationSentWhenStart &&
                            !pauseNotificationSentWhenActivityPaused) {
                        // freeze video content while the activity is paused
                        logger?.d(TAG, "Request content video to pause when activity is paused")
                        rendererContext.requestTimelinePause()
                        pauseNotificationSentWhenActivityPaused = true
                    }
                } else if (activityState == IConstants.ActivityState.RESUMED) {
                    logger?.i(TAG, "context activity resumed")
                    rendererTimer?.resume()
                    if (shouldPauseResumeMainVideoOnActivityStateChange &&
                            pauseNotificationSentWhenActivityPaused) {
                        // resume video content that was paused with the activity
                        logger?.d(TAG, "Request content video to resume when activity is resumed")
                        rendererContext.requestTimelineResume()
                        pauseNotificationSentWhenActivityPaused = false
                    }
                    if (slot?.slotTimePositionClass == IConstants.TimePositionClass.OVERLAY) {
                        // bring the overlay image back to front when the activity resumes
                        imageView?.bringToFront()
                    }
                }
            }
            // True only for an interstitial in a DISPLAY slot, as set in prepareImage.
            if (shouldPauseContentWhenStart && !pauseNotificationSentWhenStart) {
                // freeze video content when the ad starts
                logger?.d(TAG, "Request content video to pause when the ad starts")
                rendererContext.requestTimelinePause()
                pauseNotificationSentWhenStart = true
            }
            rendererContext.addOnActivityStateChangedListener(activityCallbackListener)

            // We are already on the UI thread here, so the runOnUiThread inside showImage runs at
            // once and the view is added before the started event.
            showImage()

            rendererContext.dispatchEvent(constants.EVENT_AD_STARTED())
            // The timer starts only after the started event, so the end countdown begins with the
            // visible image.
            rendererTimer?.start()
        }
    }

    private fun prepareImage() {
        logger?.d(TAG, "prepareImage()")

        val activeCreativeRendition = rendererContext.adInstance?.activeCreativeRendition
        // The base unit is compared without regard to case; a missing rendition gives false.
        isInterstitial = "app-interstitial".equals(activeCreativeRendition?.baseUnit, ignoreCase = true)
        logger?.d(TAG, "isInterstitial:$isInterstitial")

        // Throws if load() found no slot, since the slot comes only from the ad instance there.
        val slot = this.slot!!

        // For non-linear slots isClickable keeps its default of true and click support is left
        // unchanged.
        if ((slot as Slot).isLinear()) {
            val paramParser = ParamParser(rendererContext, "")
            if (DisplayUtils.isAndroidTV(rendererContext.activity)) {
                // click is disabled on Android TV
                isClickable = false
                rendererContext.setSupportedAdEvent(constants.EVENT_AD_CLICK(), false)
            } else {
                // When the click-detection parameter is absent, the image is clickable.
                isClickable = paramParser.parseBoolean(constants.PARAMETER_CLICK_DETECTION(), true)
                rendererContext.setSupportedAdEvent(constants.EVENT_AD_CLICK(), true)
            }
        }
        logger?.d(TAG, "isClickable:$isClickable")

        val slotTimePositionClass = slot.slotTimePositionClass
        // This failure comes before parameters are read, so no timer or pause flags are set.
        if (isInterstitial && slotTimePositionClass == IConstants.TimePositionClass.OVERLAY) {
            // Fail when an interstitial ad is displayed in a slot with slotTimePositionClass of OVERLAY
            failWithError(constants.ERROR_INVALID_SLOT(), "The interstitial ad is not supported in overlay slot")
            return
        }

        // Pausing and resuming is not supported for the image
        rendererContext.setSupportedAdEvent(constants.EVENT_AD_PAUSE(), false)
        rendererContext.setSupportedAdEvent(constants.EVENT_AD_RESUME(), false)

        parameters = Parameters(rendererContext)

        // A timer exists only when the parameters ask to end after the duration and the slot is
        // not a plain DISPLAY slot, unless it is an interstitial.
        if (parameters?.shouldEndAfterDuration == true &&
                (isInterstitial || slotTimePositionClass != IConstants.TimePositionClass.DISPLAY)) {
            duration = rendererContext.adInstance?.activeCreativeRendition?.duration ?: 0.0

            if (duration > 0) {
                headTime = AtomicInteger(0)
                // The duration is cut to whole units, so 5.7 gives a timer of 5 and 0.5 gives a
                // timer of 0.
                rendererTimer = RendererTimer(duration.toInt(), this)
            }
        }

        if (slotTimePositionClass == IConstants.TimePositionClass.DISPLAY ||
                slotTimePositionClass == IConstants.TimePositionClass.OVERLAY) {
            shouldPauseResumeMainVideoOnActivityStateChange = true
        }
        logger?.d(TAG, "shouldPauseResumeMainVideoOnActivityStateChange:$shouldPauseResumeMainVideoOnActivityStateChange")

        // For example, an interstitial in a DISPLAY slot pauses content, while an interstitial in
        // a linear slot does not.
        shouldPauseContentWhenStart = slotTimePositionClass == IConstants.TimePositionClass.DISPLAY && isInterstitial
        logger?.d(TAG, "shouldPauseContentWhenStart:$shouldPauseContentWhenStart")

        val url = rendererContext.adInstance?.activeCreativeRendition?.primaryCreativRenditionAsset?.url
        if (url.isNullOrEmpty()) {
            failWithError(constants.ERROR_NULL_ASSET(), "Asset url is empty")
            return
        }

        val loader = imageLoader ?: run {
            failWithError(constants.ERROR_IO(), "No imageLoader was configured")
            return
        }

        // On success the bitmap is kept and onImagePrepared moves to the UI thread itself; on
        // failure only an IO error is reported.
        loader.loadBitmap(url, { bitmap ->
            this.bitmap = bitmap
            onImagePrepared()
        }, {
            failWithError(constants.ERROR_IO(), "The image failed to load")
        })
    }

    // - Show the image on the ad slot
    private fun showImage() {
        // Without a slot base there is nowhere to add the view, so nothing is shown.
        val base = slot?.base ?: return
        val context = rendererContext.activity

        val imageView = ImageView(context)
        imageView.id = R.id.freewheel_pause_image
        imageView.isFocusable = false
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setImageBitmap(bitmap)
        // Black fills the area that FIT_CENTER leaves around an image whose aspect ratio differs
        // from the slot.
        imageView.setBackgroundColor(Color.BLACK)
        imageView.isClickable = isClickable

        // Add the image view on the ui thread
        rendererContext.activity?.runOnUiThread {
            logger?.i(TAG, "Adding imageView")
            // The image fills the whole slot base.
            base.addView(imageView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The field is set only once the view is added, so getAdView returns null before that.
            this.imageView = imageView

            // Bring the image to the front so that it shows on top of the video
            imageView.bringToFront()
        }
    }

    //------- public methods from implemented interfaces -------

    override fun dispose() {
        logger?.i(TAG, "dispose()")

        // dispose does the same teardown as stop, including the stopped event.
        stop()
    }

    override fun getAdView(): View? {
        return imageView
    }

    override fun getDuration(): Double {
        return duration
    }

    override fun getFriendlyObstructions(): List<FWOMSDKFriendlyObstructionConfiguration> {
        return emptyList()
    }

    override fun getModuleInfo(): MutableMap<String, String> {
        val moduleInfo: MutableMap<String, String> = HashMap()
        // Reports this module as a renderer along with the SDK version it requires.
        moduleInfo[constants.INFO_KEY_MODULE_TYPE()] = IConstants.ModuleType.RENDERER.toString()
        moduleInfo[constants.INFO_KEY_REQUIRED_SDK_VERSION()] = "6.46.0-d76fcbd1-202112070222"
        return moduleInfo
    }

    override fun getPlayheadTime(): Double {
        return headTime.get().toDouble()
    }

    override fun load(rendererContext: IRendererContext) {
        logger?.i(TAG, "load()")

        // Put the execution on the ui thread
        rendererContext.activity?.runOnUiThread {
            // start(), stop() and every event dispatch use these fields, so they must be set
            // before those calls.
            this.rendererContext = rendererContext
            this.constants = rendererContext.constants
            // Null when the context has no ad instance, which makes prepareImage throw later.
            slot = rendererContext.adInstance?.slot

            rendererContext.dispatchEvent(constants.EVENT_AD_LOADED())
        }
    }

    override fun pause() {
        logger?.i(TAG, "pause()")

        // Only the end timer pauses; the image stays on screen.
        rendererTimer?.pause()
    }

    override fun playHeadTime(headTime: Int) {
        // Overwrites the counter that getPlayheadTime reports.
        this.headTime.set(headTime)
    }

    override fun resize() { }

    override fun resume() {
        logger?.i(TAG, "resume()")
        rendererTimer?.resume()
    }

    override fun setVolume(value: Float) {/* Nothing to do here */}

    override fun start() {
        logger?.i(TAG, "start()")

        // The call to start initiates the creation of the view, put the execution on the ui thread
        rendererContext.activity?.runOnUiThread {
            // The whole preparation, including the image request, begins on the UI thread.
            prepareImage()
        }
    }

    override fun stop() {
        logger?.i(TAG, "stop()")

        // The view is removed, put the execution on the ui thread
        rendererContext.activity?.runOnUiThread {
            // Set first so that a late onImagePrepared call and the activity listener see the
            // renderer as stopped.
            isStopped = true

            rendererTimer?.stop()
            // With the timer gone, later pause and resume calls do nothing.
            rendererTimer = null

            imageView?.let { view ->
                logger?.i(TAG, "Removing imageView")
                // remove the image view from the slot and free the reference
                val base = slot?.base
                if (base != null) {
                    // Without a slot base the view is not removed, but the reference is still
                    // dropped below.
                    base.removeView(view)
                }
            }
            imageView = null
            bitmap = null


            // Content is resumed only when this renderer paused it at ad start.
            if (shouldPauseContentWhenStart && pauseNotificationSentWhenStart) {
                logger?.d(TAG, "Request content video to resume when the ad completes")
                // resume video content
                rendererContext.requestTimelineResume()
                pauseNotificationSentWhenStart = false
            }

            // Sent on every stop call, whether it came from dispose, timeOut or the SDK directly.
            rendererContext.dispatchEvent(constants.EVENT_AD_STOPPED())
        }
    }

    /**
     * A timer timeout ends the ad through the same path as stop().
     */
    override fun timeOut() { stop() }

}
