/*
 * Decodes a response into a String only when a String was requested. It buffers the whole body and
 * picks the charset from the response Content-Type, falling back to the configured charset.
 */
package io.ktor.client.plugins

import io.ktor.client.statement.HttpResponse
import io.ktor.http.charset
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.readRemaining
import java.nio.charset.Charset

internal suspend fun readResponseBodyAsText(
    response: HttpResponse,
    content: ByteReadChannel,
    requestedType: TypeInfo,
    responseCharsetFallback: Charset
): Any? {
    // Returning null for any other type leaves the body for other transformers.
    if (requestedType.type != String::class) return null

    // The whole remaining body is read into memory before decoding.
    val responseBody = content.readRemaining()
    val call = response.call

    // For example, "text/plain; charset=UTF-16" decodes as UTF-16, while a missing header or
    // charset uses the fallback.
    val charset = call.response.contentType()?.charset() ?: responseCharsetFallback
    LOGGER.trace("Reading response body for ${call.request.url} as String with charset $charset")
    return responseBody.readText(charset = charset)
}
