// Stand-in for the Mux analytics SDK's RequestCompleted event (completed media request).
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.model.PlayerData;

public class RequestCompleted extends PlaybackEvent {
    public RequestCompleted(PlayerData playerData, int kind) {
        super(playerData, kind);
    }
}
