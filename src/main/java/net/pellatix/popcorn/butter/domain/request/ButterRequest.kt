/*
 * Builds, sends and decodes one HTTP call to the Butter API, with each request kind extending GET,
 * DELETE, POST or PUT and supplying its own `parseSuccess`. `execute` adds the encoded query
 * parameters to the base URL and attaches a JSON body when `getBody` gives one. It sets the fixed
 * headers, the optional bearer token and the subclass headers, then runs the call synchronously on
 * the given `OkHttpClient`. The running `Call` is kept in a shared field so that `close` can
 * cancel it from another thread. A 2xx body goes to `parseSuccess`, any other status has its error
 * JSON decoded by Moshi, and every failure leaves as a `RequestException` subtype.
 */
package net.pellatix.popcorn.butter.domain.request

import com.squareup.moshi.Moshi
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLEncoder
import net.pellatix.popcorn.device.DeviceManager
import net.pellatix.popcorn.exception.RequestException
import net.pellatix.popcorn.logging.Logger
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal sealed class ButterRequest<T>(
    private val url: String,
    private val apiKey: String,
    private val authorization: String? = null,
    private val parameters: Map<String, String> = emptyMap(),
    protected val deviceManager: DeviceManager,
    // GET, POST, etc.
    private val method: String,
    private val logger: Logger,
    moshi: Moshi
) : Closeable {

    @Volatile
    private var call: Call? = null

    // Should a request override this variable with JSON data.
    internal open fun getBody(): String? = null

    /**
     * Applied after the fixed headers with `header()`, which replaces values, so an entry here
     * with the same name (for example "Accept") overrides the default.
     */
    internal open fun getHeaders(): Map<String, String> = emptyMap()

    private val errorBodyAdapter = moshi.adapter(RequestException.Body::class.java)

    /**
     * Called only with the body stream of a response whose status is 200..299; an `IOException`
     * thrown here is reported as `RequestException.Network`.
     */
    @Throws(IOException::class, RequestException::class)
    abstract fun InputStream.parseSuccess(): T

    internal abstract class GET<T>(
        url: String,
        apiKey: String,
        authorization: String?,
        deviceManager: DeviceManager,
        logger: Logger,
        moshi: Moshi,
        parameters: Map<String, String> = emptyMap()
    ) : ButterRequest<T>(url, apiKey, authorization, parameters, deviceManager, METHOD_GET, logger, moshi)

    /**
     * DELETE requests always produce `Unit`, so subclasses parse nothing meaningful from the body.
     */
    internal abstract class DELETE(
        url: String,
        apiKey: String,
        authorization: String?,
        deviceManager: DeviceManager,
        logger: Logger,
        moshi: Moshi,
        parameters: Map<String, String> = emptyMap()
    ) : ButterRequest<Unit>(url, apiKey, authorization, parameters, deviceManager, METHOD_DELETE, logger, moshi)

    internal abstract class POST<T>(
        url: String,
        apiKey: String,
        authorization: String?,
        deviceManager: DeviceManager,
        logger: Logger,
        moshi: Moshi,
        parameters: Map<String, String> = emptyMap()
    ) : ButterRequest<T>(url, apiKey, authorization, parameters, deviceManager, METHOD_POST, logger, moshi)

    internal abstract class PUT<T>(
        url: String,
        apiKey: String,
        authorization: String?,
        deviceManager: DeviceManager,
        logger: Logger,
        moshi: Moshi,
        parameters: Map<String, String> = emptyMap()
    ) : ButterRequest<T>(url, apiKey, authorization, parameters, deviceManager, METHOD_PUT, logger, moshi)

    override fun close() {
        // Cancels the running call, if any.
        call?.cancel()
    }

    /**
     * Checks whether the given char is the last char in this builder.
     */
    private fun StringBuilder.isLastChar(c: Char): Boolean {
        // True when the last occurrence of `c` sits at the end; on an empty builder both sides are
        // -1, so it also returns true.
        return this.lastIndexOf(c) == this.length - 1
    }

    internal fun createURL(): URL {
        val url = StringBuilder()
        url.append(this.url)

        parameters.forEach { (key, value) ->
            url.append(
                when {
                    !url.contains("?") -> "?"
                    url.isLastChar('?') -> ""
                    else -> "&"
                }
            )
            url.append(key)
            url.append("=")
            url.append(URLEncoder.encode(value, CHARSET))
        }

        return URL(url.toString())
    }

    @Throws(RequestException::class, IOException::class, IllegalStateException::class)
    internal fun execute(okHttpClient: OkHttpClient): T {
        // Without a subclass body, POST and PUT still get an empty body because OkHttp rejects
        // those methods with a null body, while GET and DELETE send none.
        val requestBody = getBody()?.let {
            it.toRequestBody("application/json".toMediaTypeOrNull())
        } ?: if (method == METHOD_POST || method == METHOD_PUT) "".toRequestBody() else null

        val request = Request.Builder()
            .url(createURL())
            .method(method, requestBody)
            .header("x-api-key", apiKey)
            .header("Accept", "application/json")
            .header("Popcorn-SDK-Version", "8")
            .header("x-dpg-correlation-id", deviceManager.getDeviceIdSync())

        // Only added when a token was given; the value is sent as "Bearer <token>".
        authorization?.let { token ->
            request.header("Authorization", "Bearer $token")
        }

        getHeaders().forEach { entry ->
            request.header(entry.key, entry.value)
        }

        try {
            // The call is stored before `execute` blocks, so a concurrent `close` cancels it and
            // `execute` then fails with an `IOException`.
            val newCall = okHttpClient.newCall(request.build())
            call = newCall
            val responseBody = newCall.execute()

            // A missing body becomes an `IllegalStateException`, which the catch below wraps as
            // `RequestException.Unknown`.
            val input = responseBody.body?.source()?.inputStream()
                ?: throw IllegalStateException("Response did not come with a body")

            return when (responseBody.isSuccessful) {
                true -> input.parseSuccess().also {
                    call = null
                }
                false -> {
                    call = null
                    throw RequestException.Butter(
                        code = responseBody.code,
                        body = parseError(input),
                        cause = null
                    )
                }
            }
        } catch (e: Exception) {
            // Order matters: `RequestException` passes through unchanged, `IOException` (including
            // cancellation) becomes `Network`, and anything else becomes `Unknown`.
            if (e is RequestException) {
                // Re-throw RequestException if caught to not overwrite it with "Unknown"
                // from the general Exception catch bellow.
                throw e
            }

            if (e is IOException) {
                throw RequestException.Network(e)
            }

            throw RequestException.Unknown(e)
        }
    }

    /**
     * Reads the whole remaining stream into one string and closes it through `use`.
     */
    fun InputStream.getText(): String {
        return bufferedReader().use { it.readText() }
    }

    /**
     * Logs the raw error body at debug level before decoding it into `RequestException.Body`.
     */
    fun parseError(input: InputStream): RequestException.Body {
        val json = input.getText()
        logger.d(TAG, "[parseError] response: $json")
        return errorBodyAdapter.fromJson(json)!!
    }

    companion object {
        const val CHARSET = "UTF-8"
        const val TAG = "ButterRequest"

        const val METHOD_GET = "GET"
        const val METHOD_DELETE = "DELETE"
        const val METHOD_POST = "POST"
        const val METHOD_PUT = "PUT"

        const val HEADER_CLIENT_REQUEST_TIMESTAMP = "x-client-request-timestamp"
    }
}
