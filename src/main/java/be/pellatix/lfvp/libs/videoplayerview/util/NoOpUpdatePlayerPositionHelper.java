/*
 * Stateless singleton UpdatePlayerPositionHelper whose cleanUp does nothing, for callers that need
 * a helper but have no position work.
 */
package be.pellatix.lfvp.libs.videoplayerview.util;

public final class NoOpUpdatePlayerPositionHelper implements UpdatePlayerPositionHelper {
    public static final NoOpUpdatePlayerPositionHelper INSTANCE = new NoOpUpdatePlayerPositionHelper();

    @Override
    public void cleanUp() {
    }
}
