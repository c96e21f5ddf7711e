/*
 * Implements the popcorn ImageLoader interface on top of the application's shared Coil image
 * loader. loadBitmap fetches a URL asynchronously and hands the result to callbacks, while
 * onImageLoadRequired loads straight into an ImageView.
 */
package be.pellatix.lfvp.common.presentation.util

import android.app.Application
import android.graphics.Bitmap
import android.widget.ImageView

import coil3.imageLoader
import coil3.load
import coil3.request.ImageRequest
import coil3.toBitmap

import net.pellatix.popcorn.helper.ImageLoader

class PopcornCoilImageLoader(val appContext: Application) :
    ImageLoader {

    override fun loadBitmap(
        url: String,
        bitmapLoadedCallback: (Bitmap?) -> Unit,
        failureCallback: () -> Unit
    ) {
        // The request is built on the application context, so it is not bound to any activity.
        val request = ImageRequest.Builder(appContext)
            .data(url)
            .target(onSuccess = { bitmapLoadedCallback(it.toBitmap()) }, onError = { failureCallback() })
            .build()
        appContext.imageLoader.enqueue(request)
    }

    override fun onImageLoadRequired(view: ImageView, url: String) {
        // The scale type is set before loading so the image fills the view, cropping the edges
        // when aspect ratios differ.
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        view.load(url)
    }
}
