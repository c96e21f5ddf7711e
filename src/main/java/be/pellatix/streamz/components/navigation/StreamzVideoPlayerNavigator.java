/*
 * Bundles the navigator, the error data handler and the internal deeplink helper given at
 * construction into final public fields. No behaviour is defined on top of them here.
 */
package be.pellatix.streamz.components.navigation;

import be.pellatix.lfvp.errorhandling.navigation.ErrorDataHandler;

public final class StreamzVideoPlayerNavigator {
    public final ErrorDataHandler errorDataHandler;
    public final StreamzNavigator navigator;
    public final StreamzInternalDeeplinkHelper streamzInternalDeeplinkHelper;

    public StreamzVideoPlayerNavigator(StreamzNavigator navigator, ErrorDataHandler errorDataHandler, StreamzInternalDeeplinkHelper streamzInternalDeeplinkHelper) {
        this.navigator = navigator;
        this.errorDataHandler = errorDataHandler;
        this.streamzInternalDeeplinkHelper = streamzInternalDeeplinkHelper;
    }
}
