package be.pellatix.lfvp.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import be.pellatix.streamz.StreamzApplication;
import be.pellatix.streamz.StreamzDependencyGraph;

import garnolin.lfvp.analytics.AnalyticsEventTracker;

import timber.log.Timber;

public final class PushDismissedBroadcastReceiver extends BroadcastReceiver {
    /**
     * Method that is called when the BroadcastReceiver is receiving an Intent.
     * <p>
     * Logs the dismissal of a push notification with the campaign id carried by the intent.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        Context applicationContext = context.getApplicationContext();
        final StreamzApplication application = applicationContext instanceof StreamzApplication
                ? (StreamzApplication) applicationContext
                : null;
        // Without a StreamzApplication there is no dependency graph, and a null intent takes the
        // same path; both are logged rather than thrown, so the broadcast still completes.
        if (application == null || intent == null) {
            // A stack frame supplies a file:line prefix; without one, the current time is appended
            // instead.
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            StackTraceElement element = stackTrace.length > 2 ? stackTrace[2] : null;
            Timber.Forest.e(new Exception(element != null
                    ? element.getFileName() + ":" + element.getLineNumber()
                    + " - Could not execute `PushDismissedBroadcastReceiver` as the given context did not implement the `DependencyHolder.Provider`"
                    : "Could not execute `PushDismissedBroadcastReceiver` as the given context did not implement the `DependencyHolder.Provider` - "
                    + System.currentTimeMillis()));
            return;
        }
        final StreamzDependencyGraph dependencyGraph = application.getStreamzDepGraphBuilder();
        final AnalyticsEventTracker analytics = dependencyGraph.getAnalyticsEventTracker();
        // The campaign id is null when the extra is absent and is passed on unchanged.
        analytics.logPushNotificationDismissedEvent(
                intent.getStringExtra("extra_campaign_id")
        );
    }
}
