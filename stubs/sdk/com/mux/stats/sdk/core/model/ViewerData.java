// Stand-in for the Mux analytics SDK's ViewerData (a key-value data section).
package com.mux.stats.sdk.core.model;

public class ViewerData extends BaseQueryData {
}
