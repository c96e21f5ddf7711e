/*
 * One class serves many unrelated callbacks. Each instance keeps a single captured object in f$0
 * and, for interfaces with several uses, a $r8$classId that picks the branch to run. A caller
 * builds an instance with one of the three constructors and hands it to a library or framework as
 * a listener, critical section, task continuation or DRM provider, and that library then calls the
 * matching interface method. The execute branches maintain the SQLite event store inside
 * transactions, the then branches finish Crashlytics report uploads or release a latch, and map
 * turns a ProfileResponse into an Either of ProfileError or Profile.
 */
package be.pellatix.lfvp.profile.domain;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.transition.FragmentTransitionSupport$$ExternalSyntheticLambda0;
import androidx.work.Configuration;
import arrow.core.Either;
import arrow.core.raise.DefaultRaise;
import arrow.core.raise.RaiseCancellationException;
import arrow.core.raise.RaiseKt;
import be.pellatix.lfvp.config.LfvpConfigParserKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.details.network.mapper.PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.profile.network.ColorResponse;
import be.pellatix.lfvp.profile.network.ProfileResponse;
import com.google.android.datatransport.runtime.AutoValue_TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.AutoValue_CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController$2;
import com.google.firebase.messaging.WakeLockHolder;
import com.mux.stats.sdk.core.trackers.BeaconBatchTracker;
import com.mux.stats.sdk.muxstats.INetworkRequest;
import com.squareup.moshi.Types;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import kotlin.collections.AbstractMap$$ExternalSyntheticLambda0;
import kotlin.jvm.functions.Function2;
import net.pellatix.popcorn.chromecast.ChromecastCastSender;
import net.pellatix.popcorn.player.exoplayer.ExoPlayerHelper;
import net.pellatix.popcorn.player.exoplayer.drm.drmtoday.DrmTodayWidevineDrmCallback;

public final class DetermineNextCompatibilityModeInteractorKt$$ExternalSyntheticLambda0 implements FragmentResultListener, SynchronizationGuard.CriticalSection, Continuation, OnCompleteListener, INetworkRequest.IMuxNetworkRequestsCompletion, OnSuccessListener, OnFailureListener, DrmSessionManagerProvider, DrmTodayWidevineDrmCallback.PostExecutor, PopupMenu.OnDismissListener {
    /**
     * Only execute and then read $r8$classId to pick a branch; every other method casts f$0
     * straight to the one type it needs, so pairing an id with the wrong target fails with
     * ClassCastException.
     */
    public final int $r8$classId;
    /**
     * The single captured object; its real type depends on which callback this instance is used
     * as.
     */
    public final Object f$0;

    /**
     * The third parameter is not stored; only the id and the target are kept.
     */
    public DetermineNextCompatibilityModeInteractorKt$$ExternalSyntheticLambda0(int classId, Object target, Object unused) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    /**
     * Used for the profile mapper: the id is fixed to 1 and only canEditProfile is kept, because
     * map later reads that object's own f$0 to set the last Profile argument; the two mapper
     * arguments are not stored.
     */
    public DetermineNextCompatibilityModeInteractorKt$$ExternalSyntheticLambda0(PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0 firstMapper, PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0 secondMapper, CanEditProfileInteractorKt$$ExternalSyntheticLambda0 canEditProfile) {
        this.$r8$classId = 1;
        this.f$0 = canEditProfile;
    }

    /**
     * Same as the first constructor, with the arguments in the other order and no extra parameter.
     */
    public DetermineNextCompatibilityModeInteractorKt$$ExternalSyntheticLambda0(Object target, int classId) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    /**
     * Runs when a beacon batch round trip ends. On success it stores the time elapsed since
     * roundTripStartTime and resets failureCount. On failure the pending events go back to the
     * front of eventQueue only while the combined size stays below 3600: 3000 queued plus 500
     * pending gives 3500, so they are retried; 3000 plus 600 gives 3600, so the batch is dropped
     * and the round trip is marked as failed.
     */
    public final void onComplete(boolean success) {
        BeaconBatchTracker beaconBatchTracker = (BeaconBatchTracker) this.f$0;
        beaconBatchTracker.a_7 = true;
        ArrayList pendingEventsQueue = beaconBatchTracker.pendingEventsQueue;
        if (success) {
            beaconBatchTracker.roundTripLastCompletedTimeElapsed = System.currentTimeMillis() - beaconBatchTracker.roundTripStartTime;
            beaconBatchTracker.roundTripLastSucceded = true;
            beaconBatchTracker.failureCount = 0;
        } else {
            ArrayList eventQueue = beaconBatchTracker.eventQueue;
            if (eventQueue.size() + pendingEventsQueue.size() < 3600) {
                // Put the failed events back in front of the queue for a retry
                eventQueue.addAll(0, pendingEventsQueue);
                beaconBatchTracker.failureCount++;
            } else {
                // Dropping the batch also resets failureCount, so the counter only grows across
                // failures whose events were put back in the queue.
                beaconBatchTracker.roundTripLastSucceded = false;
                beaconBatchTracker.failureCount = 0;
            }
        }
        // Cleared on both paths, after any copy into eventQueue, so the retried events live only
        // in eventQueue and the next batch starts empty.
        pendingEventsQueue.clear();
    }

    public final void onKidsProfileActivated(FragmentActivity activity) {
        ((Configuration.Builder) this.f$0).restartToHome(activity, null);
    }

    /**
     * Runs as a synchronization critical section, and $r8$classId picks the branch. Ids 11 to 13
     * work on the SQLite event store, each inside its own transaction that is committed only when
     * every step finishes. If a step throws, endTransaction rolls the work back. Any other id
     * schedules uploads.
     */
    @Override
    public final Object execute() {
        Object obj = this.f$0;
        switch (this.$r8$classId) {
            case 11: {
                SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) obj;
                // Builder that collects the dropped-event counts into the client metrics
                NavDeepLinkBuilder builder = new NavDeepLinkBuilder(25);
                builder.context = null;
                builder.destinations = new ArrayList<>();
                builder.intent = null;
                builder.graph = "";
                HashMap hashMap = new HashMap<>();
                SQLiteDatabase database = sQLiteEventStore.getDb();
                database.beginTransaction();
                ClientMetrics metrics;
                try {
                    // The cursor callback fills hashMap and builder from each dropped-event row,
                    // and its result is the metrics returned. setTransactionSuccessful runs only
                    // when that finishes without throwing.
                    metrics = (ClientMetrics) SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new FragmentTransitionSupport$$ExternalSyntheticLambda0(sQLiteEventStore, hashMap, builder, 10));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return metrics;
            }
            case 12: {
                SQLiteEventStore eventStore = (SQLiteEventStore) obj;
                // Events older than eventCleanUpAge expire. With a clock of 100000 ms and an age
                // of 30000 ms, the cutoff is 70000, so every event with timestamp_ms below 70000
                // is counted and then removed.
                long cutoff = eventStore.wallClock.getTime() - eventStore.config.eventCleanUpAge;
                SQLiteDatabase database2 = eventStore.getDb();
                database2.beginTransaction();
                int deleted;
                try {
                    String[] strArr = {String.valueOf(cutoff)};
                    Cursor rawQuery3 = database2.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", strArr);
                    try {
                        // Each transport's expired count is recorded as dropped with
                        // MESSAGE_TOO_OLD before the rows are deleted, so the drop metrics outlast
                        // the delete.
                        while (rawQuery3.moveToNext()) {
                            int count = rawQuery3.getInt(0);
                            eventStore.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, rawQuery3.getString(1));
                        }
                    } finally {
                        rawQuery3.close();
                    }
                    // The delete reuses the same cutoff argument, so the rows removed match the
                    // ones just counted; the number deleted is returned.
                    deleted = database2.delete("events", "timestamp_ms < ?", strArr);
                    database2.setTransactionSuccessful();
                } finally {
                    database2.endTransaction();
                }
                return deleted;
            }
            case 13: {
                SQLiteEventStore sQLiteEventStore2 = (SQLiteEventStore) ((Uploader) obj).clientHealthMetricsStore;
                SQLiteDatabase database3 = sQLiteEventStore2.getDb();
                database3.beginTransaction();
                try {
                    // Clears the stored drop counts and stamps the upload time in one transaction,
                    // so both changes land together and the next metrics report starts from zero.
                    database3.compileStatement("DELETE FROM log_event_dropped").execute();
                    database3.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + sQLiteEventStore2.wallClock.getTime()).execute();
                    database3.setTransactionSuccessful();
                } finally {
                    database3.endTransaction();
                }
                return null;
            }
            default: {
                WorkInitializer workInitializer = (WorkInitializer) obj;
                // Every transport context returned by the store's transaction query is passed to
                // the scheduler once, with the arguments 1 and false.
                for (AutoValue_TransportContext transportContext : (Iterable<AutoValue_TransportContext>) ((SQLiteEventStore) workInitializer.store).inTransaction(new LfvpConfigParserKt$$ExternalSyntheticLambda0(22))) {
                    workInitializer.scheduler.schedule(transportContext, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        return ExoPlayerHelper.$r8$lambda$NEB5sIWGpTDmAPcuJxAb_F296dM((DrmSessionManager) this.f$0, mediaItem);
    }

    @Override
    public final byte[] invoke(String str, byte[] bArr, Map map) throws MediaDrmCallbackException {
        return DrmTodayWidevineDrmCallback.$r8$lambda$x6sKgRBrLBjTs0kdhNFC8SAvLx0((HttpDataSource.Factory) this.f$0, str, bArr, map);
    }

    /**
     * Maps a network profile to a domain Profile inside an arrow DefaultRaise scope. An unknown
     * gender raises ProfileError.Parsing, which comes back as a RaiseCancellationException and is
     * returned as Either.Left; a mapped profile is returned as Either.Right. The scope is
     * completed on every path.
     */
    public final Either map(ProfileResponse profile) {
        Either left;
        CanEditProfileInteractorKt$$ExternalSyntheticLambda0 externalSyntheticLambda0 = (CanEditProfileInteractorKt$$ExternalSyntheticLambda0) this.f$0;
        String genderResponse = profile.gender;
        DefaultRaise defaultRaise = new DefaultRaise();
        try {
            Gender gender = PremiumProductLogoResponseToPremiumProductLogoMapperKt$$ExternalSyntheticLambda0.map_3(genderResponse);
            if (gender == null) {
                defaultRaise.raise(new ProfileError.Parsing("Could not map " + genderResponse + " to a known Gender"));
                // raise never returns
                throw null;
            }
            ColorResponse color = profile.color;
            // The last argument is true only when isKidsZone on the captured interactor's f$0
            // returns false.
            Profile result = new Profile(profile.id, profile.name, profile.birthDate, gender, new Color(color.start, color.end, color.name, color.id), profile.mainProfile, profile.kidsProfile, !externalSyntheticLambda0.f$0.isKidsZone());
            defaultRaise.complete();
            left = new Either.Right(result);
        } catch (RaiseCancellationException e) {
            defaultRaise.complete();
            left = new Either.Left(RaiseKt.raisedOrRethrow(e, defaultRaise));
        } catch (Throwable th) {
            defaultRaise.complete();
            Types.nonFatalOrThrow(th);
            throw th;
        }
        return left;
    }

    @Override
    public final Object then(Task task) throws Exception {
        switch (this.$r8$classId) {
            case 16: {
                if (task.isSuccessful()) {
                    AutoValue_CrashlyticsReportWithSessionId autoValue_CrashlyticsReportWithSessionId = (AutoValue_CrashlyticsReportWithSessionId) task.getResult();
                    Logger logger = Logger.DEFAULT_LOGGER;
                    logger.d("Crashlytics report successfully enqueued to DataTransport: " + autoValue_CrashlyticsReportWithSessionId.sessionId);
                    File file = autoValue_CrashlyticsReportWithSessionId.reportFile;
                    // A failed delete only logs a warning; the result is still TRUE because the
                    // report itself was enqueued.
                    if (file.delete()) {
                        logger.d("Deleted report file: " + file.getPath());
                    } else {
                        logger.w("Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                    return Boolean.TRUE;
                }
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                return Boolean.FALSE;
            }
            case 17:
                ((CountDownLatch) this.f$0).countDown();
                return null;
            default:
                return (Task) ((CrashlyticsController$2) this.f$0).call();
        }
    }

    @Override
    public final void onComplete(Task task) {
        WakeLockHolder.completeWakefulIntent((Intent) this.f$0);
    }

    @Override
    public final void onFailure(Exception exc) {
        ChromecastCastSender.$r8$lambda$QaGO6_x9VEZ8eUAKi4drQYvyPfk((ChromecastCastSender) this.f$0, exc);
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        Function2 function2 = (Function2) this.f$0;
        String string = bundle.getString("be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.SELECTED_DROPDOWN_ITEM_ID_ARG");
        if (string == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        function2.invoke(string, bundle.getString("be.pellatix.lfvp.uicomponents.dropdown.DropdownFragment.SELECTED_DROPDOWN_ITEM_CTX_ARG"));
    }

    @Override
    public final void onSuccess(Object obj) {
        ChromecastCastSender.$r8$lambda$6TcMWYn_aVXwnDAR1LOiKSS_jA0((AbstractMap$$ExternalSyntheticLambda0) this.f$0, obj);
    }
}
