/*
 * Extends the Cast mini controller so that its third button slot becomes a skip button driven by a
 * custom controller. onInflate runs first and reads the button colour and the forward-30 and skip
 * drawables from the styled XML attributes, keeping the built-in drawables when none are set.
 * onViewCreated then passes these values to the controller and binds it. Failures in the
 * superclass's inflation or view creation are logged and swallowed. In that case onCreateView
 * returns an invisible zero-size view, and a failed onInflate leaves every field at its default.
 */
package net.pellatix.popcorn.chromecast

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment

import net.pellatix.popcorn.chromecast.controller.MiniPlayerSkipButtonController

class PopcornMiniControllerFragment : MiniControllerFragment() {
    private var forward30Drawable = R.drawable.cast_ic_mini_controller_forward30
    private var skipDrawable = R.drawable.cast_ic_mini_controller_skip
    /**
     * A value of 0 means the style supplied no colour resource.
     */
    private var buttonColorId = 0

    companion object {
        private const val TAG = "PpcrnMiniControllerFrag"
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        try {
            return super.onCreateView(layoutInflater, viewGroup, bundle)
        } catch (e: Exception) {
            Log.e(TAG, "MiniControllerFragment.onCreateView failed!", e)
        }

        // This placeholder lets the host layout still receive a view while showing nothing and
        // taking no space.
        return View(layoutInflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(0, 0)
            visibility = View.GONE
        }
    }

    override fun onInflate(context: Context, attributeSet: AttributeSet, bundle: Bundle?) {
        try {
            super.onInflate(context, attributeSet, bundle)
        } catch (e: Exception) {
            Log.e(TAG, "MiniControllerFragment.onInflate failed!", e)
            return
        }
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.CastMiniController, R.attr.castMiniControllerStyle, R.style.CastMiniController)
        typedArray.apply {
            try {
                buttonColorId = getResourceId(R.styleable.CastMiniController_castButtonColor, 0)
                forward30Drawable = getResourceId(R.styleable.CastMiniController_castForward30ButtonDrawable, forward30Drawable)
                skipDrawable = getResourceId(R.styleable.CastMiniController_castSkipNextButtonDrawable, skipDrawable)
            } finally {
                // The TypedArray is recycled even if a lookup throws, which is why it sits in
                // finally.
                recycle()
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        try {
            // Index 2 is the mini controller's third button slot.
            val skipButtonImageView = getButtonImageViewAt(2)
            val miniPlayerSkipButtonController: MiniPlayerSkipButtonController = MiniPlayerSkipButtonController(
                view = skipButtonImageView,
                forward30Drawable = forward30Drawable,
                skipDrawable = skipDrawable,
                buttonColorId = buttonColorId
            )
            // When uiMediaController is null, the binding is skipped without an error.
            uiMediaController?.apply {
                bindViewToUIController(
                    skipButtonImageView,
                    miniPlayerSkipButtonController
                )
            }
        } catch (e: Exception) {
            // Any failure here, including a missing button at index 2, is only logged, and the
            // fragment carries on without the custom button.
            Log.e(TAG, "Failed to get initialize custom button", e)
        }
    }

}
