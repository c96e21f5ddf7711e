package be.pellatix.streamz;

import be.pellatix.lfvp.download.presentation.DownloadsViewStateMakerKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.errorhandling.navigation.ErrorDataHandler;
import be.pellatix.streamz.components.navigation.StreamzNavigator;

/**
 * Groups the three navigation collaborators given to the constructor. Every field is final and is
 * never null-checked here.
 */
public final class StreamzMainActivityNavigator {
    public final StreamzNavigator streamzNavigator;

    public final ErrorDataHandler errorDataHandler;

    public final DownloadsViewStateMakerKt$$ExternalSyntheticLambda0 deeplinkNavigator;


    public StreamzMainActivityNavigator(StreamzNavigator streamzNavigator, ErrorDataHandler errorDataHandler, DownloadsViewStateMakerKt$$ExternalSyntheticLambda0 deeplinkNavigator) {
        this.streamzNavigator = streamzNavigator;
        this.errorDataHandler = errorDataHandler;
        this.deeplinkNavigator = deeplinkNavigator;
    }
}
