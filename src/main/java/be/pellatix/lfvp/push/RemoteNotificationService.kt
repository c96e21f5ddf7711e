/*
 * Turns incoming Firebase push messages into Android notifications for the app. Each callback
 * first gets the dependency holder from the application object inside an Arrow Raise<String>
 * scope, and any raised error, including failed content extraction, is passed to logRaisedError.
 * onMessageReceived extracts the content and reports its arrival. It then either reports the push
 * as muted and refreshes the stored push state, or builds tap and dismiss intents, makes sure the
 * default channel exists, and posts a notification with an optional image and the configured
 * color. All of this runs inside runBlocking, so the Firebase callback thread waits until the
 * notification is posted.
 */
package be.pellatix.lfvp.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import arrow.core.raise.Raise
import arrow.core.raise.either
import arrow.core.raise.nullable
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.loadRemoteImage
import be.pellatix.lfvp.push.api.RemoteNotificationContentExtractor
import be.pellatix.lfvp.push.internal.PushNotificationData
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.components.push.StreamzRemoteNotificationServiceDependencyHolder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.Random

/**
 * Raised, and so only logged, when the application context is not a StreamzApplication or gives no
 * holder; the message is then dropped without any notification.
 */
private const val REQUIRED_DEPENDENCY_HOLDER_IS_NULL_ERROR =
    "Could not execute `RemoteNotificationService` as the given context did not implement the `RemoteNotificationServiceDependencyHolder.Provider`"

/**
 * Every notification is posted to this channel. The cleanup below deletes any other channel still
 * named Default, so an old channel id is removed only while its name stays Default.
 */
private const val NOTIFICATION_CHANNEL_ID = "streamz_default_notification_channel"

class RemoteNotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        withRemoteNotificationServiceDependencyHolder { notificationServiceDependencyHolder ->
            runBlocking {
                val configuration = notificationServiceDependencyHolder.configuration

                val pushContentExtractor: RemoteNotificationContentExtractor =
                    notificationServiceDependencyHolder.notificationContentExtractor
                // nullable turns a null extraction result into null through ensureNotNull; the
                // Elvis then raises in the outer Raise<String> scope, which stops the rest of this
                // block and logs the raw message data.
                val data = nullable {
                    val content = ensureNotNull(pushContentExtractor.extractPushContent(message.data))
                    PushNotificationData(
                        content.title,
                        content.message,
                        content.deepLink,
                        content.campaignId,
                        content.imageUrl,
                    )
                } ?: raise("Could not extract notification data from the received message.\nMessage data: ${message.data}")

                // Arrival is reported before the permission check, so pushes that end up muted are
                // also reported as arrived.
                notificationServiceDependencyHolder.callbacks.onPushNotificationArrived(
                    campaignId = data.campaignId,
                )

                // Check permission
                val needsAndroidPushPermissionGrant =
                    notificationServiceDependencyHolder
                        .pushHelper
                        .pushNotificationState
                        .hasAndroidPermissionGrantAndHasOptInToReceivePushNotifications

                // When the push state flag is false, nothing is posted; the push is reported as
                // muted and the stored state is refreshed.
                if (!needsAndroidPushPermissionGrant) {
                    // Without the sufficient permissions, the notification won't be shown.
                    Timber.d("Received a push message, but the user has not granted the required permission(s)")
                    notificationServiceDependencyHolder.callbacks.onPushNotificationsMuted(
                        campaignId = data.campaignId,
                    )
                    // The refresh is launched in the application scope rather than awaited inside
                    // runBlocking, so this callback returns without waiting for it.
                    notificationServiceDependencyHolder.applicationScope.launch {
                        notificationServiceDependencyHolder.pushHelper.updatePushNotificationState()
                    }
                } else {
                    // A random id per message keeps new notifications from replacing earlier ones,
                    // and the same value serves as the request code for both PendingIntents below.
                    val notificationId = Random().nextInt()

                    val appContext = applicationContext
                    // A package with no launch intent makes requireNotNull throw; the either scope
                    // catches only raised errors, so this exception does not reach logRaisedError.
                    val notificationIntent = requireNotNull(
                        appContext.packageManager.getLaunchIntentForPackage(
                            appContext.packageName,
                        ),
                    ).apply {
                        putExtra("extra_source", "source_push_notification")
                        if (data.deepLink != null) {
                            // A deep link that fails to parse is logged, and the notification
                            // still opens the launch activity, just without intent data.
                            try {
                                val deeplinkUri = Uri.parse(data.deepLink)
                                Timber.v("providePendingIntentForPushClicked deeplinkUri=$deeplinkUri")
                                setData(deeplinkUri)
                            } catch (e: Exception) {
                                Timber.e(e, "Unable to parse deep link from push notification")
                            }
                        }
                        if (data.campaignId != null) {
                            putExtra("extra_campaign_id", data.campaignId)
                        }
                    }
                    // PendingIntents that differ only in their extras count as the same. The
                    // per-notification request code stops an existing immutable one, carrying
                    // another campaign's extras, from being reused.
                    val pendingIntent: PendingIntent = PendingIntent.getActivity(
                        /* context = */ appContext,
                        /* requestCode = */ notificationId,
                        /* intent = */ notificationIntent,
                        /* flags = */ PendingIntent.FLAG_IMMUTABLE,
                    )

                    // Dismissing the notification sends the same source and campaign extras to
                    // PushDismissedBroadcastReceiver that a tap would send to the activity.
                    val dismissIntent = Intent(
                        /* packageContext = */ appContext,
                        /* cls = */ PushDismissedBroadcastReceiver::class.java,
                    ).apply {
                        putExtra("extra_source", "source_push_notification")
                        if (data.campaignId != null) {
                            putExtra("extra_campaign_id", data.campaignId)
                        }
                    }
                    val deleteIntent: PendingIntent = PendingIntent.getBroadcast(
                        appContext,
                        notificationId,
                        dismissIntent,
                        PendingIntent.FLAG_IMMUTABLE,
                    )

                    // Replaces any earlier channel named "Default" by the current default channel.
                    val notificationManager = NotificationManagerCompat.from(this@RemoteNotificationService)
                    // This runs on every message and skips the current channel, which is created
                    // below when missing.
                    notificationManager.notificationChannels
                        .filter { it.name == "Default" && it.id != NOTIFICATION_CHANNEL_ID }
                        .map { it.id }
                        .forEach { notificationManager.deleteNotificationChannel(it) }
                    // Creating a channel whose id already exists leaves settings the user changed
                    // in place, so repeating this on every message only makes sure the channel
                    // exists.
                    val notificationChannel = NotificationChannel(
                        NOTIFICATION_CHANNEL_ID,
                        "Default",
                        NotificationManager.IMPORTANCE_DEFAULT,
                    ).apply {
                        description = "Default"
                        group = null
                        setShowBadge(true)
                        setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT)
                        enableLights(false)
                        lightColor = 0
                        vibrationPattern = null
                        enableVibration(false)
                    }
                    notificationManager.createNotificationChannel(notificationChannel)

                    // BigTextStyle lets long messages expand; the image step below may replace
                    // this style.
                    val builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID).apply {
                        setSmallIcon(R.drawable.ico_push)
                        setContentTitle(data.title)
                        setContentText(data.message)
                        setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        setContentIntent(pendingIntent)
                        setDeleteIntent(deleteIntent)
                        setAutoCancel(true)
                        setStyle(
                            NotificationCompat.BigTextStyle().bigText(data.message),
                        )
                    }

                    // Image.
                    run {
                        builder.apply {
                            // Without an image URL nothing changes here. If the load fails, the
                            // error is logged and the text-only notification is still posted.
                            data.imageUrl?.let { imageUrl ->
                                loadRemoteImage(this@RemoteNotificationService, imageUrl).onLeft {
                                    logRaisedError(it)
                                }.onRight { bitmap ->
                                    setLargeIcon(bitmap)
                                    // This replaces the BigTextStyle. Passing null to bigLargeIcon
                                    // hides the large icon while the notification is expanded, so
                                    // the picture is not shown twice.
                                    setStyle(
                                        NotificationCompat.BigPictureStyle()
                                            .bigPicture(bitmap)
                                            .bigLargeIcon(null as Bitmap?),
                                    )
                                }
                            }
                        }
                    }

                    // Coloring.
                    run {
                        val color: Int = configuration.color.toInt()
                        builder.apply { setColor(color) }
                    }

                    // Posts under the same random id used as the request code for the tap and
                    // dismiss intents.
                    NotificationManagerCompat.from(applicationContext).notify(notificationId, builder.build())
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        withRemoteNotificationServiceDependencyHolder { }
    }

    /**
     * Wraps one of the callbacks coming from the Firebase SDK in the custom dependency holder for its implementations.
     */
    fun withRemoteNotificationServiceDependencyHolder(
        execute: Raise<String>.(
            dependencies: StreamzRemoteNotificationServiceDependencyHolder,
        ) -> Unit,
    ) {
        // Only raise calls made inside this either become a Left. That covers the missing holder
        // and any raise in the execute block, such as failed extraction in onMessageReceived, and
        // each such Left is logged at the onLeft below.
        either {
            val notificationServiceDependencyHolder =
                (applicationContext as? StreamzApplication)
                    ?.remoteNotificationDependencyHolder()
                    ?: raise(REQUIRED_DEPENDENCY_HOLDER_IS_NULL_ERROR)

            execute(notificationServiceDependencyHolder)
        }.onLeft {
            logRaisedError(it)
        }
    }
}

// Logs the raised error, prefixed with the source location when it is available.
@Suppress("NOTHING_TO_INLINE")
private inline fun logRaisedError(error: String) {
    // Frame index 2 of the current thread's stack trace is used as the source location; when the
    // trace is shorter, the message is prefixed with a timestamp instead.
    val element = Thread.currentThread().stackTrace.getOrNull(2)
    val message = if (element != null) {
        "${element.fileName}:${element.lineNumber} - $error"
    } else {
        "${System.currentTimeMillis()} - $error"
    }
    // Wrapping the text in an Exception makes Timber log it with a stack trace at error level.
    Timber.e(Exception(message))
}
