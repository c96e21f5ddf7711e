/*
 * Turns a body string and a media type string into an OkHttp RequestBody.
 */
package be.pellatix.tracking.base.http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object TypeConverter {
    /**
     * toMediaType throws IllegalArgumentException for a malformed type string.
     */
    private fun asMediaType(mediaType: String): MediaType = mediaType.toMediaType()

    fun asRequestBody(
        requestBody: String,
        mediaType: String,
    ): RequestBody = requestBody.toRequestBody(asMediaType(mediaType))
}
