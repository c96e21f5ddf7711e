package garnolin.lfvp.deeplinking

import io.ktor.http.URLBuilder
import io.ktor.http.URLParserException
import io.ktor.http.Url

/** Turns a link into the page it opens, or null when no route matches. */
class DeeplinkRouter(private val root: TrieNode) {

    fun parse(link: String): DeeplinkPage? {
        // URLs that parse but have an empty host are treated the same as unparsable ones, so
        // relative paths never reach the matcher.
        val url = try {
            URLBuilder(link).takeIf { it.host.isNotEmpty() }?.build()
        } catch (e: URLParserException) {
            null
        } ?: return null
        return match(url)
    }

    fun match(url: Url): DeeplinkPage? {
        var node = root
        var params = emptyMap<String, String>()
        // Walks the trie one path segment at a time. A literal segment child wins over the
        // parameter child, which is tried only when no exact match exists.
        for (segment in url.segments) {
            node = node.pathSegments[segment] ?: node.paramChild ?: return null
            // A node reached as a parameter child records the segment under its parameter name;
            // captures stay in path order.
            node.paramName?.let { params = params + (it to segment) }
        }
        // Consuming every segment is not enough: the final node must also carry a handler.
        return node.handler?.handleRoute(params, url)
    }
}
