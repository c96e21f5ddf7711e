// Stand-in for the Mux analytics SDK's ad playback events (see PlaybackEvent for the kind number).
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.model.PlayerData;

public class AdPlayEvent extends PlaybackEvent {
    public AdPlayEvent(PlayerData playerData, boolean unused, int kind) {
        super(playerData, kind);
    }
}
