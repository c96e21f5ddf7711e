package be.pellatix.lfvp.common.presentation.startupaction;

import be.pellatix.streamz.StreamzApplication;

import java.util.concurrent.TimeoutException;

import timber.log.Timber;

public final class MediaDrmReleaseTimeoutCrashFixStartupAction implements StartupAction {

    public static final MediaDrmReleaseTimeoutCrashFixStartupAction INSTANCE = new MediaDrmReleaseTimeoutCrashFixStartupAction();

    @Override
    public void onApplicationCreated(StreamzApplication application) {
        // Read before replacing, so the wrapper is given the previous handler, which is null when
        // none was set.
        Thread.UncaughtExceptionHandler originalHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            // The finalizer watchdog ends the process when releasing a MediaDrm outlives its
            // timeout; only that crash is dropped, everything else goes to the original handler.
            String message = throwable.getMessage();
            if (throwable instanceof TimeoutException && message != null && message.contains("MediaDrm")) {
                Timber.Forest.w(throwable, "Ignored MediaDrm release timeout");
                return;
            }
            if (originalHandler != null) {
                originalHandler.uncaughtException(thread, throwable);
            }
        });
    }

}
