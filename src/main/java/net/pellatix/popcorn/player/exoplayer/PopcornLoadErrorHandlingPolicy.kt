/*
 * Decides how media loads that fail are handled: which errors may switch to another location or
 * track, how long the failing choice stays excluded, and how long to wait before retrying.
 * Fallback and 404-style errors are also reported through onRetryMechanismTriggered, posted to a
 * handler so the callback never runs on the loading thread.
 */
package net.pellatix.popcorn.player.exoplayer

import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.Loader
import net.pellatix.popcorn.player.exoplayer.util.isCausedBy
import net.pellatix.popcorn.tracking.RetryMechanism
import java.io.EOFException
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection

/**
 * The handler defaults to the main looper, so every onRetryMechanismTriggered call is delivered
 * there.
 */
internal class PopcornLoadErrorHandlingPolicy(
        private val onRetryMechanismTriggered: (RetryMechanism) -> Unit,
        private val handler: Handler = Handler(Looper.getMainLooper()),
) : DefaultLoadErrorHandlingPolicy() {
    /**
     * Each eligible call posts one report, so getFallbackSelectionFor also triggers a report
     * whenever it finds an error eligible.
     */
    override fun isEligibleForFallback(exception: IOException): Boolean {
        return when {
            // Checked before the response-code branch, so an EOF cause wins and is reported as the
            // EOF variant.
            exception.isCausedBy(EOFException::class.java) -> {
                handler.post {
                    onRetryMechanismTriggered(
                        RetryMechanism.LoadErrorHandlingPolicyIsEligibleForFallbackEOFException(
                            exception
                        )
                    )
                }
                true
            }
            // Covers both client and server HTTP errors; for example, 503 is eligible, but 304 and
            // other codes outside this range fall through to false.
            exception is HttpDataSource.InvalidResponseCodeException &&
                    exception.responseCode in 400..599 -> {
                handler.post {
                    onRetryMechanismTriggered(
                        RetryMechanism.LoadErrorHandlingPolicyIsEligibleForFallback400_599(
                            exception
                        )
                    )
                }
                true
            }
            else -> false
        }
    }

    /**
     * Fallback is attempted only for errors accepted above. A location switch is preferred over a
     * track switch; a null result means the player does not fall back.
     */
    override fun getFallbackSelectionFor(
        fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
        loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
    ): LoadErrorHandlingPolicy.FallbackSelection? = run {
        val exception = loadErrorInfo.exception
        if (isEligibleForFallback(exception)) {
            when {
                // The second argument is how long the failing option stays excluded: 60 seconds
                // for a location, 16 seconds for a track.
                fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_LOCATION) ->
                    LoadErrorHandlingPolicy.FallbackSelection(
                        LoadErrorHandlingPolicy.FALLBACK_TYPE_LOCATION,
                        60_000L
                    )
                fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK) ->
                    LoadErrorHandlingPolicy.FallbackSelection(
                        LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK,
                        16_000L
                    )
                else -> null
            }
        } else null
    }

    /**
     * The delay grows linearly with errorCount; for example, count 1 gives 0 ms, count 3 gives
     * 2000 ms, and count 7 gives min(6000, 5000) = 5000 ms.
     */
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        val exception = loadErrorInfo.exception
        return when {
            // Returning C.TIME_UNSET tells the player these errors are not retried.
            exception is ParserException ||
                    // Cleartext HTTP traffic not permitted
                    exception is HttpDataSource.CleartextNotPermittedException ||
                    exception is Loader.UnexpectedLoaderException ||
                    // Position out of bounds
                    DataSourceException.isCausedByPositionOutOfRange(exception) -> C.TIME_UNSET

            (exception is HttpDataSource.InvalidResponseCodeException && exception.responseCode == HttpURLConnection.HTTP_NOT_FOUND) ||
                    exception is FileNotFoundException -> {

                // A 404 or missing file is still retried, with the same delay as other errors, but
                // it is reported first.
                handler.post {
                    onRetryMechanismTriggered(
                        RetryMechanism.LoadErrorHandlingPolicyRetryDelay404(
                            exception
                        )
                    )
                }

                // One extra second per failed attempt, capped at five seconds
                Math.min(
                    (loadErrorInfo.errorCount - 1) * 1000,
                    5000
                ).toLong()
            }
            else -> Math.min(
                (loadErrorInfo.errorCount - 1) * 1000,
                5000
            ).toLong()
        }
    }

    /**
     * Nothing is tracked per load task, so there is nothing to clear when one ends.
     */
    override fun onLoadTaskConcluded(loadTaskId: Long) { }
}
