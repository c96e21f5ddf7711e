/*
 * Turns each incoming FCM message into a local notification. Content comes from the message's
 * "title", "alert" and OneSignal "custom" JSON, and Koin supplies a processor with the tracker, a
 * context for checking notification state, and the channel, icon and color config. Tracking events
 * are sent when a message arrives and when notifications or the channel are off. Tapping the
 * notification opens StreamzMainActivity, and dismissing it fires PushDismissedBroadcastReceiver.
 * Both intents carry the same source and campaign extras.
 */
package be.pellatix.lfvp.pushnotification.services

import a20.c_2
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import be.pellatix.lfvp.pushnotification.receiver.PushDismissedBroadcastReceiver
import be.pellatix.lfvp.pushnotificationonesignal.helper.OneSignalPushContentExtractor.CustomPushContentData
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.presentation.StreamzMainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import content.PushContent
import content.PushNotificationData
import events.PushNotificationEvent
import pushdependencies.RemoteNotificationDependencies
import service.DependencyHolder
import token.PushTokenRegistration
import java.util.Random

/**
 * Service that listens to OneSignal push notifications.
 **/
class RemoteNotificationService : FirebaseMessagingService() {

    /**
     * If the application context is not a DependencyHolder.Provider, the whole body is skipped and
     * nothing is shown or tracked.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        (applicationContext as? DependencyHolder.Provider)?.let { dependencyHolder ->
            val deps = (dependencyHolder as StreamzApplication).getKoin().get<RemoteNotificationDependencies>()
            val processor = deps.pushProcessor
            val data = remoteMessage.data

            // OneSignal puts its own payload as JSON under the "custom" key
            val customData = data["custom"]?.let {
                // Parsed only when the "custom" key exists. Without it, url and campaignId are
                // both null.
                processor.contentExtractor.json.a(CustomPushContentData::class.java).fromJson(it)
            }
            val title = data["title"]
            // A missing "alert" becomes an empty body, but title may stay null.
            val body = data["alert"] ?: ""
            val url = customData?.url
            val campaignId = customData?.customTags?.campaignId
            val pushContent = PushContent(title, body, url, campaignId)

            val pushTracker = processor.pushTracker
            // Code 0 is tracked for every received message before any enabled check, so it also
            // counts messages the user won't see.
            pushTracker.eventTracker.track(PushNotificationEvent(campaignId, 0))

            val checkerContext = processor.notificationChecker.context
            // If the check throws, the error is logged and notifications are assumed to be
            // enabled.
            val notificationsEnabled = try {
                NotificationManagerCompat.from(checkerContext).areNotificationsEnabled()
            } catch (e: Exception) {
                c_2.a.a(e)
                true
            }
            val config = processor.notificationConfig
            // A channel switched off by the user counts as disabled notifications
            val channelBlocked = notificationsEnabled && try {
                NotificationManagerCompat.from(checkerContext)
                    .getNotificationChannel(config.channelId)?.importance == NotificationManager.IMPORTANCE_NONE
            } catch (e: Exception) {
                c_2.a.a(e)
                false
            }
            // This branch only tracks code 3. The notification below is still built and posted
            // either way.
            if (!notificationsEnabled || channelBlocked) {
                pushTracker.eventTracker.track(PushNotificationEvent(campaignId, 3))
            }

            val notificationData = PushNotificationData(
                pushContent.title,
                config.color,
                pushContent.body,
                config.smallIcon,
                pushContent.url,
                pushContent.campaignId,
                config.channelId,
            )

            val activityIntent = Intent(applicationContext, StreamzMainActivity::class.java)
            activityIntent.putExtra("extra_source", "source_push_notification")
            notificationData.url?.let {
                try {
                    // If parsing fails, the error is logged and the activity opens without a deep
                    // link.
                    activityIntent.data = Uri.parse(it)
                } catch (e: Exception) {
                    c_2.a.f(e, "Unable to parse deep link from push notification")
                }
            }
            // Added only when present. The dismiss receiver then reads null for the campaign id.
            notificationData.campaignId?.let { activityIntent.putExtra("extra_campaign_id", it) }
            // The same random value serves as the notification id and as both request codes.
            // Android matches PendingIntents by intent and request code, ignoring extras, so
            // distinct codes stop a notification from reusing another one's extras.
            val notificationId = Random().nextInt()
            val contentIntent = PendingIntent.getActivity(applicationContext, notificationId, activityIntent, PendingIntent.FLAG_IMMUTABLE)

            val dismissIntent = Intent(applicationContext, PushDismissedBroadcastReceiver::class.java)
            dismissIntent.putExtra("extra_source", "source_push_notification")
            notificationData.campaignId?.let { dismissIntent.putExtra("extra_campaign_id", it) }
            // The receiver only tracks the dismissal (code 2) when "extra_source" equals
            // "source_push_notification", which is why it is set here.
            val deleteIntent = PendingIntent.getBroadcast(applicationContext, notificationId, dismissIntent, PendingIntent.FLAG_IMMUTABLE)

            val builder = NotificationCompat.Builder(applicationContext, notificationData.channelId)
                .setSmallIcon(notificationData.smallIcon)
                .setContentTitle(notificationData.title)
                .setContentText(notificationData.body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentIntent)
                .setDeleteIntent(deleteIntent)
                .setAutoCancel(true)
            // Color is applied only when the config provides one. Otherwise the builder keeps its
            // default.
            notificationData.color?.let { builder.setColor(it) }

            NotificationManagerCompat.from(applicationContext).notify(notificationId, builder.build())
        }
    }

    override fun onNewToken(newToken: String) {
        // The new token value isn't used; registration only receives the application context.
        PushTokenRegistration.register(applicationContext)
    }
}
