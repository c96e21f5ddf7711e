/*
 * Adds a user-agent header with the given string to each request passing through this OkHttp
 * interceptor, then continues the chain.
 */
package net.pellatix.popcorn.util

import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("user-agent", userAgent)
        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }
}
