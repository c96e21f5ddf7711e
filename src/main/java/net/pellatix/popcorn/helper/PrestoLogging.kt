package net.pellatix.popcorn.helper

import android.util.Log

/**
 * Warnings of the helper models, written to the Android log.
 */
class PrestoLogging private constructor() {

    fun warning(message: String) {
        Log.w(TAG, message)
    }

    companion object {
        private const val TAG = "PrestoLogging"

        @JvmStatic
        val instance: PrestoLogging = PrestoLogging()
    }
}
