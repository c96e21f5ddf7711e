/*
 * Reads a JWT's expiry by taking the second dot-separated segment, base64-decoding it with okio,
 * and parsing the resulting UTF-8 JSON with a Moshi adapter for JwtData. The exp value in seconds
 * is returned as milliseconds since the epoch. Every failure is raised as
 * IllegalArgumentException.
 */
package net.pellatix.popcorn.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.ByteString.Companion.decodeBase64

internal class JwtTokenExpiryParser(moshi: Moshi = Moshi.Builder().build()) : TokenExpiryParser {

    private val adapter: JsonAdapter<JwtData> = moshi.adapter(JwtData::class.java)

    /**
     * Parses a JWT token's 'exp' (expiration) field to obtain the milliseconds since epoch since which the token has expired
     */
    override fun parseTokenExpiration(token: String): Long {
        return with(token) {
            if (!token.contains('.')) {
                throw IllegalArgumentException("$token is not a valid JWT token as it does not contain any '.' characters")
            }
            val segments = token.split(".")
            // Index 1 is the payload segment. The header at index 0 and the signature are ignored.
            val data = segments.getOrNull(1)
                ?: throw IllegalArgumentException("Could not obtain data from JWT")
            // decodeBase64 returns null when the text is not valid base64, and that null is turned
            // into an exception.
            val rawDataBytes = data.decodeBase64()
                ?: throw IllegalArgumentException("Could not decode base64 encoded JWT data")
            val rawData = rawDataBytes.utf8()
            // Wrapping keeps callers down to one exception type, with the JSON or null failure
            // kept as the cause. An exp of 1000 returns 1000000.
            return try {
                val jwtData = adapter.fromJson(rawData) ?: throw IllegalArgumentException("Could not parse JSON data")
                jwtData.exp * 1000 // convert from seconds to millis since epoch
            } catch (e: Exception) {
                throw IllegalArgumentException("Could not parse 'exp' field from JSON", e)
            }
        }
    }

    /**
     * Moshi uses the matching JwtTokenExpiryParser_JwtDataJsonAdapter class for this type.
     */
    @JsonClass(generateAdapter = true)
    data class JwtData(val exp: Long)
}
