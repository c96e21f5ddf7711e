package net.pellatix.popcorn.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import net.pellatix.popcorn.R

/**
 * Animated noise background with an optional error message and retry button.
 */
@Suppress("unused")
class NoiseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val tvError: TextView
    private val btRetry: View

    init {
        try {
            // The noise drawable can fail to load for lack of memory, so any Throwable falls back
            // to a plain black background.
            setBackgroundResource(R.drawable.video_player_noise)
        } catch (t: Throwable) { // Probably OutOfMemoryError
            System.gc()
            setBackgroundColor(Color.BLACK)
        }
        orientation = VERTICAL
        gravity = Gravity.CENTER
        inflate(context, R.layout.video_player_noise_view, this)
        // Being clickable makes this view consume touches, so taps never reach the views
        // underneath it.
        isClickable = true
        tvError = findViewById(R.id.tvErrorText)
        btRetry = findViewById(R.id.btErrorRetry)
    }

    override fun onAttachedToWindow() {
        // The animation starts only once attached and stops before detaching, so it never runs
        // while off-screen.
        super.onAttachedToWindow()
        (background as? Animatable)?.start()
    }

    override fun onDetachedFromWindow() {
        (background as? Animatable)?.stop()
        super.onDetachedFromWindow()
    }

    /**
     * Show an error message, or hide it when [message] is null.
     */
    fun setErrorMessage(message: String?) {
        tvError.apply {
            if (message == null) {
                visibility = GONE
                // This returns from setErrorMessage itself. The old text is kept while the message
                // is hidden.
                return
            }
            visibility = VISIBLE
            text = message
        }
    }

    /**
     * Set the [View.OnClickListener] for the retry button.
     */
    fun setOnRetryClickListener(listener: OnClickListener) {
        btRetry.setOnClickListener(listener)
    }

    /**
     * Call this to show (or hide) the retry button.
     */
    fun showRetryButton(show: Boolean) {
        btRetry.visibility = if (show) VISIBLE else GONE
        if (show) {
            // Focus moves to the button so key or remote navigation can trigger a retry straight
            // away.
            btRetry.requestFocus()
        }
    }
}
