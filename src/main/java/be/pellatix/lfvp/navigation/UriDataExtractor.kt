/*
 * Parses a URI string into its host, non-empty path segments joined by slashes, and decoded
 * non-blank query parameters, returning null if any step throws.
 */
package be.pellatix.lfvp.navigation

import java.net.URI
import java.net.URLDecoder

object UriDataExtractor {
    @JvmStatic
    fun extractData(uriStr: String): UriData? {
        try {
            val uri = URI.create(uriStr.trim())
            val host = uri.host!!
            // Empty segments are dropped, so "/a//b/" becomes "a/b".
            val path = uri.path!!.split("/").filter { it.isNotBlank() }.joinToString("/")
            val query = uri.rawQuery?.split("&")?.associate { queryParam ->
                val parts = queryParam.split("=")
                // A parameter without "=" makes parts[1] throw, so the whole URI yields null; for
                // repeated keys, associate keeps the last value.
                decodeComponent(parts.first()) to decodeComponent(parts[1])
            }?.filterValues { it.isNotBlank() } ?: emptyMap()
            return UriData(
                host,
                query,
                path
            )
        } catch (ignored: Throwable) {
            // Any malformed input results in null
        }
        return null
    }

    /**
     * Escaping "+" first keeps it a literal plus rather than a space.
     */
    private fun decodeComponent(value: String): String =
        URLDecoder.decode(value.replace("+", "%2B"), "UTF-8")
}
