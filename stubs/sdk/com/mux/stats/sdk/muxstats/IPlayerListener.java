// Stand-in for the Mux analytics SDK's IPlayerListener: player state the SDK reads.
package com.mux.stats.sdk.muxstats;

public interface IPlayerListener {
    long getCurrentPosition();

    String getMimeType();

    Long getPlayerManifestNewestTime();

    Long getPlayerProgramTime();

    int getPlayerViewHeight();

    int getPlayerViewWidth();

    Integer getSourceAdvertisedBitrate();

    Float getSourceAdvertisedFramerate();

    String getSourceCodec();

    Long getSourceDuration();

    Integer getSourceHeight();

    Integer getSourceWidth();

    Long getVideoHoldback();

    Long getVideoPartHoldback();

    Long getVideoPartTargetDuration();

    Long getVideoTargetDuration();

    boolean isBuffering();

    boolean isPaused();
}
