package be.pellatix.lfvp.analytics;

import coil3.ComponentRegistry$Builder;
import coil3.util.DrawableUtils;

import com.google.android.gms.internal.measurement.zzdr;
import com.google.android.gms.internal.measurement.zzff;
import com.google.firebase.analytics.FirebaseAnalytics;

import garnolin.lfvp.analytics.AnalyticsEventTracker;

import java.util.Iterator;
import java.util.List;

import kotlin.reflect.TypesJVMKt;

public final class FirebaseAnalyticsEventTracker extends AnalyticsEventTracker {
    // 0: logs to Firebase, 1: forwards to every tracker in a list.
    public final int classId;
    public final Object firebaseTracker;

    public FirebaseAnalyticsEventTracker(FirebaseAnalytics firebaseAnalytics, ComponentRegistry$Builder builder) {
        super(builder);
        this.classId = 0;
        this.firebaseTracker = firebaseAnalytics;
        zzff sdk = firebaseAnalytics.zzb;
        // Runs once, when a single-SDK tracker is built; the list form skips it.
        sdk.zzW(new zzdr(sdk, Boolean.TRUE, 0));
    }

    @Override
    public final void logEvent(TypesJVMKt analyticsEvent) {
        // classId decides how firebaseTracker is cast, so it must match the constructor that set
        // it.
        switch (this.classId) {
            case 0:
                DrawableUtils.logEvent((FirebaseAnalytics) this.firebaseTracker, analyticsEvent);
                return;
            default:
                // Forwards in list order. An empty list logs nothing, and an exception from one
                // tracker stops the rest.
                Iterator iterator = ((List) this.firebaseTracker).iterator();
                while (iterator.hasNext()) {
                    ((AnalyticsEventTracker) iterator.next()).logEvent(analyticsEvent);
                }
                return;
        }
    }

    public FirebaseAnalyticsEventTracker(List trackers, ComponentRegistry$Builder builder) {
        super(builder);
        this.classId = 1;
        // The list is stored as given, so later changes to it change the fan-out.
        this.firebaseTracker = trackers;
    }
}
