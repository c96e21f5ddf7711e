/*
 * Writes log lines under one fixed tag, with one method per level that returns early unless
 * Log.isLoggable allows that level for the tag.
 */
package be.pellatix.tracking.base

import android.util.Log

object Logger {
    /**
     * With no log property set for this tag, isLoggable allows INFO and above, so v and d output
     * stays hidden.
     */
    private const val tag = "DPGTrackingSDK"

    fun v(message: String, throwable: Throwable? = null) {
        if(!Log.isLoggable(tag, Log.VERBOSE)) return
        Log.v(tag, message, throwable)
    }

    fun i(message: String, throwable: Throwable? = null) {
        if(!Log.isLoggable(tag,Log.INFO)) return
        Log.i(tag, message, throwable)
    }

    fun d(message: String, throwable: Throwable? = null) {
        if(!Log.isLoggable(tag,Log.DEBUG)) return
        Log.d(tag, message, throwable)
    }

    fun w(message: String, throwable: Throwable? = null) {
        if(!Log.isLoggable(tag,Log.WARN)) return
        Log.w(tag, message, throwable)
    }

    fun e(message: String, throwable: Throwable? = null) {
        if(!Log.isLoggable(tag,Log.ERROR)) return
        Log.e(tag, message, throwable)
    }

}
