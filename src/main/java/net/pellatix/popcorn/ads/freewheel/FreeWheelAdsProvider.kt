/*
 * Bridges the app's player to the FreeWheel ad library, turning one ad request per video into ad
 * breaks that the player can start and stop. The constructor creates a FreeWheel context, loads
 * the measurement extension, installs custom renderers, sets global parameters and wires FreeWheel
 * events to handler methods. `init` must be called next: it registers friendly obstructions and
 * the display base, then fetches the Google advertising id and submits the request. Request and
 * slot events fill `adBreaks`, `currentTemporalSlot`, `currentAdBreak` and `currentAd`, which the
 * pause, resume and stop calls read. `release` tears all of this down and disposes the context.
 */
package net.pellatix.popcorn.ads.freewheel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.FrameLayout

import java.io.IOException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.pellatix.popcorn.ads.AdsProvider
import net.pellatix.popcorn.ads.ProxyAdRenderer
import net.pellatix.popcorn.ads.freewheel.renderer.image.PopcornImageRenderer
import net.pellatix.popcorn.ads.freewheel.renderer.video.PopcornProxyVideoRenderer
import net.pellatix.popcorn.ads.freewheel.utils.DelegatingViewOnHierarchyChangeListener
import net.pellatix.popcorn.ads.freewheel.utils.FixFreewheelBlackViewOnHierarchyChangeListener
import net.pellatix.popcorn.ads.freewheel.utils.ObstructionObliterator
import net.pellatix.popcorn.ads.freewheel.utils.slot
import net.pellatix.popcorn.ads.freewheel.utils.toAdBreak
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.device.DeviceType
import net.pellatix.popcorn.extension.unwrap
import net.pellatix.popcorn.helper.GoogleAdIdUtil
import net.pellatix.popcorn.helper.ImageLoader
import net.pellatix.popcorn.info.UserInformation
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.Player
import net.pellatix.popcorn.privacy.ConsentProvider
import net.pellatix.popcorn.state.ActivityState
import net.pellatix.popcorn.state.VideoState

import tv.freewheel.ad.AdInstance
import tv.freewheel.ad.AdManager
import tv.freewheel.ad.AdRenderer
import tv.freewheel.ad.interfaces.IAdContext
import tv.freewheel.ad.interfaces.IAdManager
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.IEvent
import tv.freewheel.ad.interfaces.ISlot
import tv.freewheel.ad.request.config.AdRequestConfiguration
import tv.freewheel.ad.request.config.ConsentConfiguratons.GDPRConsentConfiguration
import tv.freewheel.ad.request.config.KeyValueConfiguration
import tv.freewheel.ad.request.config.SiteSectionConfiguration
import tv.freewheel.ad.request.config.VideoAssetConfiguration
import tv.freewheel.ad.request.config.utils.Size
import tv.freewheel.ad.slot.TemporalSlot
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration
import tv.freewheel.extension.openmeasurement.OpenMeasurementExtension

class FreeWheelAdsProvider(
    private val context: Context,
    private val freewheelConfig: AdsProvider.FreewheelConfig,
    private val video: Player.Video,
    private val userInformation: UserInformation,
    private val logger: Logger,
    private val listener: AdsProvider.Listener,
    private val proxyAdRenderer: ProxyAdRenderer,
    private val consentProvider: ConsentProvider,
    fwAdManager: IAdManager,
    deviceManager: DeviceManager,
    imageLoader: ImageLoader,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : AdsProvider {

    /**
     * Set from impression events and matched against `adBreaks`. `onAdImpressionEnded` and
     * `stopAdBreak` clear it.
     */
    override var currentAd: Player.Ad? = null
        internal set
    override var currentAdBreak: Player.AdBreak? = null
        internal set
    /**
     * Falls back to 0.0 while no slot is active, and `currentAdBreakPosition` below does the same.
     */
    override val currentAdBreakDuration: Double
        get() = currentTemporalSlot?.totalDuration ?: 0.0
    override val currentAdBreakPosition: Double
        get() = currentTemporalSlot?.playheadTime ?: 0.0

    override val isShowingAnAd: Boolean
        get() = currentTemporalSlot != null

    /**
     * Non-null from slot start until that slot ends, is stopped or the provider is released. It
     * drives `isShowingAnAd`, pause, resume and stop.
     */
    internal var currentTemporalSlot: ISlot? = null
    private var googleAdsId: String? = null
    private var googleAdsIdJob: Job? = null
    /**
     * Replaced on each successful request. Slots are matched to breaks by comparing the slot's
     * custom id with `AdBreak.id`.
     */
    internal var adBreaks = listOf<Player.AdBreak>()
    /**
     * Starts at the mobile value and is replaced in `init`. The replacement must happen before
     * `setupFwParameters` reads it.
     */
    private var defaultDesiredBitrateKbpsForDevice = DESIRED_BITRATE_MOBILE_KBPS

    /**
     * Keeps every obstruction configuration added to the context, so
     * `unregisterFriendlyObstruction` and `release` can remove the exact objects that were
     * registered.
     */
    private var friendlyObstructions: List<FWOMSDKFriendlyObstructionConfiguration> = listOf()

    /**
     * The network id is set on the manager before the context is created, so the new context uses
     * that network.
     */
    private val fwContext: IAdContext = fwAdManager.also { it.setNetwork(freewheelConfig.networkId) }.newContext()
    private val fwConstants: IConstants = fwContext.constants

    /**
     * Both hierarchy helpers report views back through `registerFriendlyObstruction`, which keeps
     * them in `friendlyObstructions`. `init` installs them as listeners on the base view.
     */
    private val obstructionObliterator: ObstructionObliterator = ObstructionObliterator(
        fwContext,
        logger,
        ::registerFriendlyObstruction
    )
    private val fixFreewheelBlackViewOnHierarchyChangeListener: FixFreewheelBlackViewOnHierarchyChangeListener =
        FixFreewheelBlackViewOnHierarchyChangeListener(
            ::registerFriendlyObstruction
        )

    /**
     * Runs only the advertising-id lookup. The job is kept in `googleAdsIdJob` so it can be
     * cancelled on a retry or on release.
     */
    private val coroutineScope = CoroutineScope(ioDispatcher)

    init {
        // Televisions request 4000 kbps, while phones and tablets request 2000. The `when` covers
        // every `DeviceType`, so no default branch is needed.
        defaultDesiredBitrateKbpsForDevice = when (deviceManager.getDeviceType()) {
            DeviceType.Phone, DeviceType.Tablet -> DESIRED_BITRATE_MOBILE_KBPS
            DeviceType.Television -> DESIRED_BITRATE_TV_KBPS
        }

        fwContext.loadExtension(OpenMeasurementExtension::class.java.name)

        // Renderers and parameters go in before the event listeners, and all three run before
        // `init` can submit a request.
        setupCustomRenderers(imageLoader)
        setupFwParameters()
        setupFwEventListeners()
    }

    /**
     * A cached id skips the lookup, so a second call requests at once. Otherwise any earlier
     * lookup is cancelled. The id is then fetched on the IO dispatcher and the request is
     * submitted on the main thread.
     */
    private fun initializeGoogleAdsIdAndPerformAdRequest() {
        if (googleAdsId != null) {
            performAdRequest()
        } else {
            googleAdsIdJob?.cancel()
            googleAdsIdJob = coroutineScope.launch {
                googleAdsId = GoogleAdIdUtil.getId(context)

                withContext(Dispatchers.Main) {
                    performAdRequest()
                }
            }
        }
    }

    /**
     * Wraps FreeWheel's failure message in an `IOException`, so the listener gets a throwable
     * whatever the library reports.
     */
    private fun onAdRequestFailed(event: IEvent) {
        val message = event.data[fwConstants.INFO_KEY_MESSAGE()]
        val exception = IOException("Ad request failed: $message")
        logger.e(TAG, "Ad request failed", exception)
        listener.onAdRequestFailed(exception)
    }

    /**
     * Only logs the error. Per-ad errors do not change provider state or reach the listener.
     */
    private fun onFwError(event: IEvent) {
        val errorCode = event.data[fwConstants.INFO_KEY_ERROR_CODE()]
        val errorInfo = event.data[fwConstants.INFO_KEY_ERROR_INFO()]
        val vastErrorCode = event.data[fwConstants.INFO_KEY_VAST_ERROR_CODE()]
        logger.e(TAG, "Fw error event received: $errorCode $errorInfo $vastErrorCode")
    }

    /**
     * The URL loses its "/ad/g/1" segment before use; a null URL stays null. Site section and
     * asset use custom id types, and the asset duration is the exact video duration.
     */
    private fun performAdRequest() {
        val builtFreewheelUrl = freewheelConfig.url
            ?.replace("/ad/g/1", "/")

        val adRequestConfiguration = AdRequestConfiguration(
            builtFreewheelUrl,
            freewheelConfig.profileId,
            Size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        with(adRequestConfiguration) {
            val siteSectionId = freewheelConfig.siteSectionId
            siteSectionConfiguration = SiteSectionConfiguration(siteSectionId, IConstants.IdType.CUSTOM)

            val freewheelAssetId = freewheelConfig.assetId
            videoAssetConfiguration = VideoAssetConfiguration(
                freewheelAssetId, IConstants.IdType.CUSTOM, video.duration,
                IConstants.VideoAssetDurationType.EXACT, IConstants.VideoAssetAutoPlayType.ATTENDED
            )

            // GDPR applies with `true` and carries the consent provider's TCF string.
            consentConfiguration.gdprConsentConfiguration = GDPRConsentConfiguration(true, consentProvider.getTcfConsentString())

            // The user id and Google advertising id are added first and the configured custom
            // parameters after them. If the id lookup returned null, the Google key is still sent,
            // with an empty value.
            keyValueConfigurations.addAll(
                listOf(
                    KeyValueConfiguration(FREEWHEEL_USER_ID, userInformation.idForAdvertising),
                    KeyValueConfiguration(FREEWHEEL_GOOGLE_ADS_ID, googleAdsId ?: "")
                ) + freewheelConfig.customParameters.map {
                    KeyValueConfiguration(it.key, it.value)
                }
            )
        }

        logger.v(TAG, "Performing ad request")
        // The answer arrives later as an `EVENT_REQUEST_COMPLETE` event, which
        // `onAdRequestComplete` handles.
        fwContext.submitRequestWithConfiguration(adRequestConfiguration, REQUEST_TIMEOUT)
    }

    private fun setupCustomRenderers(imageLoader: ImageLoader) {
        // Passes the proxy renderer as a global parameter, so the custom video renderer can reach
        // the app's renderer.
        fwContext.setParameter("adRenderer", proxyAdRenderer, IConstants.ParameterLevel.GLOBAL)

        // The library gets renderer classes rather than instances. Logger and image loader are
        // therefore assigned on the renderer types, not passed to constructors.
        AdRenderer.registerRenderer("VideoRenderer", PopcornProxyVideoRenderer::class.java)
        PopcornProxyVideoRenderer.logger = logger

        // Claims still-image and interstitial creatives of the listed image MIME types for
        // display, preroll, midroll, postroll and pause-midroll slots.
        fwContext.addRenderer(
            "class://" + PopcornImageRenderer::class.qualifiedName,
            "fixed-size-interactive,still-image,app-interstitial",
            null,
            "image/png,image/jpeg,image/bmp,image/gif",
            "display,preroll,midroll,postroll,pause_midroll",
            "None",
            emptyMap()
        )
        PopcornImageRenderer.imageLoader = imageLoader
        PopcornImageRenderer.logger = logger
    }

    /**
     * Each listener is a method reference, so FreeWheel event callbacks drive all slot and ad
     * state changes in this class.
     */
    private fun setupFwEventListeners() {
        fwContext.addEventListener(fwConstants.EVENT_REQUEST_COMPLETE(), ::onAdRequestComplete)
        fwContext.addEventListener(fwConstants.EVENT_SLOT_STARTED(), ::onAdSlotStarted)
        fwContext.addEventListener(fwConstants.EVENT_SLOT_ENDED(), ::onAdSlotEnded)
        fwContext.addEventListener(fwConstants.EVENT_AD_IMPRESSION(), ::onAdImpressionStarted)
        fwContext.addEventListener(fwConstants.EVENT_AD_IMPRESSION_END(), ::onAdImpressionEnded)
        fwContext.addEventListener(fwConstants.EVENT_ERROR(), ::onFwError)
    }

    private fun setupFwParameters() {
        fwContext.setParameter(FREEWHEEL_USER_ID, userInformation.idForAdvertising, IConstants.ParameterLevel.GLOBAL)
        fwContext.setParameter(FREEWHEEL_FOLLOW_REDIRECTS, "true", IConstants.ParameterLevel.GLOBAL)
        // Set at OVERRIDE level, unlike the GLOBAL user id and redirect settings above.
        fwContext.setParameter(DESIRED_BITRATE, defaultDesiredBitrateKbpsForDevice.toString(), IConstants.ParameterLevel.OVERRIDE)
    }

    /**
     * Requires a current slot that is a `TemporalSlot`. `resumeAd` checks `isShowingAnAd` before
     * calling it. It returns false when no instance is playing or its renderer has no view yet.
     */
    fun hasCurrentlyPlayingAdViewAttached(): Boolean =
        ((currentTemporalSlot as TemporalSlot)
            .currentPlayingAdInstance
            ?.renderer
            ?.getAdView() != null)

    override fun init(baseView: FrameLayout, friendlyObstructionViews: List<View>) {
        logger.v(TAG, "Initializing FreewheelAdsProvider with friendly obstructionViews $friendlyObstructionViews")

        // Each supplied view is registered as NOT_VISIBLE. The list then replaces
        // `friendlyObstructions`, dropping any configurations recorded earlier.
        val fwFriendlyObstructions = friendlyObstructionViews.map {
            FWOMSDKFriendlyObstructionConfiguration(
                it,
                IConstants.FWFriendlyObstructionPurpose.NOT_VISIBLE,
                null
            )
        }

        fwFriendlyObstructions.forEach {
            fwContext.addFriendlyObstruction(it)
        }
        friendlyObstructions = fwFriendlyObstructions

        // The listener goes on before the base is handed to the context, so child changes from
        // then on reach both delegates in list order.
        baseView.setOnHierarchyChangeListener(
            DelegatingViewOnHierarchyChangeListener(
                listOf(
                    fixFreewheelBlackViewOnHierarchyChangeListener,
                    obstructionObliterator
                )
            )
        )
        fwContext.registerVideoDisplayBase(baseView)
        fwContext.setActivity(baseView.context.unwrap())

        // Handles obstructions already present in the view tree, which the hierarchy listener will
        // not see.
        obstructionObliterator.obliterateObstructions()

        initializeGoogleAdsIdAndPerformAdRequest()
    }

    /**
     * Breaks are looked up by custom id. A break that was not in the response is logged and
     * ignored, and `play()` is not called.
     */
    override fun notifyAdBreakStarted(adBreak: Player.AdBreak) {
        val slotByCustomId = fwContext.getSlotByCustomId(adBreak.id)
        if (slotByCustomId == null) {
            logger.w(TAG, "Not starting adBreak, we didn't find an adBreak with custom id ${adBreak.id}")
            return
        }

        logger.v(TAG, "Starting slot ${slotByCustomId.customId}")
        slotByCustomId.play()
    }

    /**
     * Rebuilds the id in the same "slotId_index" form used when the ad started. The listener is
     * told and `currentAd` cleared only if that id is still the current ad.
     */
    internal fun onAdImpressionEnded(event: IEvent) {
        val slot = event.slot(fwContext)
        val slotId = slot.customId
        val adInstances = slot.adInstances
        val adInstanceIndex = adInstances.indexOf(event.data["adInstance"])
        val adId = "${slot.customId}_${adInstanceIndex}"
        logger.v(TAG, "AdImpression ended: $adId")
        currentAd?.takeIf { it.id == adId }?.also {
            listener.onAdEnded(it, slotId)
            currentAd = null
        }
    }

    internal fun onAdImpressionStarted(event: IEvent) {
        val slot = event.slot(fwContext)
        val slotId = slot.customId
        val adInstances = slot.adInstances
        // The ad id pairs the slot id with the instance's position in the slot: the second
        // instance of slot "mid1" gives "mid1_1". An instance not found gives a "_-1" suffix.
        val adId = "${slotId}_${adInstances.indexOf(event.data[fwConstants.INFO_KEY_ADINSTANCE()])}"
        logger.v(TAG, "AdImpression started: $adId")
        val ad = adBreaks.firstOrNull { it.id == slotId }?.ads?.firstOrNull { it.id == adId }
        ad?.also {
            listener.onAdStarted(it, slotId)
        }
        // Assigned even when no ad matched, so an unmatched impression clears the previous current
        // ad.
        currentAd = ad
    }

    internal fun onAdRequestComplete(event: IEvent) {
        // A missing success value becomes the string "null", and `toBoolean` turns that into
        // false, so the event counts as a failure.
        if (event.data[fwConstants.INFO_KEY_SUCCESS()]?.toString().toBoolean()) {
            val prerollBreaks = fwContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.PREROLL)
                .mapIndexedNotNull { index, it ->
                    it.toAdBreak(fwConstants, fwContext, index)
                }
            // Midroll indices continue after the preroll breaks: with 2 preroll breaks kept, the
            // first midroll gets 2, the next 3. An index counts every slot in its class, including
            // any that `toAdBreak` dropped.
            val midrollBreaks = fwContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.MIDROLL)
                .mapIndexedNotNull { index, it ->
                    it.toAdBreak(fwConstants, fwContext, prerollBreaks.size + index)
                }
            // Every pause-midroll break is built with index 0.
            val pauseMidrollBreaks = fwContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.PAUSE_MIDROLL)
                .mapNotNull {
                    it.toAdBreak(fwConstants, fwContext, 0)
                }
            // Stored in preroll, midroll, pause-midroll order, while the listener gets the three
            // groups separately.
            adBreaks = listOf(prerollBreaks, midrollBreaks, pauseMidrollBreaks).flatten()
            logger.v(TAG, "Received ad request with ${adBreaks.size} adBreaks and ${adBreaks.flatMap { it.ads }.size} ads")
            listener.onAdRequestCompleted(AdsProvider.AdResponse(prerollBreaks, midrollBreaks, pauseMidrollBreaks))
        } else {
            onAdRequestFailed(event)
        }
    }

    internal fun onAdSlotEnded(event: IEvent) {
        val slot = event.slot(fwContext)
        logger.v(TAG, "Slot ended: ${slot.customId}")
        // Only the slot that is current is cleared, so a late end event from another slot cannot
        // hide the one now playing.
        if (currentTemporalSlot == slot) {
            currentTemporalSlot = null
        }
        val adBreak = adBreaks.firstOrNull { it.id == slot.customId }
        // The listener hears about any known break that ends, but `currentAdBreak` is cleared only
        // when it is the break that ended.
        adBreak?.also { adBreakValue ->
            listener.onAdBreakEnded(adBreakValue)
            if (currentAdBreak == adBreakValue) {
                currentAdBreak = null
            }
        }
    }

    internal fun onAdSlotStarted(event: IEvent) {
        val slot = event.slot(fwContext)
        logger.v(TAG, "Slot started: ${slot.customId}")
        // A slot start always becomes current, even when it matches no entry in `adBreaks`.
        currentTemporalSlot = slot
        val adBreak = adBreaks.firstOrNull { it.id == slot.customId }
        adBreak?.also { adBreakValue ->
            listener.onAdBreakStarted(adBreakValue)
        }
        // Set to null when the slot has no matching break, so the break from an earlier slot does
        // not linger.
        currentAdBreak = adBreak
    }

    override fun onDeviceMutedChanged(isMuted: Boolean) {
        // Muting maps to volume 0 and unmuting to full volume 1. No earlier level is kept.
        val newVolume = if (isMuted) 0f else 1f
        logger.v(TAG, "setIsMuted $isMuted: Setting adVolume to $newVolume")
        fwContext.setAdVolume(newVolume)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, position: Double, state: VideoState) {
        // Only content completion is forwarded. Other states go just to the interface's default
        // handling.
        super.onPlayerStateChanged(playWhenReady, position, state)
        if (state == VideoState.COMPLETED) {
            logger.v(TAG, "Content ended, setting videoState to COMPLETED")
            fwContext.setVideoState(IConstants.VideoState.COMPLETED)
        }
    }

    /**
     * Returns true when an ad slot was paused. With no slot, the content position and a pause
     * click go to FreeWheel, which may start a pause ad, and the method returns false.
     */
    override fun pauseAd(currentPosition: Double): Boolean {
        currentTemporalSlot?.also {
            logger.v(TAG, "Pausing current ad slot (${it.customId})")
            it.pause()
            return true
        } ?: run {
            // Report the pause to FreeWheel so it can show pause ads
            fwContext.setContentVideoPlayheadTime(currentPosition)
            fwContext.notifyUserAction(IConstants.UserAction.PauseButtonClicked)
            logger.v(TAG, "No current ad slot, notifying pause button clicked (for pause ads)")
            return false
        }
    }

    /**
     * Each call adds a new configuration, so registering the same view twice adds it twice.
     */
    override fun registerFriendlyObstruction(view: View) {
        logger.v(TAG, "Registering friendly obstruction: $view")
        val contentViewFriendlyObstruction = FWOMSDKFriendlyObstructionConfiguration(
            view,
            IConstants.FWFriendlyObstructionPurpose.NOT_VISIBLE,
            null
        )
        fwContext.addFriendlyObstruction(contentViewFriendlyObstruction)
        friendlyObstructions = friendlyObstructions + contentViewFriendlyObstruction
    }

    /**
     * Cancels the id lookup first, so no request can be submitted after teardown. Obstructions are
     * then removed, the current slot stopped, every renderer disposed, and the context disposed
     * last.
     */
    override fun release() {
        googleAdsIdJob?.cancel()

        friendlyObstructions.forEach { fwContext.removeFriendlyObstruction(it) }
        friendlyObstructions = emptyList()
        obstructionObliterator.cleanUp()

        currentTemporalSlot?.stop()
        currentTemporalSlot = null

        // Instances that are not `AdInstance` are skipped, since only those expose a renderer
        // here.
        fwContext.temporalSlots
            .flatMap { it.adInstances }
            .forEach {
                (it as? AdInstance)?.renderer?.dispose()
            }

        // Disposal failures are logged and swallowed, so release never throws from this step.
        try {
            fwContext.dispose()
        } catch (exception: Exception) {
            logger.w(TAG, "Failed to release adContext cleanly, ignoring.")
        }
    }

    /**
     * Returns false with no ad showing, and also for a pause-midroll ad whose view is on screen,
     * where only the resume click is reported. Otherwise the slot resumes and the method returns
     * true.
     */
    override fun resumeAd(): Boolean {
        if (!isShowingAnAd) {
            return false
        }

        if (currentTemporalSlot?.getSlotTimePositionClass() == IConstants.TimePositionClass.PAUSE_MIDROLL &&
            hasCurrentlyPlayingAdViewAttached()
        ) {
            // During a pause ad, report the resume button click to FreeWheel instead of resuming the slot
            logger.v(TAG, "Resume during pause ad, notifying resume button clicked")
            fwContext.notifyUserAction(IConstants.UserAction.ResumeButtonClicked)
            return false
        }

        currentTemporalSlot?.also {
            logger.v(TAG, "Resuming current temporal slot (${it.customId})")
            it.resume()
        }

        return true
    }

    override fun setActivityState(state: ActivityState) {
        when (state) {
            ActivityState.CREATED -> fwContext.setActivityState(IConstants.ActivityState.CREATED)
            ActivityState.STARTED -> fwContext.setActivityState(IConstants.ActivityState.STARTED)
            ActivityState.RESUMED -> fwContext.setActivityState(IConstants.ActivityState.RESUMED)
            // The slot is paused before FreeWheel learns of the PAUSED state. No other activity
            // state changes the slot.
            ActivityState.PAUSED -> {
                currentTemporalSlot?.also {
                    logger.v(TAG, "Activity transition to PAUSED state, pausing current temporal slot (${it.customId})")
                    it.pause()
                }
                fwContext.setActivityState(IConstants.ActivityState.PAUSED)
            }

            ActivityState.STOPPED -> fwContext.setActivityState(IConstants.ActivityState.STOPPED)
            ActivityState.DESTROYED -> fwContext.setActivityState(IConstants.ActivityState.DESTROYED)
        }
    }

    override fun setContentPlaying(playing: Boolean) {
        logger.v(TAG, "onContentPlayingChanged: $playing")
        // Reports content playback only; ad slots are not paused or resumed here.
        fwContext.setVideoState(if (playing) IConstants.VideoState.PLAYING else IConstants.VideoState.PAUSED)
    }

    /**
     * Acts only when the given break is the one playing. Clears slot and ad and notifies the
     * listener directly, without waiting for a slot-ended event.
     */
    override fun stopAdBreak(adBreak: Player.AdBreak) {
        currentTemporalSlot?.takeIf { it.customId == adBreak.id }?.also {
            logger.v(TAG, "stopping adBreak with id ${adBreak.id}")
            it.stop()
            currentTemporalSlot = null
            currentAd = null
            listener.onAdBreakEnded(adBreak)
        }
    }

    override fun unregisterFriendlyObstruction(view: View) {
        logger.v(TAG, "Unregistering friendly obstruction: $view")
        // Matches with `==`, removing only the first configuration for the view. A view that was
        // never registered is ignored.
        val friendlyObstruction = friendlyObstructions.firstOrNull { it.view == view }
        friendlyObstruction?.let {
            fwContext.removeFriendlyObstruction(it)
            friendlyObstructions = friendlyObstructions - it
        }
    }

    /**
     * Parameter keys and bitrates used in the constructor and in every ad request.
     */
    companion object {
        private const val TAG = "FwAdsProvider"
        const val DESIRED_BITRATE = "desiredBitrate"
        private const val DESIRED_BITRATE_TV_KBPS = 4000
        private const val DESIRED_BITRATE_MOBILE_KBPS = 2000
        const val FREEWHEEL_FOLLOW_REDIRECTS = "renderer.video.checkRedirectURL"
        const val FREEWHEEL_USER_ID = "_fw_vcid2"
        const val FREEWHEEL_GOOGLE_ADS_ID = "_fw_did_google_advertising_id"
        /**
         * Passed as the timeout of each `submitRequestWithConfiguration` call.
         */
        internal const val REQUEST_TIMEOUT = 15.0

        /**
         * Convenience method to determine if ads are supported (we preemptively check if the CookieManager is available)
         */
        fun isSupported(): Boolean =
            try {
                // Any exception from getting the cookie manager makes the check return false
                // instead of propagating.
                CookieManager.getInstance()
                true
            } catch (ex: Exception) {
                false
            }
    }

    /**
     * Takes the manager from `AdManager.getInstance` with the application context, and runs the id
     * lookup on the default IO dispatcher.
     */
    constructor(
        context: Context,
        freewheelConfig: AdsProvider.FreewheelConfig,
        video: Player.Video,
        userInformation: UserInformation,
        logger: Logger,
        listener: AdsProvider.Listener,
        adRenderer: ProxyAdRenderer,
        deviceManager: DeviceManager,
        imageLoader: ImageLoader,
        consentProvider: ConsentProvider
    ) : this(
        context,
        freewheelConfig,
        video,
        userInformation,
        logger,
        listener,
        adRenderer,
        consentProvider,
        AdManager.getInstance(context.applicationContext),
        deviceManager,
        imageLoader
    )
}
