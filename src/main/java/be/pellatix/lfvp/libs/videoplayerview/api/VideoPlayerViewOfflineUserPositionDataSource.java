package be.pellatix.lfvp.libs.videoplayerview.api;

/**
 * It declares no methods, so implementers take on no contract from it.
 */
public interface VideoPlayerViewOfflineUserPositionDataSource {
}
