// Stand-in for the Mux analytics SDK's IEvent.
package com.mux.stats.sdk.core.events;

public interface IEvent {
    String getType();
}
