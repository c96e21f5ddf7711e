package be.pellatix.streamz.components.navigation;

import androidx.navigation.NavDeepLinkRequest;

import coil3.request.AndroidRequestService;

import io.ktor.events.Events;

/**
 * Only holds its three collaborators for callers. This class itself never uses them.
 */
public final class StreamzVideoPlayerNavigator {
    public final NavDeepLinkRequest errorDataHandler;
    public final AndroidRequestService navigator;
    public final Events streamzInternalDeeplinkHelper;

    public StreamzVideoPlayerNavigator(AndroidRequestService navigator, NavDeepLinkRequest errorDataHandler, Events streamzInternalDeeplinkHelper) {
        this.navigator = navigator;
        this.errorDataHandler = errorDataHandler;
        this.streamzInternalDeeplinkHelper = streamzInternalDeeplinkHelper;
    }
}
