// Stand-in for the Mux analytics SDK's CorePlayer: an event bus per player, registered in Core.a.
package com.mux.stats.sdk.core;

import com.mux.stats.sdk.core.events.EventBus;

public class CorePlayer extends EventBus {
    private final Options options;

    public CorePlayer(Options options) {
        this.options = options;
    }

    public Options getOptions() {
        return options;
    }

    /** The player options the app builds from one number. */
    public static final class Options {
        public final int value;

        public Options(int value) {
            this.value = value;
        }
    }
}
