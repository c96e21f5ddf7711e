/*
 * At application creation, each given observer is added to the lifecycle of the whole process, in
 * list order, rather than to that of any one activity.
 */
package be.pellatix.lfvp.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import be.pellatix.lfvp.common.presentation.startupaction.StartupAction;
import be.pellatix.streamz.StreamzApplication;

import java.util.List;

// Registers the list as process lifecycle observers.
public final class LifecycleObserverStartUpAction implements StartupAction {
    public final List<? extends LifecycleObserver> lifecycleObservers;

    public LifecycleObserverStartUpAction(List<? extends LifecycleObserver> lifecycleObservers) {
        this.lifecycleObservers = lifecycleObservers;
    }

    @Override
    public final void onApplicationCreated(StreamzApplication streamzApplication) {
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        for (LifecycleObserver observer : this.lifecycleObservers) {
            // An observer added after the process has started still receives the events up to the
            // lifecycle's current state.
            lifecycle.addObserver(observer);
        }
    }
}
