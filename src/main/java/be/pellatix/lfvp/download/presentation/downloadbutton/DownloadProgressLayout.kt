/*
 * A frame layout that pairs a circular progress indicator with an image to show the state of a
 * download. The constructor inflates the layout, wraps both children in a binding, then reads
 * drawables, colors and sizes from styled attributes and applies them to the indicator. Callers
 * move between states with the show methods, each of which swaps the image drawable and its
 * content description. showFailed, showDownloaded and showStart also hide and zero the indicator
 * through resetProgressIndicator, while showProgress and showIndeterminate leave its visibility as
 * it was.
 */
package be.pellatix.lfvp.download.presentation.downloadbutton

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import be.garnolin.streamz.R
import bindings.DownloadProgressLayoutBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import drawables.DrawableLoader
import views.ViewLookup
import x2.k_2

class DownloadProgressLayout(
	context: Context,
	attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

	val binding: DownloadProgressLayoutBinding
	/**
	 * Each access casts the view held by the binding again, so it only works once the binding has
	 * been assigned in init.
	 */
	private val image: ImageView get() = binding.downloadButtonImageView as ImageView
	private val progressIndicator: CircularProgressIndicator
		get() = binding.downloadProgressIndicator as CircularProgressIndicator
	/**
	 * These four drawables stay null when the matching attribute is absent; a show method then
	 * sets a null drawable, which leaves the image empty.
	 */
	val startDrawable: Drawable?
	val inProgressDrawable: Drawable?
	val downloadedDrawable: Drawable?
	val failedDrawable: Drawable?

	init {
		// Passing this as the root attaches the inflated children to this layout, which is why the
		// lookups below search this view.
		LayoutInflater.from(context).inflate(R.layout.download_progress_layout, this)
		// If the inflated layout lacks either child, construction fails with a
		// NullPointerException that names the missing resource.
		val imageView = ViewLookup.findChildView(this, R.id.download_button_image_view) as ImageView?
			?: throw NullPointerException(
				"Missing required view with ID: " + resources.getResourceName(R.id.download_button_image_view),
			)
		val indicator =
			ViewLookup.findChildView(this, R.id.download_progress_indicator) as CircularProgressIndicator?
				?: throw NullPointerException(
					"Missing required view with ID: " + resources.getResourceName(R.id.download_progress_indicator),
				)
		// The binding must be assigned before the indicator is first used below, because the
		// progressIndicator getter reads it.
		binding = DownloadProgressLayoutBinding(this, imageView, indicator, 29)
		setLayerType(LAYER_TYPE_SOFTWARE, null)
		progressIndicator.apply {
			indicatorInset = 0
			isIndeterminate = true
		}

		// Default style attribute and resource are both 0, so values come only from the XML
		// attributes and the theme.
		val attributes = context.theme.obtainStyledAttributes(
			attrs,
			R.styleable.DownloadProgressLayout,
			0,
			0,
		)

		// The numbers passed to these getters are indices into the styleable array; a result of 0
		// means no resource was given.
		val startIconId = attributes.getResourceId(4, 0)
		startDrawable = if (startIconId != 0) {
			DrawableLoader.getDrawable(attributes.resources, startIconId, null)
		} else {
			null
		}

		val inProgressIconId = attributes.getResourceId(5, 0)
		inProgressDrawable = if (inProgressIconId != 0) {
			DrawableLoader.getDrawable(attributes.resources, inProgressIconId, null)
		} else {
			null
		}

		val downloadedIconId = attributes.getResourceId(1, 0)
		downloadedDrawable = if (downloadedIconId != 0) {
			DrawableLoader.getDrawable(attributes.resources, downloadedIconId, null)
		} else {
			null
		}

		val failedIconId = attributes.getResourceId(0, 0)
		failedDrawable = if (failedIconId != 0) {
			DrawableLoader.getDrawable(attributes.resources, failedIconId, null)
		} else {
			null
		}

		val progressColor = attributes.getColor(
			2,
			k_2.getColor(context, android.R.color.white),
		)
		val backgroundColor = attributes.getColor(
			7,
			k_2.getColor(context, android.R.color.transparent),
		)
		// The fallback is 3dp truncated to pixels, e.g. density 2.75 gives 8.25, stored as 8.
		val trackThickness = attributes.getDimensionPixelSize(
			6,
			(context.resources.displayMetrics.density * 3).toInt(),
		)
		// The fallback is 48dp in pixels, e.g. 96 at density 2.
		val indicatorSize = attributes.getDimensionPixelSize(
			3,
			TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				48f,
				resources.displayMetrics,
			).toInt(),
		)
		progressIndicator.apply {
			setIndicatorColor(progressColor)
			trackColor = backgroundColor
			setTrackThickness(trackThickness)
			setIndicatorSize(indicatorSize)
		}
		// Every attribute read has to happen before this call.
		attributes.recycle()

		// The reset hides the indicator and the next line shows it again, so a new view starts
		// visible, indeterminate and at progress 0.
		progressIndicator.resetProgressIndicator()
		progressIndicator.visibility = View.VISIBLE
	}

	fun showFailed() {
		progressIndicator.resetProgressIndicator()
		image.setImageDrawable(failedDrawable)
		image.contentDescription = context.getString(R.string.download_failed)
	}

	fun showDownloaded() {
		// None of the other methods here sets isClickable back to true.
		isClickable = false
		progressIndicator.resetProgressIndicator()
		image.setImageDrawable(downloadedDrawable)
		image.contentDescription =
			context.getString(R.string.download_button_accessibility_downloaded)
	}

	/**
	 * accessibilityText is a string resource ID. The indicator's visibility is not changed, so
	 * after a reset it stays GONE until setProgressIndicatorVisible(true) is called.
	 */
	fun showProgress(progress: Int, accessibilityText: Int) {
		progressIndicator.isIndeterminate = false
		progressIndicator.setProgressCompat(progress, true)
		image.setImageDrawable(inProgressDrawable)
		image.contentDescription = context.getString(accessibilityText)
	}

	/**
	 * Clears the image and its description and animates the indicator back to 0 while keeping its
	 * current visibility.
	 */
	fun showIndeterminate() {
		progressIndicator.isIndeterminate = true
		progressIndicator.setProgressCompat(0, true)
		image.setImageDrawable(null)
		image.contentDescription = null
	}

	fun showStart() {
		progressIndicator.resetProgressIndicator()
		image.setImageDrawable(startDrawable)
		image.contentDescription = context.getString(R.string.download_button_start_description)
	}

	fun setImageInvisible(invisible: Boolean) {
		// INVISIBLE keeps the image's space in layout, unlike the GONE used for the indicator
		// below.
		image.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
	}

	fun setProgressIndicatorVisible(visible: Boolean) {
		progressIndicator.visibility = if (visible) View.VISIBLE else View.GONE
	}

	companion object {
		/**
		 * The indicator is hidden first, then set to 0 without animation, then made indeterminate
		 * again, so the next showProgress starts from zero.
		 */
		fun CircularProgressIndicator.resetProgressIndicator() {
			visibility = View.GONE
			setProgressCompat(0, false)
			isIndeterminate = true
		}
	}
}
