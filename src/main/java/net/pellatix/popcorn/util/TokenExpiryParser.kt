package net.pellatix.popcorn.util

/**
 * Reads the moment, in milliseconds since epoch, at which a token expires.
 */
internal interface TokenExpiryParser {
    fun parseTokenExpiration(token: String): Long
}
