package net.pellatix.popcorn.logging

/**
 * A 'Timber' implementation of the [Logger].
 */
class LogTree : Logger {
    /**
     * A set, so planting the same logger twice still delivers each message to it once.
     */
    private val loggers = mutableSetOf<Logger>()

    /**
     * Add a new logging tree.
     */
    fun plant(logger: Logger) {
        loggers += logger
    }

    /**
     * Remove a planted tree.
     */
    fun remove(logger: Logger) {
        loggers -= logger
    }

    override fun log(level: Logger.Level, tag: String, message: String, tr: Throwable?) {
        // Fans each message out to every planted logger, in planting order.
        loggers.forEach { it.log(level, tag, message, tr) }
    }
}
