/*
 * Writes one Timber debug line for each fragment lifecycle callback that a FragmentManager
 * delivers. Each line is the fragment's toString followed by the callback name. The class holds no
 * fields, so the single shared INSTANCE can serve every caller. Every override ignores its
 * manager, context, bundle and view arguments and only logs, so it never changes fragment state.
 */
package be.pellatix.lfvp.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;


import timber.log.Timber;

public final class LogUserActivity$AllFragmentLifecycleChanges extends FragmentManager.FragmentLifecycleCallbacks {
    /**
     * Shared instance, which works because the callbacks keep no per-manager or per-fragment
     * state.
     */
    public static final LogUserActivity$AllFragmentLifecycleChanges INSTANCE = new LogUserActivity$AllFragmentLifecycleChanges();

    @Override
    public final void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment, Context context) {
        // The empty Object array means no format arguments go with the message.
        Timber.Forest.d(fragment + " onFragmentAttached", new Object[0]);
    }

    @Override
    public final void onFragmentCreated(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        Timber.Forest.d(fragment + " onFragmentCreated", new Object[0]);
    }

    @Override
    public final void onFragmentDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        Timber.Forest.d(fragment + " onFragmentDestroyed", new Object[0]);
    }

    @Override
    public final void onFragmentDetached(FragmentManager fragmentManager, Fragment fragment) {
        Timber.Forest.d(fragment + " onFragmentDetached", new Object[0]);
    }

    @Override
    public final void onFragmentPaused(FragmentManager fragmentManager, Fragment fragment) {
        Timber.Forest.d(fragment + " onFragmentPaused", new Object[0]);
    }

    @Override
    public final void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
        Timber.Forest.d(fragment + " onFragmentResumed", new Object[0]);
    }

    @Override
    public final void onFragmentSaveInstanceState(FragmentManager fragmentManager, Fragment fragment, Bundle bundle) {
        // The outgoing state bundle is only received here; nothing is written into it.
        Timber.Forest.d(fragment + " onFragmentSaveInstanceState", new Object[0]);
    }

    @Override
    public final void onFragmentStarted(FragmentManager fragmentManager, Fragment fragment) {
        Timber.Forest.d(fragment + " onFragmentStarted", new Object[0]);
    }

    @Override
    public final void onFragmentStopped(FragmentManager fragmentManager, Fragment fragment) {
        Timber.Forest.d(fragment + " onFragmentStopped", new Object[0]);
    }

    @Override
    public final void onFragmentViewCreated(FragmentManager fragmentManager, Fragment fragment, View view, Bundle bundle) {
        // The created view and saved-state bundle are not read, so only the event itself is
        // logged.
        Timber.Forest.d(fragment + " onFragmentViewCreated", new Object[0]);
    }

    @Override
    public final void onFragmentViewDestroyed(FragmentManager fragmentManager, Fragment fragment) {
        Timber.Forest.d(fragment + " onFragmentViewDestroyed", new Object[0]);
    }
}
