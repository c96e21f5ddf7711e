/*
 * Sends HTTP GET requests to a list of URLs off the main thread and retries the ones that fail.
 * submitUrls hands the list to handleUrls, which starts an ImpressionAsyncTask on AsyncTask's
 * thread pool. Its doInBackground calls callUrls, which runs executeCall for each URL and keeps
 * only the failures. onPostExecute then passes those failures back to submitUrls with one fewer
 * attempt.
 */
package net.pellatix.popcorn.ads

import android.os.AsyncTask

import androidx.annotation.WorkerThread

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import net.pellatix.popcorn.logging.Logger

internal class ImpressionHelper(private val logger: Logger) {

    companion object {
        private const val TAG = "ImpressionHelper"
        private const val TIMEOUT_IN_MS = 5000
        private const val RETRY_COUNT = 3
    }

    private fun log(message: String) = logger.d(TAG, message)

    fun submitUrls(urls: List<String>, attempts: Int = RETRY_COUNT) {
        // An empty list or a count of zero ends the retry chain. With the default of 3, a URL that
        // keeps failing is called with attempts 3, 2 and 1, then dropped.
        if (urls.isNotEmpty() && attempts > 0) {
            handleUrls(urls, attempts)
        }
    }

    /**
     * A URL stays in the result unless executeCall returned true, so an exception caught by
     * runCatching also counts as a failure.
     */
    internal fun callUrls(vararg urls: String): List<String> = urls.mapNotNull { url ->
        var failedUrl: String? = url
        log("Trying to call $url")
        runCatching {
            if (executeCall(url)) {
                failedUrl = null
            }
        }

        failedUrl
    }.toList()

    /**
     * Attempts to call the provided [url], do NOT call this from the ui thread
     */
    @WorkerThread
    @Throws(IOException::class)
    internal fun executeCall(url: String): Boolean {
        var responseCode: Int
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = TIMEOUT_IN_MS
        connection.readTimeout = TIMEOUT_IN_MS
        connection.setRequestProperty(
            "Content-Type", "application/x-www-form-urlencoded"
        )
        connection.requestMethod = "GET"
        try {
            connection.connect()
            responseCode = connection.responseCode
        } finally {
            connection.disconnect()
        }
        // Only a 2xx code counts as success, so a redirect such as 302 leads to a retry.
        return (responseCode in 200..299)
    }

    internal fun handleUrls(urls: List<String>, attempts: Int) {
        ImpressionAsyncTask(attempts, this).executeOnExecutor(
            AsyncTask.THREAD_POOL_EXECUTOR,
            *urls.toTypedArray()
        )
    }

    class ImpressionAsyncTask(
        private val attempts: Int,
        private val helper: ImpressionHelper
    ) : AsyncTask<String, Void, List<String>>() {

        override fun doInBackground(vararg params: String): List<String> {
            helper.log("Calling ${params.joinToString()}, still $attempts attempts")
            val failedUrls = helper.callUrls(*params)
            helper.log("Finish calling ${params.joinToString()}, here are the failed ones : ${failedUrls.joinToString()}")

            return failedUrls
        }

        /**
         * This resubmits only if at least one URL failed, which starts a new task with attempts
         * lowered by one.
         */
        override fun onPostExecute(result: List<String>) {
            super.onPostExecute(result)
            if (result.isNotEmpty()) {
                helper.submitUrls(result, attempts - 1)
            }
        }
    }
}
