/*
 * Rewrites caching headers on HTTP responses once enabled. A response whose URL path has a segment
 * ending in ".mpd" is marked cacheable for four hours, and every other response is marked no-cache
 * and no-store. With enabled false, requests pass through untouched. Both helpers proceed down the
 * chain first and then edit only the response they get back.
 */
package net.pellatix.popcorn.player.exoplayer.interceptor

import java.util.concurrent.TimeUnit

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

internal class ManifestCachingInterceptor : Interceptor {
    /**
     * Read on every intercept call, so toggling it affects the next request; it starts false.
     */
    var enabled = false

    /**
     * Both helpers lock this same instance, so one interceptor runs only one request at a time
     * through either helper, network call included.
     */
    @Synchronized
    private fun proceedManifestRequest(chain: Interceptor.Chain, request: Request): Response {
        val cacheControl = CacheControl.Builder().maxAge(4, TimeUnit.HOURS).build()
        return (chain as RealInterceptorChain)
            .proceed(request)
            .newBuilder()
            .apply {
                removeHeader("Pragma")
                removeHeader("Cache-Control")
                addHeader("Cache-Control", cacheControl.toString())
            }
            .build()
    }

    @Synchronized
    private fun proceedNonManifestRequest(chain: Interceptor.Chain, request: Request): Response {
        val cacheControl =
            CacheControl.Builder()
                .noCache()
                .noStore()
                .build()

        return (chain as RealInterceptorChain)
            .proceed(request)
            .newBuilder()
            .apply {
                removeHeader("Pragma")
                removeHeader("Cache-Control")
                addHeader("Cache-Control", cacheControl.toString())
            }
            .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = (chain as RealInterceptorChain).request()
        if (!enabled) {
            return chain.proceed(request)
        }
        val pathSegments = request.url.pathSegments
        // Example: the path /live/main.mpd gives the segments [live, main.mpd] and takes the
        // four-hour branch; /live/seg-1.m4s does not.
        return if (pathSegments.isNotEmpty() &&
            pathSegments.any { it.endsWith(".mpd") }
        ) {
            proceedManifestRequest(chain, request)
        } else {
            proceedNonManifestRequest(chain, request)
        }
    }
}
