// Stand-in for the Mux analytics SDK's EventBus: dispatches each event to its listeners in order.
package com.mux.stats.sdk.core.events;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private final CopyOnWriteArrayList<IEventListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(IEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(IEventListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(IEvent event) {
        for (IEventListener listener : listeners) {
            listener.handle(event);
        }
    }
}
