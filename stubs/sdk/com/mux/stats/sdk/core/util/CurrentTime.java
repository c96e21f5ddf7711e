// Stand-in for the Mux analytics SDK's CurrentTime clock (wall-clock milliseconds).
package com.mux.stats.sdk.core.util;

public class CurrentTime {
    public long now() {
        return System.currentTimeMillis();
    }
}
