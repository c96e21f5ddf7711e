package be.pellatix.lfvp.common

/**
 * The frame that calls this, so a log line can name its file and line. Inline, so frame 0 is the
 * caller's own frame; null when the VM gives no stack.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun stackTraceElement(): StackTraceElement? = Throwable().stackTrace.getOrNull(0)
