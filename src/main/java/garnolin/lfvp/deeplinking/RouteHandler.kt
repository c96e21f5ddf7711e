/*
 * Turns the captured path parameters and the full URL into a page, or null.
 */
package garnolin.lfvp.deeplinking

import io.ktor.http.Url

fun interface RouteHandler {
    fun handleRoute(params: Map<String, String>, url: Url): DeeplinkPage?
}
