/*
 * Sends blocking GET and POST requests through OkHttp and returns the response body as text. Each
 * public method builds a request from requestBuilderFactory, then connectAndHandleResponse runs
 * it. On success it returns the body; a non-success status becomes a ResponseException, and
 * network or runtime failures become a RequestException.
 */
package be.pellatix.tracking.base.http

import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpClient(
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder().build(),
    private val requestBuilderFactory: () -> Request.Builder = { Request.Builder() },
    private val typeConverter: TypeConverter = TypeConverter,
) {
    // Uses addHeader, so a key that is already present gains a second value rather than being
    // replaced.
    private fun Request.Builder.addRequestProperties(requestProperties: Map<String, String>) {
        apply {
            for ((key, value) in requestProperties) {
                addHeader(key, value)
            }
        }
    }

    private fun connectAndHandleResponse(request: Request): String? =
        try {
            // use closes the response even when an exception is thrown inside.
            okHttpClient.newCall(request).execute().use { response ->
                val body = response.body
                if (response.isSuccessful) {
                    // Null when the response carries no body.
                    body?.string()
                } else {
                    // ResponseException is not a RuntimeException, so the catches below let it
                    // pass through unwrapped.
                    throw ResponseException(
                        code = response.code,
                        message = body?.string(),
                    )
                }
            }
        } catch (e: IOException) {
            throw RequestException("The ${request.method} request failed because of a network issue: ${e.message}", e)
        } catch (e: IllegalStateException) {
            // This must precede the RuntimeException catch, which would otherwise swallow it with
            // the generic message.
            throw RequestException("The HttpClient got into an unexpected state: ${e.message}", e)
        } catch (e: RuntimeException) {
            throw RequestException("The HttpClient ran into an internal issue: ${e.message}", e)
        }

    fun get(url: String): String? =
        requestBuilderFactory()
            .apply { url(url) }
            .build()
            .let(::connectAndHandleResponse)

    fun post(
        url: String,
        requestProperties: Map<String, String> = mapOf(),
        body: String,
        contentType: String = defaultPostContentType,
    ): String? =
        requestBuilderFactory()
            .apply {
                url(url)
                // The body is encoded with contentType, which is form-urlencoded unless the caller
                // passes another type.
                post(typeConverter.asRequestBody(body, mediaType = contentType))
                addRequestProperties(requestProperties)
            }.build()
            .let(::connectAndHandleResponse)

    companion object {
        const val defaultPostContentType = "application/x-www-form-urlencoded"
        const val jsonContentType = "application/json"
    }
}
