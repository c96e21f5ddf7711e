// Stand-in for the Mux analytics SDK's PlayerData (a key-value data section).
package com.mux.stats.sdk.core.model;

public class PlayerData extends BaseQueryData {
    public PlayerData() {
    }

    // The app passes 0 here (an optimizer-numbered constructor of the SDK).
    public PlayerData(int unused) {
    }

    public void setPlayerPlayheadTime(Long playheadTime) {
        put("playerPlayheadTime", playheadTime == null ? null : playheadTime.toString());
    }

    public Long getPlayerPlayheadTime() {
        String value = get("playerPlayheadTime");
        return value == null ? null : Long.valueOf(value);
    }
}
