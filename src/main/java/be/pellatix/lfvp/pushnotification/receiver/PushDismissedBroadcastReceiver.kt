package be.pellatix.lfvp.pushnotification.receiver

import a20.c_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import be.pellatix.streamz.StreamzApplication
import events.PushNotificationEvent
import pushdependencies.PushDismissedDependencies
import receiver.DependencyHolder

/**
 * Broadcast receiver that gets triggered by the system
 * when a push notification is dismissed by the user.
 *
 * This receiver extracts the transmitted data from the given intent
 * and tracks the dismissal of the push notification afterwards
 *
 * @see PushDismissedDependencies.pushTracker
 * */
class PushDismissedBroadcastReceiver : BroadcastReceiver() {

     /**
      * A null intent makes the chain yield null, so it ends in the logging branch, not just a
      * missing provider.
      */
     override fun onReceive(context: Context, intent: Intent?) {
         (context.applicationContext as? DependencyHolder.Provider)?.let { dependencyHolder ->
             (dependencyHolder as StreamzApplication).getKoin().get<PushDismissedDependencies>()
         }?.let { deps ->
             intent?.let {
                 // Only intents built by RemoteNotificationService carry this source tag; others
                 // are ignored without logging.
                 if (it.getStringExtra("extra_source") == "source_push_notification") {
                     val campaignId = it.getStringExtra("extra_campaign_id")
                     deps.pushTracker.eventTracker.track(PushNotificationEvent(campaignId, 2))
                 }
             }
        } ?: run {
            // Dependencies or intent unavailable: only log the error
            c_2.a.e(
                Exception("Could not execute `PushDismissedBroadcastReceiver` as the given context did not implement the `DependencyHolder.Provider`"),
            )
        }
    }
}
