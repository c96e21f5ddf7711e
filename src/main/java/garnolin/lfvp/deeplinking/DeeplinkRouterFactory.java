package garnolin.lfvp.deeplinking;

import kotlin.time.InstantParseResult$Failure;

/**
 * Holds the shared matcher route handlers use to extract asset ids.
 */
public abstract class DeeplinkRouterFactory {
    public static final InstantParseResult$Failure assetIdMatcher = new InstantParseResult$Failure();
}
