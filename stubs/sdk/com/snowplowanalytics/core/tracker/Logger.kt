// Stand-in for the Snowplow Android tracker's Logger: formatted messages to android.util.Log.
package com.snowplowanalytics.core.tracker

import android.util.Log

object Logger {
    @JvmStatic
    fun v(tag: String, format: String, vararg args: Any?) {
        Log.v(TAG + tag, format.format(*args))
    }

    @JvmStatic
    fun d(tag: String, format: String, vararg args: Any?) {
        Log.d(TAG + tag, format.format(*args))
    }

    @JvmStatic
    fun e(tag: String, format: String, vararg args: Any?) {
        Log.e(TAG + tag, format.format(*args))
    }

    private const val TAG = "Snowplow"
}
