package be.pellatix.lfvp.common.presentation.startupaction;

import be.pellatix.lfvp.videoplayer.util.MediaDrmReleaseTimeoutCrashFix$$ExternalSyntheticLambda0;
import be.pellatix.streamz.StreamzApplication;

public final class MediaDrmReleaseTimeoutCrashFixStartupAction implements StartupAction {

    public static final MediaDrmReleaseTimeoutCrashFixStartupAction INSTANCE = new MediaDrmReleaseTimeoutCrashFixStartupAction();

    @Override
    public void onApplicationCreated(StreamzApplication application) {
        // Read before replacing, so the wrapper is given the previous handler, which is null when
        // none was set.
        Thread.UncaughtExceptionHandler originalHandler = Thread.getDefaultUncaughtExceptionHandler();

        MediaDrmReleaseTimeoutCrashFix$$ExternalSyntheticLambda0 lambda =
                new MediaDrmReleaseTimeoutCrashFix$$ExternalSyntheticLambda0(originalHandler);
        Thread.setDefaultUncaughtExceptionHandler(lambda);
    }

}
