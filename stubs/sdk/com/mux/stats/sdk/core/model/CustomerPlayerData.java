// Stand-in for the Mux analytics SDK's CustomerPlayerData (a key-value data section).
package com.mux.stats.sdk.core.model;

public class CustomerPlayerData extends BaseQueryData {
}
