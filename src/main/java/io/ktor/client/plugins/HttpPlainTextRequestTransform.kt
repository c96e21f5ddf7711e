/*
 * Fills in a default Accept-Charset header on a request, then wraps a String body in TextContent
 * whose content type carries an explicit charset.
 */
package io.ktor.client.plugins

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.charset
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.http.withCharset
import java.nio.charset.Charset

internal suspend fun addAcceptCharsetAndTextBody(
    builder: HttpRequestBuilder,
    body: Any?,
    acceptCharsetHeader: String,
    requestCharset: Charset
): Any? {
    // A header the caller set explicitly is kept as is.
    if (builder.headers[HttpHeaders.AcceptCharset] == null) {
        LOGGER.trace("Adding Accept-Charset=$acceptCharsetHeader to ${builder.url}")
        builder.headers[HttpHeaders.AcceptCharset] = acceptCharsetHeader
    }

    // Non-String bodies are left untouched, but the header above is already set.
    if (body !is String) return null

    val contentType = builder.contentType()
    // Only the main type is compared, so any text/* body is sent as text
    if (contentType != null && contentType.contentType != ContentType.Text.Plain.contentType) return null

    // A charset already in the content type wins; for example, "text/html; charset=ISO-8859-1"
    // keeps ISO-8859-1, and a body with no content type gets requestCharset.
    val charset = contentType?.charset() ?: requestCharset
    LOGGER.trace("Sending request body to ${builder.url} as text/plain with charset $charset")
    // With no content type set, the body goes out as text/plain with that charset.
    return TextContent(body, (contentType ?: ContentType.Text.Plain).withCharset(charset))
}
