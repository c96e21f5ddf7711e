package net.pellatix.popcorn.helper

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * Image loading is left to the implementer. Nothing here fetches or caches images. loadBitmap may
 * deliver a null Bitmap to bitmapLoadedCallback. failureCallback defaults to a no-op, so a failed
 * load goes unreported unless a callback is passed. The callbacks may be invoked on whatever
 * thread the implementation uses.
 */
interface ImageLoader {
    /**
     * Triggered when an ImageView needs to be filled with an image. It requires a loading implementation
     * using libraries (or something else) like [Glide](https://github.com/bumptech/glide) for example:
     *
     *     override fun onImageLoadRequired(view: ImageView, url: String) {
     *         with(view.context) {
     *             Glide.with(this).load(url).into(view)
     *         }
     *     }
     *
     * @param view is the [ImageView] to fill with [url].
     * @param url is the url of the image to fill the [view] with.
     */
    fun onImageLoadRequired(view: ImageView, url: String)

    /**
     * Triggered when a Bitmap of [url] is needed. Just like [onImageLoadRequired] using libraries like
     * [Glide](https://github.com/bumptech/glide) is a good option here, too:
     *
     *     override fun loadBitmap(url: String, bitmapLoadedCallback: (Bitmap?) -> Unit, failureCallback: () -> Unit) {
     *         with(view.context) {
     *             Glide.with(this)
     *              .asBitmap()
     *              .load(url)
     *              .into(object : CustomTarget<Bitmap>() {
     *                  override fun onLoadCleared(placeholder: Drawable?) { }
     *                  override fun onResourceReady(
     *                      resource: Bitmap,
     *                      transition: Transition<in Bitmap>?) {
     *                          bitmapLoadedCallback.invoke(resource)
     *                  }
     *                  override fun onLoadFailed(errorDrawable: Drawable?) {
     *                          failureCallback.invoke()
     *                  }
     *              })
     *         }
     *     }
     *
     * @param url is the url of the image to load
     * @param bitmapLoadedCallback Defines the callback to call when the Bitmap is loaded.
     * @param failureCallback Defines the callback to call when the Bitmap failed to load.
     */
    fun loadBitmap(url: String, bitmapLoadedCallback: (Bitmap?) -> Unit, failureCallback: () -> Unit = {})
}
