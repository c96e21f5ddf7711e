// Stand-in for the Mux analytics SDK's CustomerData: the app's sections of a view. The app uses
// both the one-letter fields and the named accessors.
package com.mux.stats.sdk.core.model;

public class CustomerData {
    public CustomerPlayerData a;
    public CustomerVideoData b;
    public CustomerViewData c;
    public CustomerViewerData d;
    public CustomData e;

    public CustomerPlayerData getCustomerPlayerData() {
        return a;
    }

    public void setCustomerPlayerData(CustomerPlayerData data) {
        a = data;
    }

    public CustomerVideoData getCustomerVideoData() {
        return b;
    }

    public void setCustomerVideoData(CustomerVideoData data) {
        b = data;
    }

    public CustomerViewData getCustomerViewData() {
        return c;
    }

    public void setCustomerViewData(CustomerViewData data) {
        c = data;
    }

    public CustomerViewerData getCustomerViewerData() {
        return d;
    }

    public void setCustomerViewerData(CustomerViewerData data) {
        d = data;
    }

    public CustomData getCustomData() {
        return e;
    }

    public void setCustomData(CustomData data) {
        e = data;
    }
}
