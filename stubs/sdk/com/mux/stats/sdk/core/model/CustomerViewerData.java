// Stand-in for the Mux analytics SDK's CustomerViewerData (a key-value data section).
package com.mux.stats.sdk.core.model;

public class CustomerViewerData extends BaseQueryData {
}
