/*
 * Defines the IOException subtype that the request layer throws, in three forms: a network
 * failure, an unknown failure, and a service error that carries a decoded error body. Integer
 * error codes live in the companion object, and the Code annotation limits annotated ints to those
 * constants. RETRYABLE_ERRORS groups the codes callers can test before retrying. Because the class
 * is sealed, every subtype is declared here, so a `when` over RequestException can be exhaustive.
 */
package net.pellatix.popcorn.exception

import androidx.annotation.IntDef
import com.squareup.moshi.JsonClass
import java.io.IOException

/**
 * Represents a request exception.
 */
sealed class RequestException(cause: Throwable?, message: String? = null) : IOException(message, cause) {

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(
        UNKNOWN_ERROR,
        SERVICE_NOT_REACHABLE,
        SERVICE_ERROR,
        VIDEO_NO_LONGER_AVAILABLE,
        VIDEO_NOT_FOUND,
        VIDEO_PLAYBACK_UNAUTHORIZED,
        UNAUTHORIZED,
        FORBIDDEN,
        BAD_REQUEST,
        MAINTENANCE,
        GEOBLOCKED,
        MAX_AMOUNT_STREAMS,
        MAX_AMOUNT_DOWNLOADS_ACCOUNT,
        MAX_AMOUNT_DOWNLOADS_VIDEO,
        VPN_BLOCKED
    )
    annotation class Code

    companion object {
        const val UNKNOWN_ERROR = 100
        const val SERVICE_NOT_REACHABLE = 101
        const val SERVICE_ERROR = 102
        const val VIDEO_NO_LONGER_AVAILABLE = 103
        const val VIDEO_NOT_FOUND = 104
        const val VIDEO_PLAYBACK_UNAUTHORIZED = 105

        const val UNAUTHORIZED = 106

        const val FORBIDDEN = 107

        const val BAD_REQUEST = 108
        const val MAINTENANCE = 109
        const val GEOBLOCKED = 110
        const val MAX_AMOUNT_STREAMS = 111

        const val VPN_BLOCKED = 113

        const val MAX_AMOUNT_DOWNLOADS_ACCOUNT = 114

        const val MAX_AMOUNT_DOWNLOADS_VIDEO = 115

        /**
         * This is a plain array, so membership is a linear contains check over the codes, for
         * example RETRYABLE_ERRORS.contains(body.code).
         */
        val RETRYABLE_ERRORS = arrayOf(
            GEOBLOCKED,
            MAINTENANCE,
            SERVICE_ERROR,
            SERVICE_NOT_REACHABLE,
            UNKNOWN_ERROR,
            MAX_AMOUNT_STREAMS,
            VPN_BLOCKED,
            FORBIDDEN
        )

    }

    /**
     * Moshi maps the JSON error body onto this class through RequestException_BodyJsonAdapter.
     * code must be present, while uuid and maximumDownloads default to null when absent.
     */
    @JsonClass(generateAdapter = true)
    data class Body(@Code val code: Int, val uuid: String? = null, val maximumDownloads: Int? = null)

    /**
     * Only a cause is passed, so the exception message stays null.
     */
    internal class Network(cause: Throwable?) : RequestException(cause)
    internal class Unknown(cause: Throwable? = null, message: String? = null) : RequestException(cause, message, )
    /**
     * The message puts body.code first and labels this code as http, so body code 110 with code
     * 403 reads "Butter error code: 110 (http 403)".
     */
    internal class Butter(@Code val code: Int, val body: Body, cause: Throwable?) :
        RequestException(cause, "Butter error code: ${body.code} (http $code)")
}
