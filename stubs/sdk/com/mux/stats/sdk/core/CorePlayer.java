// Stand-in for the Mux analytics SDK's CorePlayer: an event bus per player, registered in Core.a.
package com.mux.stats.sdk.core;

import com.mux.stats.sdk.core.events.EventBus;

public class CorePlayer extends EventBus {
    private final Object options;

    public CorePlayer(Object options) {
        this.options = options;
    }

    public Object getOptions() {
        return options;
    }
}
