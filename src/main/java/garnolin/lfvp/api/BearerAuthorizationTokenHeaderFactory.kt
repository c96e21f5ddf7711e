package garnolin.lfvp.api

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaders

object BearerAuthorizationTokenHeaderFactory {
    /**
     * Sets exactly one Authorization header "Bearer <token>"; removing first stops append from
     * leaving two Authorization values.
     */
    fun addAuthHeaderValue(request: HttpRequestBuilder, token: String) {
        request.headers.remove(HttpHeaders.Authorization)
        request.headers.append(HttpHeaders.Authorization, "Bearer $token")
    }
}
