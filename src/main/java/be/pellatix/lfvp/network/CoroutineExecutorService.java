/*
 * Adapts the coroutine IO dispatcher to the ExecutorService interface, so code that needs an
 * executor service, such as an OkHttp dispatcher, runs its tasks there. AbstractExecutorService
 * builds submit and invokeAll on top of execute.
 */
package be.pellatix.lfvp.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

/**
 * Forwards work to the coroutine IO dispatcher; the lifecycle methods do nothing.
 */
public final class CoroutineExecutorService extends AbstractExecutorService {
    public final Executor coroutineExecutor = ExecutorsKt.asExecutor(Dispatchers.getIO());

    public CoroutineExecutorService() {}

    @Override
    public final void execute(Runnable runnable) {
        // Tasks are never rejected, since isShutdown always reports false.
        coroutineExecutor.execute(runnable);
    }

    @Override
    public final boolean isShutdown() { return false; }

    @Override
    public final boolean isTerminated() { return false; }

    @Override
    public final void shutdown() {}

    @Override
    public final List shutdownNow() {
        // Always a new empty list, so callers never get pending tasks back.
        return new ArrayList<>();
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) {
        return false;
    }
}
