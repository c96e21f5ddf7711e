/*
 * Holds a coroutine Job tied to a scope; stop() cancels any current job, clears it and sets a
 * volatile flag that marks the listener as stopped for good.
 */
package be.pellatix.lfvp.detail.presentation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class UserIdleListener {

    public Job job;
    public volatile boolean isPermanentlyStopped = false;
    public final CoroutineScope scope;

    public UserIdleListener(CoroutineScope scope) {
        this.scope = scope;
    }

    public final void stop() {
        Job job = this.job;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.job = null;
        isPermanentlyStopped = true;
    }
}
