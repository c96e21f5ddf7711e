// Stand-in for the Mux analytics SDK's VideoData (a key-value data section).
package com.mux.stats.sdk.core.model;

public class VideoData extends BaseQueryData {
}
