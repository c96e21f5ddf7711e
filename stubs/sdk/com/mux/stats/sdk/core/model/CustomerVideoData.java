// Stand-in for the Mux analytics SDK's CustomerVideoData (a key-value data section).
package com.mux.stats.sdk.core.model;

public class CustomerVideoData extends BaseQueryData {
}
