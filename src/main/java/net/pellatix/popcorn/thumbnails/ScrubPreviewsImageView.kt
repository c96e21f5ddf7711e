package net.pellatix.popcorn.thumbnails

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import net.pellatix.popcorn.helper.ImageLoader
import net.pellatix.popcorn.logging.Logger
import net.pellatix.popcorn.thumbnails.entity.Preview

/**
 * A view capable of displaying scrub previews based on the playbacks position.
 */
class ScrubPreviewsImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The job that scopes the coroutines launched by this view; replaced on [reset].
     */
    private var job: CompletableJob = Job()

    /**
     * List of all thumb previews for the current playback URL.
     *
     */
    private var previews: List<Preview> = listOf()

    /**
     * Optional logger used to report errors.
     */
    var logger: Logger? = null

    /**
     * The image loader to use when loading individual previews.
     */
    var imageLoader: ImageLoader? = null

    /**
     * The scrub preview resolver to use
     */
    var previewsResolver: PreviewsResolver? = null

    /**
     * The scrub preview image that is currently displayed
     */
    private var currentPreview: Preview? = null

    init {
        // Enables setting its image matrix to cut the big image for a sprite set.
        scaleType = ImageView.ScaleType.MATRIX
    }

    /**
     * Sets the preview based on the playback's based position.
     *
     * @param seconds the current position of the playback in seconds.
     * @return `true` if the view manage to display a preview else `false`
     */
    fun showPreviewForPosition(seconds: Double): Boolean {
        // The inclusive range check means a position on a shared boundary picks the earlier entry
        // in list order. For example, 10.0 matches 0–10 before 10–20. If nothing matches, no
        // coroutine is launched.
        val preview = previews.firstOrNull { it.start <= seconds && it.end >= seconds } ?: return false

        // Launching in job lets reset cancel updates that are still pending.
        CoroutineScope(Dispatchers.Main + job).launch {
            // Cells of one sprite share a URL, so moving between them only changes the matrix and
            // does not reload the image.
            if (preview.url != currentPreview?.url) {
                loadImageForPreview(preview)
            }
            updateImageMatrixForPreview(preview)
            currentPreview = preview
        }

        return true
    }

    /**
     * Loads the image for the given preview.
     *
     * @param preview to load and display.
     */
    private fun loadImageForPreview(preview: Preview) {
        val loadJob = job
        // Clear the current image before loading the new one.
        setImageDrawable(null)
        currentPreview = preview
        imageLoader?.loadBitmap(preview.url, {
            if (!loadJob.isCancelled && currentPreview?.url == preview.url) {
                setImageBitmap(it)
            }
        })
    }

    /**
     * Applies changes for the previews' image matrix.
     *
     * When previews are static (non-sprite), the matrix is reset to its identity to preserve
     * the original image as-is.
     *
     * When previews represent a sprite set (i.e. a single image containing multiple previews), the
     * image matrix is updated so that only the relevant region (the "cell") of the sprite is shown.
     *
     * @param preview to display.
     */
    private fun updateImageMatrixForPreview(preview: Preview) {
        val matrix = imageMatrix

        if (preview.isSprite()) {
            // Maps the cell rectangle onto the clip bounds set in onSizeChanged. FILL stretches
            // both axes independently, so the cell's aspect ratio is not kept.
            matrix.setRectToRect(
                RectF(
                    preview.left.toFloat(), preview.top.toFloat(), preview.right.toFloat(), preview.bottom.toFloat()
                ), RectF(clipBounds), Matrix.ScaleToFit.FILL
            )
        } else {
            // A zero translation sets the matrix back to identity, so a static image is drawn
            // unscaled from the top-left.
            matrix.setTranslate(0F, 0F)
        }

        // Assigning the matrix back passes it through setImageMatrix, so the view applies it.
        imageMatrix = matrix

        invalidate()
    }

    /**
     * Loads the preview index and its associated images.
     *
     * @param url to load the previews from.
     */
    fun loadPreviews(url: String?) {
        // A null URL clears the previews without needing a resolver. A non-null URL with no
        // resolver throws IllegalStateException.
        if (url == null) {
            previews = emptyList()
            return
        }

        previewsResolver?.also { resolver ->
            CoroutineScope(Dispatchers.Main + job).launch {
                // Any failure, whether from the network or the parser, is logged and leaves an
                // empty list, so showPreviewForPosition returns false.
                previews = try {
                    resolver.fetchPreviews(url)
                } catch (e: Exception) {
                    logger?.e(TAG, "Something went wrong while loading the previews.", e)
                    listOf()
                }
            }
        } ?: error("Cannot load previews: PreviewsResolver cannot be null")
    }

    private companion object {
        const val TAG = "ScrubPreviewsImageView"
    }

    /**
     * Forces the displayed previews to be clipped to the current dimensions of the view,
     * ensuring that any zoomed or transformed content does not overflow out of bounds.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This rectangle is also the target area for sprite cells.
        clipBounds = Rect(0, 0, w, h)
    }

    /**
     * Resets the view's preview management.
     */
    fun reset() {
        // Cancelling first stops in-flight loads from the old job from writing previews after the
        // reset. The new Job lets later calls launch again.
        job.cancel()
        job = Job()
        previews = emptyList()
    }
}
