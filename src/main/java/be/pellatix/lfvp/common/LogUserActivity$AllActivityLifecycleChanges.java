/*
 * One shared instance serves as the application's activity lifecycle callbacks; besides logging,
 * it attaches the fragment logger when each activity is created.
 */
package be.pellatix.lfvp.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import timber.log.Timber;

/**
 * Writes each activity lifecycle callback to Timber at debug level, as the activity's toString
 * followed by the callback name. The fragments of each FragmentActivity are logged too.
 */
public final class LogUserActivity$AllActivityLifecycleChanges implements Application.ActivityLifecycleCallbacks {
    /**
     * The class keeps no state, so this single instance serves every activity.
     */
    public static final LogUserActivity$AllActivityLifecycleChanges INSTANCE = new LogUserActivity$AllActivityLifecycleChanges();

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Timber.Forest is the static tree list; the empty array passes no format arguments to the
        // message.
        Timber.Forest.d(activity + " onActivityCreated", new Object[0]);
        // The fragment callbacks are registered recursively (true), so fragments in nested
        // fragment managers are logged too; a plain Activity has no support fragment manager and
        // gets only its own lines.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(LogUserActivity$AllFragmentLifecycleChanges.INSTANCE, true);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Timber.Forest.d(activity + " onActivityStarted", new Object[0]);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Timber.Forest.d(activity + " onActivityResumed", new Object[0]);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Timber.Forest.d(activity + " onActivityPaused", new Object[0]);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Timber.Forest.d(activity + " onActivityStopped", new Object[0]);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Timber.Forest.d(activity + " onActivitySaveInstanceState", new Object[0]);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Timber.Forest.d(activity + " onActivityDestroyed", new Object[0]);
    }
}
