// Stand-in for the Mux analytics SDK's TimeUpdateEvent event (playhead time update).
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.model.PlayerData;

public class TimeUpdateEvent extends PlaybackEvent {
    public TimeUpdateEvent(PlayerData playerData, int kind) {
        super(playerData, kind);
    }
}
