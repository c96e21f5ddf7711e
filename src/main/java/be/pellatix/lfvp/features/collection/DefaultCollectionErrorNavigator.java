/*
 * Holds one NavDeepLinkRequest in a public final field, which both constructors set the same way.
 */
package be.pellatix.lfvp.features.collection;

import androidx.navigation.NavDeepLinkRequest;

import be.pellatix.lfvp.features.downloads.DefaultDownloadsRedirectionErrorHandlerKt$$ExternalSyntheticLambda0;

public final class DefaultCollectionErrorNavigator {
    /**
     * Assigned once in the constructor and never checked, so a null request passed in is stored as
     * null.
     */
    public final NavDeepLinkRequest errorDataHandler;

    public DefaultCollectionErrorNavigator(NavDeepLinkRequest errorDataHandler) {
        this.errorDataHandler = errorDataHandler;
    }

    // The second parameter is not used.
    public DefaultCollectionErrorNavigator(NavDeepLinkRequest errorDataHandler,
            DefaultDownloadsRedirectionErrorHandlerKt$$ExternalSyntheticLambda0 lambda) {
        this.errorDataHandler = errorDataHandler;
    }
}
