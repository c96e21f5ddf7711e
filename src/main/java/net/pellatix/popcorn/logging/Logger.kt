/*
 * Each level shortcut forwards to log with its own Level and a throwable that defaults to null, so
 * an implementation only decides how to write one entry.
 */
package net.pellatix.popcorn.logging

/**
 * The player library's logging interface; implementations only write [log].
 */
interface Logger {

    /**
     * Declared from VERBOSE to ERROR, so ordinal comparisons follow that order.
     */
    enum class Level { VERBOSE, DEBUG, INFO, WARNING, ERROR }

    fun log(level: Level, tag: String, message: String, tr: Throwable? = null)

    fun v(tag: String, message: String, tr: Throwable? = null) = log(Level.VERBOSE, tag, message, tr)

    fun d(tag: String, message: String, tr: Throwable? = null) = log(Level.DEBUG, tag, message, tr)

    fun i(tag: String, message: String, tr: Throwable? = null) = log(Level.INFO, tag, message, tr)

    fun w(tag: String, message: String, tr: Throwable? = null) = log(Level.WARNING, tag, message, tr)

    fun e(tag: String, message: String, tr: Throwable? = null) = log(Level.ERROR, tag, message, tr)
}
