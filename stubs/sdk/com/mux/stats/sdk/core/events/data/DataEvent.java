// Stand-in for the Mux analytics SDK's DataEvent: carries changed data sections. The app uses both
// the one-letter fields and the named accessors.
package com.mux.stats.sdk.core.events.data;

import com.mux.stats.sdk.core.events.IEvent;
import com.mux.stats.sdk.core.model.CustomData;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.core.model.CustomerViewData;
import com.mux.stats.sdk.core.model.CustomerViewerData;
import com.mux.stats.sdk.core.model.VideoData;

public class DataEvent implements IEvent {
    public VideoData c;
    public CustomerVideoData d;
    public CustomerViewData e;
    public CustomerPlayerData f;
    public CustomerViewerData g;
    public CustomData h;

    public DataEvent() {
    }

    // The app passes 0 here (an optimizer-numbered constructor of the SDK).
    public DataEvent(int unused) {
    }

    @Override
    public String getType() {
        return "data";
    }

    public CustomerVideoData getCustomerVideoData() {
        return d;
    }

    public void setCustomerVideoData(CustomerVideoData data) {
        d = data;
    }

    public CustomerViewData getCustomerViewData() {
        return e;
    }

    public void setCustomerViewData(CustomerViewData data) {
        e = data;
    }

    public CustomerPlayerData getCustomerPlayerData() {
        return f;
    }

    public void setCustomerPlayerData(CustomerPlayerData data) {
        f = data;
    }

    public CustomerViewerData getCustomerViewerData() {
        return g;
    }

    public void setCustomerViewerData(CustomerViewerData data) {
        g = data;
    }

    public CustomData getCustomData() {
        return h;
    }

    public void setCustomData(CustomData data) {
        h = data;
    }
}
