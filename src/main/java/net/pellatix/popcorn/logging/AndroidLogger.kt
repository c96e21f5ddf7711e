/*
 * Forwards each log call to android.util.Log, choosing the method by level and passing along the
 * throwable, which may be null.
 */
package net.pellatix.popcorn.logging

import android.util.Log

object AndroidLogger : Logger {

    override fun log(level: Logger.Level, tag: String, message: String, tr: Throwable?) {
        when (level) {
            Logger.Level.VERBOSE -> Log.v(tag, message, tr)
            Logger.Level.DEBUG -> Log.d(tag, message, tr)
            Logger.Level.INFO -> Log.i(tag, message, tr)
            Logger.Level.WARNING -> Log.w(tag, message, tr)
            Logger.Level.ERROR -> Log.e(tag, message, tr)
        }
    }
}
