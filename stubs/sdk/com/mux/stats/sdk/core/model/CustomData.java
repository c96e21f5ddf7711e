// Stand-in for the Mux analytics SDK's CustomData (a key-value data section).
package com.mux.stats.sdk.core.model;

public class CustomData extends BaseQueryData {
}
