package be.pellatix.lfvp.navigation

import java.net.URI

object UriDataExtractor {
    @JvmStatic
    fun extractData(uriStr: String): UriData? {
        try {
            val uri = URI.create(uriStr.trim())
            val host = uri.host!!
            // Drops empty segments, so "/a//b/" becomes "a/b".
            val path = uri.path!!.split("/").filter { it.isNotBlank() }.joinToString("/")
            val query = uri.query?.split("&")?.associate { queryParam ->
                val parts = queryParam.split("=")
                // A parameter without "=" throws here, so the whole call returns null; "a=b=c"
                // keeps only "b".
                parts.first() to parts[1]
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
}
