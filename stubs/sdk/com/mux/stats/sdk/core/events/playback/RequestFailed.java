// Stand-in for the Mux analytics SDK's RequestFailed event (failed media request).
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.model.PlayerData;

public class RequestFailed extends PlaybackEvent {
    public RequestFailed(PlayerData playerData, int kind) {
        super(playerData, kind);
    }
}
