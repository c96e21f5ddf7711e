// Stand-in for the Mux analytics SDK's CustomerViewData (a key-value data section).
package com.mux.stats.sdk.core.model;

public class CustomerViewData extends BaseQueryData {
}
