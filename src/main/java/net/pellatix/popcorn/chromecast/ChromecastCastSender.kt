/*
 * Sends video playback to a Chromecast receiver through the Google Cast framework and reports
 * session changes to registered listeners. init() loads the shared CastContext asynchronously and
 * registers this object for session events. The session callbacks keep fallbackCastSession in
 * step, send an init message on start and attach the popcorn message channel. cast() and
 * activeCastSession read the session through castSession, which prefers the framework's current
 * session and falls back to the remembered one. Replies on the channel go to onMessageReceived,
 * where a load-finished event carrying an integer errorCode shows a failure message to the user.
 */
package net.pellatix.popcorn.chromecast

import android.content.Context
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.VisibleForTesting
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession as GmsCastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.TaskExecutors
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import net.pellatix.popcorn.chromecast.util.BackoffRetryHandler
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.extension.getStringOrNull
import net.pellatix.popcorn.helper.Message
import net.pellatix.popcorn.helper.MessageManager
import net.pellatix.popcorn.helper.ToastMessageManager
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.player.VideoLoadParameters
import net.pellatix.popcorn.player.featureflags.PopcornFeatureFlags
import net.pellatix.popcorn.privacy.ConsentProvider
import net.pellatix.popcorn.tcf.SharedPreferencesTcfConsentProvider
import org.json.JSONObject

/**
 * By default, consent comes from the app's default shared preferences and failures appear as
 * toasts. The configuration provider is called again for every outgoing message, so changes to
 * brand, language or user take effect on the next one.
 */
class ChromecastCastSender(private val context: Context,
        private val chromecastConfigurationProvider: () -> ChromecastConfiguration,
        private val deviceManager: DeviceManager,
        private val logger: Logger,
        private val consentProvider: ConsentProvider =
                SharedPreferencesTcfConsentProvider(PreferenceManager.getDefaultSharedPreferences(context)),
        private val messageManager: MessageManager = ToastMessageManager(context)
): CastSender, SessionManagerListener<GmsCastSession>, Cast.MessageReceivedCallback {

    /**
     * A plain list, so adding the same listener twice means it gets each callback twice, and
     * removeListener drops one occurrence at a time. Nothing here synchronizes access to it.
     */
    private val listeners = mutableListOf<CastSender.Listener>()

    @VisibleForTesting
    var castContext: CastContext? = null
        private set

    /**
     * Held weakly so this sender does not keep the menu item alive; once the item is collected,
     * setCastMenuItemVisible does nothing.
     */
    private var castMenuItem: WeakReference<MenuItem>? = null
    /**
     * Session remembered from onSessionStarted or onSessionResumed, used when the session manager
     * reports none. It is cleared on end, suspension and start failure.
     */
    private var fallbackCastSession: GmsCastSession? = null
    /**
     * At most one monitor exists at a time: onSessionStarting stops the previous one before
     * creating another. Start, start failure, suspension and endSession all stop it.
     */
    private var connectionSuccessMonitor: BackoffRetryHandler? = null

    constructor(
        context: Context,
        chromecastConfigurationProvider: () -> ChromecastConfiguration,
        deviceManager: DeviceManager,
        logger: Logger,
        castContext: CastContext,
        consentProvider: ConsentProvider,
        messageManager: MessageManager = ToastMessageManager(context)
    ) : this(context, chromecastConfigurationProvider, deviceManager, logger, consentProvider, messageManager) {
        // Because castContext is already set, a later init() only logs a warning and returns. It
        // neither loads a CastContext nor adds this object as a session listener.
        this.castContext = castContext
    }

    private companion object {
        private const val TAG = "CastSender"
        private const val TAG_EVENT = "event"
        private const val EVENT_LOAD_FINISHED = "load-finished"
    }

    override fun addListener(listener: CastSender.Listener) {
        listeners.add(listener)
    }

    /**
     * Returns true only when the feature flag is on and a connected session exists. True means the
     * load message was handed to sendMessage, whose result is not awaited. A session that exists
     * but is not connected gives false, just like a missing one.
     */
    override fun cast(videoLoadParameters: VideoLoadParameters,
                      videoType: CastSender.VideoType,
                      sessionId: String
    ): Boolean {
        if (!PopcornFeatureFlags.enableChromecast) {
            return false
        }
        val castSession = castSession ?: return false
        if (castSession.isConnected) {
            sendLoadMessage(
                castSession,
                videoLoadParameters,
                videoType,
                sessionId
            )
        } else {
            return false
        }
        return true
    }

    override fun endSession() {
        // Stops any pending start monitor first, so it cannot report a start or timeout for the
        // session being ended; passing true also asks the framework to stop casting.
        connectionSuccessMonitor?.stop()
        castContext?.sessionManager?.endCurrentSession(true)
    }

    /**
     * Null when the flag is off, no session exists, the session is not connected, or its device or
     * friendly name is null. Otherwise the friendly name is wrapped in a CastSender.CastSession.
     */
    override val activeCastSession: CastSender.CastSession? get() {
        if (!PopcornFeatureFlags.enableChromecast) {
            return null
        }
        val currentSession = castSession ?: return null
        if (!currentSession.isConnected) {
            return null
        }
        return currentSession.castDevice?.friendlyName?.let {
            CastSender.CastSession(it)
        }
    }

    override fun init() {
        val currentCastContext: CastContext? = castContext
        // The guard sees a context only after the success callback has run or the secondary
        // constructor set one, not while a load is still pending.
        if (currentCastContext != null) {
            logger.w(TAG, "Not re-initializing already initialized ChromecastCastSender")
            return
        }

        logger.v(TAG, "Initializing CastContext")
        val appContext = context.applicationContext
        // The CastContext loading runs on this single-thread executor. The completion callback
        // shuts it down after either success or failure.
        val executor = Executors.newSingleThreadExecutor()
        CastContext.getSharedInstance(appContext, executor).addOnSuccessListener(
            TaskExecutors.MAIN_THREAD
        ) { castContextStub ->
            castContext = castContextStub
            logger.v(TAG, "CastContext init success, CastContext updated: $castContextStub")
            // Success arrives on the main thread, where castContext is assigned and this object is
            // registered for framework CastSession events only.
            castContextStub.sessionManager.addSessionManagerListener(this, GmsCastSession::class.java)
            logger.v(
                TAG,
                "Added sessionManagerListener to sessionManager ${castContextStub.sessionManager}"
            )
        }.addOnFailureListener {
            logger.e(TAG, "Failed to initialize castContext. Casting will not be possible", it)
        }.addOnCompleteListener {
            executor.shutdown()
        }
    }

    override fun insertCastMenuItemIntoMenu(menuInflater: MenuInflater, menu: Menu) {
        // The inflated menu must contain media_route_menu_item; CastButtonFactory turns that item
        // into the route picker and returns it.
        menuInflater.inflate(R.menu.popcorn_video_player_chromecast, menu)
        castMenuItem = WeakReference(
            CastButtonFactory.setUpMediaRouteButton(context, menu, R.id.media_route_menu_item)
        )
    }

    override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        logger.d(TAG, "Received message from cast device: $message")

        // Malformed JSON is logged and turned into null, so a bad message from the receiver is
        // dropped instead of throwing out of the callback.
        val json = try {
            JSONObject(message)
        } catch (e: Exception) {
            logger.e(TAG, "Failed to parse message from cast device", e)
            null
        }

        // Only messages whose event field equals load-finished are acted on; all others are only
        // logged above.
        if (json != null && json.getStringOrNull(TAG_EVENT) == EVENT_LOAD_FINISHED) {
            onLoadFinished(json)
        }
    }

    override fun onSessionEnded(session: GmsCastSession, error: Int) {
        logger.v(TAG, "Chromecast session is ended, error=$error")
        // Clears the fallback, so once the session manager drops the ended session, castSession no
        // longer returns it.
        fallbackCastSession = null
        // Removes the callback registered on start or resume for this namespace before the
        // listeners are told.
        session.removeMessageReceivedCallbacks("urn:x-cast:popcorn")
        listeners.forEach { it.onCastSessionEnded() }
    }

    override fun onSessionEnding(session: GmsCastSession) {
        logger.v(TAG, "Chromecast session is ending")
    }

    override fun onSessionResumeFailed(session: GmsCastSession, error: Int) {
        logger.v(TAG, "Chromecast session resume failed, error=$error")
    }

    override fun onSessionResumed(session: GmsCastSession, wasSuspended: Boolean) {
        logger.v(TAG, "Chromecast session is resumed")
        session.setMessageReceivedCallbacks("urn:x-cast:popcorn", this)
        // Stores castSession rather than the session argument: the manager's current session if it
        // reports one, otherwise the existing fallback.
        fallbackCastSession = castSession
    }

    override fun onSessionResuming(session: GmsCastSession, sessionId: String) {
        logger.v(TAG, "Chromecast session is resuming")
    }

    override fun onSessionStartFailed(session: GmsCastSession, error: Int) {
        connectionSuccessMonitor?.stop()
        // Builds a readable label for the log only. The ranges do not overlap. Within the first
        // two, a named constant matches only if its value lies in that range. Other codes in
        // -999..999 go to CommonStatusCodes.getStatusCodeString, and the later ranges just name a
        // category; for example, 2055 gives "Cast controller status code 2055".
        val errLabel = when (error) {
            in -999..999 -> when (error) {
                CastStatusCodes.SUCCESS -> "SUCCESS"
                CastStatusCodes.NETWORK_ERROR -> "NETWORK_ERROR"
                CastStatusCodes.INTERRUPTED -> "INTERRUPTED"
                CastStatusCodes.TIMEOUT -> "TIMEOUT"
                else -> CommonStatusCodes.getStatusCodeString(error)
            }
            in 2000..2049 -> when (error) {
                CastStatusCodes.AUTHENTICATION_FAILED -> "AUTHENTICATION_FAILED"
                CastStatusCodes.INVALID_REQUEST -> "INVALID_REQUEST"
                CastStatusCodes.CANCELED -> "CANCELED"
                CastStatusCodes.NOT_ALLOWED -> "NOT_ALLOWED"
                CastStatusCodes.APPLICATION_NOT_FOUND -> "APPLICATION_NOT_FOUND"
                CastStatusCodes.APPLICATION_NOT_RUNNING -> "APPLICATION_NOT_RUNNING"
                CastStatusCodes.MESSAGE_TOO_LARGE -> "MESSAGE_TOO_LARGE"
                CastStatusCodes.MESSAGE_SEND_BUFFER_TOO_FULL -> "MESSAGE_SEND_BUFFER_TOO_FULL"
                2015 -> "TCP_PROBER_FAIL_TO_VERIFY_DEVICE"
                else -> "Common cast status code $error"
            }
            in 2050..2059 ->
                "Cast controller status code $error"
            in 2100..2109 ->
                "Media control channel status code $error"
            in 2150..2169 ->
                "Cast session status code $error"
            in 2200..2219 ->
                "Cast remote display status code $error"
            in 2250..2299 ->
                "Cast socket status code $error"
            in 2300..2309 ->
                "Cast service status code $error"
            in 2310..2319 ->
                "Endpoint switch status code $error"
            in 2350..2359 ->
                "Cast multizone device status code $error"
            in 2400..2419 ->
                "Cast relay casting status code $error"
            in 2450..2469 ->
                "Cast nearby casting status code $error"
            in 2420..2439 ->
                "Remote connection status code $error"
            in 2470..2479 ->
                "Cast application status code $error"
            in 2490..2499 ->
                "Cast media loading status code $error"
            else -> "Unknown cast status code $error"
        }
        logger.e(TAG, "Failed to start Chromecast session $session, error=$errLabel")
        // Cleared so castSession has no remembered session to fall back on after a failed start.
        fallbackCastSession = null
    }

    override fun onSessionStarted(session: GmsCastSession, sessionId: String) {
        // With the flag off, the session is ignored: no fallback is stored, no init message is
        // sent, no callback is attached and no listener is notified.
        if (!PopcornFeatureFlags.enableChromecast) {
            return
        }
        logger.v(TAG, "Successfully started chromecast session. SessionId=$sessionId")
        connectionSuccessMonitor?.stop()
        fallbackCastSession = session
        sendInitMessage(session)
        session.setMessageReceivedCallbacks("urn:x-cast:popcorn", this)
        // Listeners are notified last, after the fallback is set, so a listener can already reach
        // the session through castSession.
        listeners.forEach { it.onCastSessionStarted() }
    }

    override fun onSessionStarting(session: GmsCastSession) {
        logger.v(
            TAG,
            "Starting chromecast session to device ${session.castDevice}"
        )
        // Watches the session: reports it as started once connected, or as failed with TIMEOUT
        connectionSuccessMonitor?.stop()
        // The three lambdas are, in order, the connection check, the success action and the
        // give-up action.
        connectionSuccessMonitor = BackoffRetryHandler(
            {
                session.isConnected
            },
            {
                // If the session has no id yet, the lambda returns without reporting a start.
                onSessionStarted(
                    session,
                    session.sessionId ?: return@BackoffRetryHandler
                )
            },
            {
                // Goes through onSessionStartFailed, which stops this monitor and clears the
                // fallback.
                onSessionStartFailed(session, CastStatusCodes.TIMEOUT)
            }
        ).also { it.start() }
    }

    override fun onSessionSuspended(session: GmsCastSession, reason: Int) {
        connectionSuccessMonitor?.stop()
        logger.v(TAG, "Chromecast session is suspended")
        // Also cleared here; onSessionResumed sets the fallback again if the session comes back.
        fallbackCastSession = null
    }

    override fun removeListener(listener: CastSender.Listener) {
        listeners.remove(listener)
    }

    override fun setCastMenuItemVisible(visible: Boolean) {
        // Visible only when the caller asks for it and the feature flag is on; before
        // insertCastMenuItemIntoMenu this does nothing.
        castMenuItem?.get()?.isVisible = visible && PopcornFeatureFlags.enableChromecast
    }

    /**
     * Mutates and returns the same object, and callers ignore the return value. Each call re-reads
     * the configuration and the TCF consent string, so the receiver gets the values current at
     * send time.
     */
    private fun injectCommonConfigData(json: JSONObject): JSONObject {
        val chromecastConfig = chromecastConfigurationProvider()

        json.put("brand", chromecastConfig.brand)
        json.put("language", chromecastConfig.language)

        val user = chromecastConfig.userInformation
        json.put("user", JSONObject().apply {
            put("id", user.id)
            put("idForAdvertising", user.idForAdvertising)
            // The auth token goes out under the key jwtToken, the key that redactForLog masks.
            put("jwtToken", user.authToken)
            put("profileId", user.profileId)
            put("gdprConsentString", consentProvider.getTcfConsentString())
            put("senderPlatform", "android")
            put("senderVersion", "1.34.0")
        })

        return json
    }

    private fun onLoadFinished(message: JSONObject) {
        logger.d(TAG, "Load finished event received: ${message.toString(2)}")

        // opt returns whatever org.json parsed. A whole number within int range is an Int and
        // triggers the message, while a missing key, a decimal, a string or a larger number
        // returns silently; for example, 12 shows an error but 12.0 does not.
        val errorCode = message.opt("errorCode") as? Int ?: return
        logger.e(TAG, "Load finished with error $errorCode")

        showCastFailedMessage(errorCode)
    }

    private fun sendInitMessage(castSession: GmsCastSession) {
        val msgJson = JSONObject()
        injectCommonConfigData(msgJson)
        msgJson.put(TAG_EVENT, "init")

        // The indented JSON is what gets sent; only the logged copy is redacted.
        val message = msgJson.toString(2)
        logger.v(TAG, "Sending message to cast device: ${redactForLog(message)}")
        castSession.sendMessage("urn:x-cast:popcorn", message)
    }

    private fun sendLoadMessage(castSession: GmsCastSession,
                                videoLoadParameters: VideoLoadParameters,
                                videoType: CastSender.VideoType,
                                sessionId: String) {
        val msgJson = JSONObject()
        injectCommonConfigData(msgJson)
        msgJson.put(TAG_EVENT, "load")
        msgJson.put("assetId", videoLoadParameters.assetId)
        msgJson.put("type", when(videoType) {
            CastSender.VideoType.VOD -> "vod"
            CastSender.VideoType.LIVE -> "live"
        })
        msgJson.put("startPosition", videoLoadParameters.startPosition.toLong())
        msgJson.put("sessionId", sessionId)
        msgJson.put("correlationId", deviceManager.getDeviceIdSync())

        val message = msgJson.toString(2)
        logger.v(TAG, "Sending message to cast device: ${redactForLog(message)}")
        castSession.sendMessage("urn:x-cast:popcorn", message)
    }

    // Masks the user's auth token before a message is logged
    private fun redactForLog(message: String): String {
        // Re-parses the text so only the logged copy changes. The nested user.jwtToken is
        // replaced, and a message without a user object is logged unchanged apart from formatting.
        val json = JSONObject(message)
        json.optJSONObject("user")?.put("jwtToken", "<redacted>")
        return json.toString(2)
    }

    private fun showCastFailedMessage(errorCode: Int?) {
        // The only caller passes a non-null code, so in practice the with-error-code string is
        // used.
        val msg = if (errorCode != null) {
            context.getString(R.string.cast_failed_message_with_error_code, errorCode) ?:
                context.getString(R.string.cast_failed_message_without_error_code)
        } else {
            context.getString(R.string.cast_failed_message_without_error_code)
        }
        // Shown at INFORMATION level through the injected MessageManager, which is a toast by
        // default.
        messageManager.showMessage(Message(msg, Message.Level.INFORMATION))
    }

    @VisibleForTesting
    internal val castSession : GmsCastSession?
        get() {
            // Any Throwable while reading the session manager is reported as no session, without
            // falling back to fallbackCastSession.
            return try {
                castContext?.sessionManager?.currentCastSession
                    ?: this.fallbackCastSession
            } catch (e : Throwable) {
                null
            }
        }

}
