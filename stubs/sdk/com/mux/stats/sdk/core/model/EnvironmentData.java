// Stand-in for the Mux analytics SDK's EnvironmentData (a key-value data section).
package com.mux.stats.sdk.core.model;

public class EnvironmentData extends BaseQueryData {
}
