// Stand-in for the Mux analytics SDK's network request type (MuxStats.w). The stand-in sends
// nothing, so it calls no member of it.
package com.mux.stats.sdk.muxstats;

public interface INetworkRequest {
    interface IMuxNetworkRequestsCompletion {
        void onComplete(boolean success);
    }
}
