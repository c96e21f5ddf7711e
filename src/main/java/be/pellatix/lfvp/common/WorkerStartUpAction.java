package be.pellatix.lfvp.common;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;
import androidx.work.DelegatingWorkerFactory;
import androidx.work.WorkerFactory;
import androidx.work.impl.WorkManagerImpl;

import be.pellatix.lfvp.common.presentation.startupaction.StartupAction;
import be.pellatix.streamz.StreamzApplication;

import io.ktor.utils.io.WriterJob;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.builders.ListBuilder;

import kotlinx.coroutines.JobKt;

// classId 0 initializes WorkManager with the given worker factories; any other id registers the list as process lifecycle observers.
public final class WorkerStartUpAction implements StartupAction {
    public final int classId;
    public final List<? extends Object> delegatingWorkerFactories;

    /**
     * i becomes classId, which picks the behaviour in onApplicationCreated. The list is stored as
     * given in either case.
     */
    public WorkerStartUpAction(ListBuilder delegatingWorkerFactories, int i) {
        this.classId = i;
        switch (i) {
            case 1:
                this.delegatingWorkerFactories = delegatingWorkerFactories;
                return;
            default:
                this.delegatingWorkerFactories = delegatingWorkerFactories;
                return;
        }
    }

    @Override
    public final void onApplicationCreated(StreamzApplication streamzApplication) {
        switch (this.classId) {
            case 0:
                WriterJob writerJob = new WriterJob();
                writerJob.channel = JobKt.asExecutor(AndroidBase64.$$INSTANCE.getDefault());
                DelegatingWorkerFactory delegatingWorkerFactory = new DelegatingWorkerFactory();
                // Factories are added in list order. DelegatingWorkerFactory uses the first one
                // that returns a non-null worker, so earlier entries win.
                Iterator it = this.delegatingWorkerFactories.iterator();
                while (it.hasNext()) {
                    // For classId 0, every element must be a WorkerFactory, or this cast throws.
                    WorkerFactory workerFactory = (WorkerFactory) it.next();
                    delegatingWorkerFactory.factories.add(workerFactory);
                }
                writerJob.job = delegatingWorkerFactory;
                // WorkManager is set up here from this configuration, so this branch must run at
                // most once per process.
                WorkManagerImpl.initialize(streamzApplication, new Configuration(writerJob));
                return;
            default:
                // Observers attach to the process-wide lifecycle, so they follow the whole app
                // moving to foreground and background, not any single activity.
                LifecycleRegistry lifecycle = ProcessLifecycleOwner.newInstance.registry;
                Iterator it2 = this.delegatingWorkerFactories.iterator();
                while (it2.hasNext()) {
                    // For other ids, every element must be a LifecycleObserver, or this cast
                    // throws.
                    lifecycle.addObserver((LifecycleObserver) it2.next());
                }
                return;
        }
    }
}
