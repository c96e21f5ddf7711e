// Stand-in for the Mux analytics SDK's event listener (what an EventBus dispatches to).
package com.mux.stats.sdk.core.events;

public interface IEventListener {
    void handle(IEvent event);
}
