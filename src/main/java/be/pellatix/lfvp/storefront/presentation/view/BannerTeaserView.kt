/*
 * Shows one banner teaser: a background image, an optional logo, a title, an optional subtitle, an
 * overlay container and a list of buttons fed by a BannerButtonAdapter. The constructor inflates
 * teaser_banner_view and resolves the required child views into a binding, throwing if any is
 * missing. It then applies top and bottom padding and an optional background from styled
 * attributes, and wires clicks and the right D-pad key to the listener properties. bindTeaser
 * pushes a BannerTeaser into those views, and animateBackgroundAlpha fades the background image
 * separately from binding.
 */
package be.pellatix.lfvp.storefront.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.l4_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import be.garnolin.streamz.R
import be.pellatix.lfvp.uicomponents.focus.KeyInterceptingFrameLayout
import dx.TeaserAction
import fj.BannerTeaser
import ii.StyleableAttributes
import oj.ImageLoader
import xv.ViewBindingUtils
import yi.BannerButtonAdapter
import yi.TeaserBindable
import z2.DrawableLoader
import zk.ListDiffCallback

class BannerTeaserView(
    context: Context,
    attrs: AttributeSet?
) : KeyInterceptingFrameLayout(context, attrs, 0), TeaserBindable {

    private val binding: l4_2

    /**
     * Created with this view and installed on the buttons RecyclerView in init; bindTeaser
     * replaces its items and dispatches only the computed changes.
     */
    private val adapter: BannerButtonAdapter

    /**
     * Called when clicked
     */
    var bannerClickListener: TeaserAction? = null

    /**
     * Called when "move focus to the right" is triggered from within this teaser
     */
    var moveFocusRightListener: TeaserAction? = null

    /**
     * Called when the play button is clicked
     */
    var playButtonClickListener: TeaserAction? = null

    /**
     * Called when the add to my list button is clicked
     */
    var myListButtonClickListener: TeaserAction? = null

    init {
        // Attaches the layout's children directly to this view, so the lookups below search this
        // view's own hierarchy.
        LayoutInflater.from(context).inflate(R.layout.teaser_banner_view, this)

        // Each lookup first stores its id in missingId, so if a view is absent control falls
        // through to the throw naming exactly the first missing id; for example, a layout without
        // the logo fails with banner_logo_image_view.
        binding = run {
            var missingId = R.id.banner_background_image_view
            val backgroundImageView = ViewBindingUtils.findChildViewById(this, missingId) as ImageView?
            if (backgroundImageView != null) {
                missingId = R.id.banner_buttons_recycler_view
                val buttonsRecyclerView = ViewBindingUtils.findChildViewById(this, missingId)
                if (buttonsRecyclerView != null) {
                    missingId = R.id.banner_logo_image_view
                    val logoImageView = ViewBindingUtils.findChildViewById(this, missingId) as ImageView?
                    if (logoImageView != null) {
                        missingId = R.id.banner_overlay_container
                        val overlayContainer = ViewBindingUtils.findChildViewById(this, missingId) as ConstraintLayout?
                        if (overlayContainer != null) {
                            missingId = R.id.banner_subtitle_text_view
                            val subtitleTextView = ViewBindingUtils.findChildViewById(this, missingId) as TextView?
                            if (subtitleTextView != null) {
                                missingId = R.id.banner_title_text_view
                                val titleTextView = ViewBindingUtils.findChildViewById(this, missingId) as TextView?
                                if (titleTextView != null) {
                                    return@run l4_2(
                                        this,
                                        backgroundImageView,
                                        buttonsRecyclerView,
                                        logoImageView,
                                        overlayContainer,
                                        subtitleTextView,
                                        titleTextView,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        adapter = BannerButtonAdapter(this)

        // Indexes below are positions in teaserBannerView; attributes not set in XML fall back to
        // the given defaults, so padding falls back to DEFAULT_VALUE and the background to -1.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttributes.teaserBannerView,
            0,
            0,
        )

        val paddingTop = a.getDimensionPixelSize(
            2,
            DEFAULT_VALUE,
        )
        val paddingBottom = a.getDimensionPixelSize(
            1,
            DEFAULT_VALUE,
        )
        // Only vertical padding comes from the attributes; left and right padding are forced to 0.
        binding.run {
            (g as ConstraintLayout).setPadding(0, paddingTop, 0, paddingBottom)
        }

        val backgroundSrc = a.getResourceId(0, -1)

        // -1 is the "not set" default, so the container keeps its layout background unless the
        // attribute names a drawable.
        if (backgroundSrc != -1) {
            val background = DrawableLoader.getDrawable(a.resources, backgroundSrc, null)
            binding.run {
                (g as ConstraintLayout).background = background
            }
        }
        // Recycled only after the last read, since the TypedArray may not be read once recycled.
        a.recycle()

        (binding.e as RecyclerView).adapter = adapter

        // The listener is read at click time, so a bannerClickListener set after construction
        // still takes effect; with none set the click does nothing.
        setOnClickListener {
            bannerClickListener?.invoke()
        }

        // Moving the focus to the right out of this teaser is handed to the listener
        eventHandler.add { event ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                moveFocusRightListener?.invoke()
                // The right-key press yields true even when moveFocusRightListener is null; any
                // other key, and the key release, yields false.
                true
            } else {
                false
            }
        }
    }

    /**
     * Binds the values of the given teaser to the views of this teaser.
     */
    override fun bindTeaser(teaser: BannerTeaser) {
        // Swap in the new buttons and only dispatch the changes to the adapter
        val diffResult = ImageLoader.calculateDiff(ListDiffCallback(adapter.items, teaser.buttons), true)
        // The diff above is computed against the old items, so it must come before this
        // assignment; assigning first would compare the new list with itself.
        adapter.items = teaser.buttons
        diffResult.b(adapter)

        (binding.g as ConstraintLayout).visibility = if (teaser.overlayVisible) VISIBLE else GONE

        (binding.d as TextView).visibility = if (teaser.subtitleVisible) VISIBLE else GONE

        (binding.h as TextView).text = teaser.title
        (binding.d as TextView).text = teaser.subtitle

        ImageLoader.load(binding.b as ImageView, teaser.backgroundImageUrl, null, null, 30)

        // A null logoUrl hides the logo view, so a logo from an earlier bind does not stay on
        // screen.
        teaser.logoUrl?.let { logoUrl ->
            (binding.f as ImageView).visibility = VISIBLE
            ImageLoader.load(binding.f as ImageView, logoUrl, null, null, 30)
        }
            ?: run {
                (binding.f as ImageView).visibility = GONE
            }
    }

    /**
     * Animate the alpha of the background based on the given visibility
     *
     * Note: only animate when needed, otherwise set directly
     */
    fun animateBackgroundAlpha(visibility: Boolean, shouldAnimate: Boolean) {
        (binding.b as ImageView).animate().cancel()

        // Any running alpha animation was cancelled first, so an older animation cannot finish
        // later and override either branch; without animation the alpha jumps straight to 1 or 0.
        if (shouldAnimate) {
            (binding.b as ImageView).animate().alpha(if (visibility) 1.0f else 0.0f)
        } else {
            (binding.b as ImageView).alpha = if (visibility) 1.0f else 0.0f
        }
    }

    companion object {
        /**
         * Fallback padding in pixels when the padding attributes are absent.
         */
        const val DEFAULT_VALUE = 0
    }
}
