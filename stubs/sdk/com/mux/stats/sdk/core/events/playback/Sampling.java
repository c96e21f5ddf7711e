// Stand-in for the Mux analytics SDK's playback state events (see PlaybackEvent for the kind number).
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.model.PlayerData;

public class Sampling extends PlaybackEvent {
    public Sampling(PlayerData playerData) {
        super(playerData, 0);
    }

    public Sampling(PlayerData playerData, int kind) {
        super(playerData, kind);
    }

    public Sampling(PlayerData playerData, boolean unused, int kind) {
        super(playerData, kind);
    }
}
