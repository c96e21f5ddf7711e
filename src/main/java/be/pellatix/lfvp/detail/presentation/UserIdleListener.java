package be.pellatix.lfvp.detail.presentation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.StandaloneCoroutine;

/**
 * Holds the coroutine for idle tracking in the given scope. Once stop() runs, the listener stays
 * stopped for good.
 */
public final class UserIdleListener {

    public StandaloneCoroutine job;
    /**
     * Volatile, so other threads see the stop.
     */
    public volatile boolean isPermanentlyStopped = false;
    public final CoroutineScope scope;

    public UserIdleListener(CoroutineScope scope) {
        this.scope = scope;
    }

    /**
     * Without a job this only sets the flag. Repeated calls change nothing more.
     */
    public final void stop() {
        JobSupport job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        this.job = null;
        isPermanentlyStopped = true;
    }
}
