package be.pellatix.streamz;

import androidx.navigation.NavDeepLinkRequest;

import be.pellatix.lfvp.download.presentation.DownloadsViewStateMakerKt$$ExternalSyntheticLambda0;

import coil3.request.AndroidRequestService;

/**
 * Groups the three navigation collaborators given to the constructor. Every field is final and is
 * never null-checked here.
 */
public final class StreamzMainActivityNavigator {
    public final AndroidRequestService streamzNavigator;

    public final NavDeepLinkRequest errorDataHandler;

    public final DownloadsViewStateMakerKt$$ExternalSyntheticLambda0 deeplinkNavigator;


    public StreamzMainActivityNavigator(AndroidRequestService streamzNavigator, NavDeepLinkRequest errorDataHandler, DownloadsViewStateMakerKt$$ExternalSyntheticLambda0 deeplinkNavigator) {
        this.streamzNavigator = streamzNavigator;
        this.errorDataHandler = errorDataHandler;
        this.deeplinkNavigator = deeplinkNavigator;
    }
}
