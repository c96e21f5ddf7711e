// Stand-in for the Mux analytics SDK's BandwidthMetricData (a key-value data section).
package com.mux.stats.sdk.core.model;

public class BandwidthMetricData extends BaseQueryData {
}
