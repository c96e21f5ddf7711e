package be.pellatix.lfvp.common.domain.logging;

import kotlin.NoWhenBranchMatchedException;

import net.pellatix.popcorn.logging.Logger;

import timber.log.Timber;

/**
 * A Popcorn {@link Logger} that forwards to Timber.
 */
public final class LfvpPopcornLogger implements Logger {

    public static final LfvpPopcornLogger INSTANCE = new LfvpPopcornLogger();

    @Override
    public void log(Level level, String tag, String message, Throwable throwable) {
        // Timber applies this tag to the next log call only, so it must be set immediately before
        // the call below.
        Timber.Forest.tag(tag);
        switch (level) {
            case VERBOSE:
                if (throwable != null) Timber.Forest.v(throwable, message);
                else Timber.Forest.v(message);
                break;
            case DEBUG:
                if (throwable != null) Timber.Forest.d(throwable, message);
                else Timber.Forest.d(message);
                break;
            case INFO:
                if (throwable != null) Timber.Forest.i(throwable, message);
                else Timber.Forest.i(message);
                break;
            // Without a throwable, warnings and errors are wrapped in a new Exception so a stack
            // trace is recorded, with the caller's location in its message.
            case WARNING:
                if (throwable != null) Timber.Forest.w(throwable, message);
                else Timber.Forest.w(new Exception(withLocation(callerElement(), message)));
                break;
            case ERROR:
                if (throwable != null) Timber.Forest.e(throwable, message);
                else Timber.Forest.e(new Exception(withLocation(callerElement(), message)));
                break;
            default:
                // Reached only for a Level constant that the cases above do not handle.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the stack frame of the code that called the method invoking this one, or null.
     */
    private static StackTraceElement callerElement() {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        // Frame 0 is this method, frame 1 is log, frame 2 is whoever called log. This holds only
        // while callerElement is called directly from log.
        return stackTrace.length > 2 ? stackTrace[2] : null;
    }

    /**
     * Prefixes the message with the caller's file and line, or appends the current time when the
     * caller is unknown.
     */
    private static String withLocation(StackTraceElement element, String message) {
        if (element != null) {
            return element.getFileName() + ":" + element.getLineNumber() + " - " + message;
        }
        return message + " - " + System.currentTimeMillis();
    }
}
