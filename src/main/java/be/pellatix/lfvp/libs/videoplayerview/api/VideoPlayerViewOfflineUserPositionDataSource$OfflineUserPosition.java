package be.pellatix.lfvp.libs.videoplayerview.api;

/**
 * UserPosition used for offline purposes
 */
public final class VideoPlayerViewOfflineUserPositionDataSource$OfflineUserPosition {
   /**
    * Whole seconds. Nothing ties it to assetDurationInSeconds, so it may exceed the duration or be
    * negative.
    */
   public final int userPositionInSeconds;

    public final int assetDurationInSeconds;

   public VideoPlayerViewOfflineUserPositionDataSource$OfflineUserPosition(int userPositionInSeconds,
           int assetDurationInSeconds) {
      this.userPositionInSeconds = userPositionInSeconds;
      this.assetDurationInSeconds = assetDurationInSeconds;
   }

    public final int getUserPositionInSeconds() {
        return userPositionInSeconds;
    }

    public final int getAssetDurationInSeconds() {
        return assetDurationInSeconds;
    }

    /**
     * Value equality on both fields, kept consistent with hashCode.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoPlayerViewOfflineUserPositionDataSource$OfflineUserPosition)) return false;

        VideoPlayerViewOfflineUserPositionDataSource$OfflineUserPosition that =
                (VideoPlayerViewOfflineUserPositionDataSource$OfflineUserPosition) obj;

        if (userPositionInSeconds != that.userPositionInSeconds) return false;
        return assetDurationInSeconds == that.assetDurationInSeconds;
    }

    @Override
    public final int hashCode() {
        int result = userPositionInSeconds;
        // For example, position 30 and duration 100 hash to 31 * 30 + 100 = 1030.
        result = 31 * result + assetDurationInSeconds;
        return result;
    }

    @Override
    public final String toString() {
        return "OfflineUserPosition(" +
                "userPositionInSeconds=" + userPositionInSeconds +
                ", assetDurationInSeconds=" + assetDurationInSeconds +
                ")";
    }
}
