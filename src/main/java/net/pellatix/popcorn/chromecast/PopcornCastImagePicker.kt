/*
 * Chooses the artwork the Cast framework shows for media. When the metadata is null or has no
 * images, it returns a branded fallback URL read from resources; otherwise it returns the first
 * image. The hints-based overload checks for the fallback and then defers to the type-based one.
 */
package net.pellatix.popcorn.chromecast

import android.content.Context
import android.net.Uri

import androidx.annotation.Keep

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.common.images.WebImage

@Keep
class PopcornCastImagePicker(private val context: Context) : ImagePicker() {

    /**
     * A non-null result means there were no images, so callers return it at once and stop looking.
     */
    private fun provideFallbackImage(mediaMetadata: MediaMetadata?): WebImage? {
        val images: List<WebImage>? = mediaMetadata?.images
        // If no image, provide branded fallback album art
        if (images.isNullOrEmpty()) {
            return WebImage(Uri.parse(context
                .getString(R.string.popcorn_chromecast_fallback_image_url)
            ))
        }
        return null
    }

    override fun onPickImage(mediaMetadata: MediaMetadata?, type: Int): WebImage? {
        val fallbackImage = provideFallbackImage(mediaMetadata)
        if (fallbackImage != null) return fallbackImage

        // The requested type is never consulted, so index 0 is returned for every kind of image.
        return if (mediaMetadata?.hasImages() == true) {
            mediaMetadata.images[0]
        } else {
            null
        }
    }

    override fun onPickImage(mediaMetadata: MediaMetadata?, imageHints: ImageHints): WebImage? {
        val fallbackImage = provideFallbackImage(mediaMetadata)
        // On this path the fallback check also runs again inside the type-based overload, with the
        // same result.
        return fallbackImage ?: onPickImage(mediaMetadata, imageHints.type)
    }
}
