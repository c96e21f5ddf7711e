// Stand-in for the Mux analytics SDK's playback event base: the player, view and bandwidth data an
// event carries. The app builds events with a number picking the kind (the SDK's event classes
// were merged and numbered by the optimizer); the stand-in keeps that number as the kind.
package com.mux.stats.sdk.core.events.playback;

import com.mux.stats.sdk.core.events.IEvent;
import com.mux.stats.sdk.core.model.BandwidthMetricData;
import com.mux.stats.sdk.core.model.PlayerData;
import com.mux.stats.sdk.core.model.ViewData;

public class PlaybackEvent implements IEvent {
    private final PlayerData playerData;
    private final int kind;
    private ViewData viewData;
    private BandwidthMetricData bandwidthMetricData;

    public PlaybackEvent(PlayerData playerData, int kind) {
        this.playerData = playerData;
        this.kind = kind;
    }

    @Override
    public String getType() {
        return getClass().getSimpleName() + "/" + kind;
    }

    public int getKind() {
        return kind;
    }

    public PlayerData getPlayerData() {
        return playerData;
    }

    public ViewData getViewData() {
        return viewData;
    }

    public void setViewData(ViewData viewData) {
        this.viewData = viewData;
    }

    public BandwidthMetricData getBandwidthMetricData() {
        return bandwidthMetricData;
    }

    public void setBandwidthMetricData(BandwidthMetricData bandwidthMetricData) {
        this.bandwidthMetricData = bandwidthMetricData;
    }
}
