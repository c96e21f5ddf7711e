/*
 * Wraps a single listener object given to the constructor and keeps it in the final field f$0; the
 * class declares no methods of its own.
 */
package be.pellatix.lfvp.common.navigation;

import be.pellatix.lfvp.features.downloads.DefaultDownloadsRedirectionErrorHandlerKt$$ExternalSyntheticLambda0;

public final class ChromeCastButtonDestinationChangeListenerKt$$ExternalSyntheticLambda0 {
    public final DefaultDownloadsRedirectionErrorHandlerKt$$ExternalSyntheticLambda0 f$0;

    public ChromeCastButtonDestinationChangeListenerKt$$ExternalSyntheticLambda0(
            DefaultDownloadsRedirectionErrorHandlerKt$$ExternalSyntheticLambda0 listener
    ) {
        this.f$0 = listener;
    }
}
