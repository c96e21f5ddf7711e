package be.pellatix.lfvp.designsystem

import android.content.Context
import coil3.imageLoader
import coil3.request.CachePolicy
import coil3.request.ImageRequest

/**
 * Loads the image at [url] ahead of time, so a later request finds it in the cache. With
 * [diskCacheOnly] it is kept out of the memory cache.
 */
suspend fun preloadImage(context: Context, url: String, diskCacheOnly: Boolean) {
    val request = ImageRequest.Builder(context)
        .data(url)
        .memoryCachePolicy(if (diskCacheOnly) CachePolicy.DISABLED else CachePolicy.ENABLED)
        .build()
    context.imageLoader.execute(request)
}
