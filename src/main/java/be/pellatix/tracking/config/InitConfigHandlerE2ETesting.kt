/*
 * Adds an endpoint override to InitConfigHandler's companion that works only when
 * BuildConfig.E2E_TESTING is set. Setting a non-null value first sends a handshake POST to a
 * derived collector URL, and the value is stored only if that request passes. Setting null clears
 * the override. The value lives in one top-level field shared by all callers.
 */
package be.pellatix.tracking.config

import be.pellatix.tracking.base.Logger
import java.net.HttpURLConnection
import java.net.URL

/**
 * Volatile so a value set on one thread is seen on others; the getter returns null for it whenever
 * the flag is off.
 */
@Volatile
private var _testEndpointOverride: String? = null

/**
 * E2E testing only: scoped override for endpoint.
 *
 * - Only available when BuildConfig.E2E_TESTING == true.
 */
var InitConfigHandler.Companion.testEndpointOverride:
    String?
    get() = if (BuildConfig.E2E_TESTING) _testEndpointOverride else null
    set(value) {
        check(BuildConfig.E2E_TESTING) {
            "testEndpointOverride can only be set when E2E_TESTING is enabled in BuildConfig."
        }

        if (value == null) {
            _testEndpointOverride = null
            return
        }

        // A failed handshake throws IllegalArgumentException and leaves the previous value in
        // place.
        require(verifySnowplowEndpoint(value)) {
            "testEndpointOverride could not be verified: $value"
        }
        _testEndpointOverride = value
    }

private fun InitConfigHandler.Companion.verifySnowplowEndpoint(value: String?): Boolean {
    if (value.isNullOrBlank()) return false

    var connection: HttpURLConnection? = null
    return try {
        var normalized = value.trim()
        if (!normalized.startsWith("http://") && !normalized.startsWith("https://")) {
            normalized = "http://$normalized"
        }
        val finalUrl = when {
            normalized.endsWith("/tp2") ->
                normalized

            normalized.endsWith("/com.snowplowanalytics.snowplow/") ->
                "${normalized}tp2"

            normalized.endsWith("/") ->
                "${normalized}com.snowplowanalytics.snowplow/tp2"

            else ->
                "$normalized/com.snowplowanalytics.snowplow/tp2"
        }

        connection = (URL(finalUrl).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
            doOutput = true
            connectTimeout = 2_000
            readTimeout = 2_000
        }

        connection.outputStream.use { outputStream ->
            outputStream.write("""[{"e":"handshake","se_ca":"test","se_ac":"handshake"}]""".toByteArray())
        }

        // try read response to force actual connectivity
        val responseCode = connection.responseCode
        val responseBody = connection.inputStream.bufferedReader().use { it.readText() }

        // Only a 2xx status with an empty or whitespace-only body counts as valid.
        val isValid = responseCode in 200..299 && responseBody.isBlank()
        if (!isValid) {
            Logger.w("E2E endpoint verification failed: HTTP $responseCode, URL: $finalUrl")
        }
        isValid
    } catch (e: Exception) {
        Logger.w("E2E endpoint verification failed: ${e.message}")
        false
    } finally {
        connection?.disconnect()
    }
}
