// Stand-in for the Mux analytics SDK's ViewData (a key-value data section).
package com.mux.stats.sdk.core.model;

public class ViewData extends BaseQueryData {
    public ViewData() {
    }

    // The app passes 0 here (an optimizer-numbered constructor of the SDK).
    public ViewData(int unused) {
    }
}
