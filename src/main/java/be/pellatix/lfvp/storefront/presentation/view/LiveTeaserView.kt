/*
 * Live teaser container that inflates teaser_live_view into itself. It resolves the broadcast
 * time, title, overlay image, progress bar and nested TeaserView into a LiveTeaserBinding.
 * Construction fails with a NullPointerException if the layout lacks any of those five views.
 */
package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import be.garnolin.streamz.R
import be.pellatix.lfvp.uicomponents.teaser.view.TeaserView
import xv.ViewBindingUtils
import yt.LiveTeaserBinding

class LiveTeaserView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val binding: LiveTeaserBinding

    init {
        // The children are attached to this view itself, which is why the lookups below search
        // this.
        LayoutInflater.from(context).inflate(R.layout.teaser_live_view, this)

        binding = run {
            // missingId is updated before each lookup, so the throw at the end reports the first
            // view that could not be found; for example, a layout without the progress bar fails
            // with R.id.progress even if the teaser view is also absent.
            var missingId = R.id.live_broadcast_time
            val beginTextView = ViewBindingUtils.findChildViewById(this, missingId) as TextView?
            if (beginTextView != null) {
                missingId = R.id.live_broadcast_title
                val titleTextView = ViewBindingUtils.findChildViewById(this, missingId) as TextView?
                if (titleTextView != null) {
                    missingId = R.id.overlayImage
                    val broadcastImageView = ViewBindingUtils.findChildViewById(this, missingId) as ImageView?
                    if (broadcastImageView != null) {
                        missingId = R.id.progress
                        val progressBar = ViewBindingUtils.findChildViewById(this, missingId) as ProgressBar?
                        if (progressBar != null) {
                            missingId = R.id.teaser
                            val teaserView = ViewBindingUtils.findChildViewById(this, missingId) as TeaserView?
                            if (teaserView != null) {
                                return@run LiveTeaserBinding(
                                    this,
                                    beginTextView,
                                    titleTextView,
                                    broadcastImageView,
                                    progressBar,
                                    teaserView,
                                    9,
                                )
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; the id is turned into its resource name
            // for the message.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
    }
}
