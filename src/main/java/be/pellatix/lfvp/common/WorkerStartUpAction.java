package be.pellatix.lfvp.common;

import androidx.work.Configuration;
import androidx.work.DelegatingWorkerFactory;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;

import be.pellatix.lfvp.common.presentation.startupaction.StartupAction;
import be.pellatix.streamz.StreamzApplication;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

// Initializes WorkManager with the given worker factories; the process lifecycle observers that R8 merged into this class are LifecycleObserverStartUpAction.
public final class WorkerStartUpAction implements StartupAction {
    public final List<? extends WorkerFactory> delegatingWorkerFactories;

    public WorkerStartUpAction(List<? extends WorkerFactory> delegatingWorkerFactories) {
        this.delegatingWorkerFactories = delegatingWorkerFactories;
    }

    @Override
    public final void onApplicationCreated(StreamzApplication streamzApplication) {
        DelegatingWorkerFactory delegatingWorkerFactory = new DelegatingWorkerFactory();
        // Factories are added in list order. DelegatingWorkerFactory uses the first one
        // that returns a non-null worker, so earlier entries win.
        Iterator<? extends WorkerFactory> it = this.delegatingWorkerFactories.iterator();
        while (it.hasNext()) {
            delegatingWorkerFactory.addFactory(it.next());
        }
        // WorkManager is set up here from this configuration, so this must run at
        // most once per process.
        WorkManager.initialize(streamzApplication, new Configuration.Builder()
                .setExecutor(ExecutorsKt.asExecutor(Dispatchers.getDefault()))
                .setWorkerFactory(delegatingWorkerFactory)
                .build());
    }
}
