package be.pellatix.lfvp.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;
import androidx.work.Constraints$$ExternalSyntheticOutline0;

import app.cash.zipline.Call$$ExternalSyntheticOutline0;

import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;

import be.pellatix.streamz.StreamzApplication;
import be.pellatix.streamz.StreamzDependencyGraph;

import garnolin.lfvp.analytics.AnalyticsEventTracker;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import timber.log.Timber;

public final class PushDismissedBroadcastReceiver extends BroadcastReceiver {
    /**
     * Method that is called when the BroadcastReceiver is receiving an Intent.
     * <p>
     * Logs the dismissal of a push notification with the campaign id carried by the intent.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A raise exits by throwing RaiseCancellationException, which leaves result null so the
        // error is logged below.
        DefaultRaise raise = new DefaultRaise();
        Unit result = null;
        try {
            Context applicationContext = context.getApplicationContext();
            final StreamzApplication application = applicationContext instanceof StreamzApplication
                    ? (StreamzApplication) applicationContext
                    : null;
            // Without a StreamzApplication there is no dependency graph, so the receiver stops
            // here.
            if (application == null) {
                raise.raise(Unit.INSTANCE);
                // raise() exits by throwing, so this line only marks that the branch ends.
                throw null;
            }
            final StreamzDependencyGraph dependencyGraph = application.getStreamzDepGraphBuilder();
            final AnalyticsEventTracker analytics = dependencyGraph.getAnalyticsEventTracker$appStreamz();
            // Resolves the push permission awaiter from the dependency graph
            dependencyGraph.pushPermissionAwaiter$delegate.getValue();

            // A null intent takes the same path as a missing application and ends in the same log
            // message.
            if (intent == null) {
                raise.raise(Unit.INSTANCE);
                throw null;
            }
            // The campaign id is null when the extra is absent and is passed on unchanged.
            analytics.logPushNotificationDismissedEvent(
                    intent.getStringExtra("extra_campaign_id")
            );
            raise.complete();
            result = Unit.INSTANCE;
        } catch (RaiseCancellationException e) {
            raise.complete();
            // Rethrows a cancellation that belongs to another raise scope; this scope's own raise
            // falls through with result still null.
            TextStreamsKt.raisedOrRethrow(e, raise);
        } catch (Throwable t) {
            raise.complete();
            // Fatal throwables are rethrown here, and all others are rethrown unchanged, so
            // nothing besides a raise is swallowed.
            CloseableKt.nonFatalOrThrow(t);
            throw PushDismissedBroadcastReceiver.<RuntimeException>sneakyThrow(t);
        }

        // A raise is logged rather than thrown, so the broadcast still completes.
        if (result == null) {
            // A stack frame supplies a file:line prefix; without one, the current time is appended
            // instead.
            StackTraceElement element = (StackTraceElement) Constraints$$ExternalSyntheticOutline0.m(2);
            Timber.Forest.e(new Exception(element != null
                    ? Call$$ExternalSyntheticOutline0.m(element.getFileName(), ":",
                    " - Could not execute `PushDismissedBroadcastReceiver` as the given context did not implement the `DependencyHolder.Provider`",
                    element.getLineNumber())
                    : Anchor$$ExternalSyntheticOutline0.m(System.currentTimeMillis(),
                    "Could not execute `PushDismissedBroadcastReceiver` as the given context did not implement the `DependencyHolder.Provider` - ")));
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so a checked throwable passes
        // undeclared and the caller can write throw.
        throw (T) thrown;
    }
}
