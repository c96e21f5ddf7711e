/*
 * View extensions that dim or restore views, fade them in or out with a duration scaled per
 * context, set relative padding from dimension resources, and pick divider colors through a theme
 * provider. Both fades clear any running animation, then return at once if the view is already in
 * the target state.
 */
package io.didomi.sdk

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

/**
 * Enable the given [View]
 */
internal fun View.enableView() {
    // Restore opacity
    alpha = 1.0f

    // Enable it
    isEnabled = true
}

/**
 * Disable the given [View]
 */
internal fun View.disableView() {
    // Make it semi transparent
    alpha = 0.5f

    // Disable it
    isEnabled = false
}

/**
 * The view becomes VISIBLE only when the animation starts, not when this is called; onAnimationEnd
 * is passed to the listener and invoked when the animation ends.
 */
internal fun View.fadeIn(animationMs: Long, onAnimationEnd: (() -> Unit)? = null) {
    // Any animation in progress is cleared before the visibility check, even when the method then
    // returns.
    clearAnimation()

    // Already visible? Do nothing
    if (visibility == View.VISIBLE) {
        // On this early return onAnimationEnd is never invoked.
        return
    }

    AnimationUtils.loadAnimation(this.context, R.anim.didomi_fade_in).apply {
        duration = (animationMs * h1.b(this@fadeIn.context)).toLong()
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                onAnimationEnd?.invoke()
            }
        })
    }.run {
        startAnimation(this)
    }
}

/**
 * visibilityOnEnd, GONE unless given, is applied only when the fade ends; INVISIBLE would keep the
 * view's layout space.
 */
internal fun View.fadeOut(animationMs: Long, visibilityOnEnd: Int = View.GONE, onAnimationEnd: (() -> Unit)? = null) {
    clearAnimation()

    // Already hidden? Do nothing
    if (visibility != View.VISIBLE) {
        // INVISIBLE and GONE both count as hidden here, so neither the new visibility nor the
        // callback is applied.
        return
    }

    AnimationUtils.loadAnimation(this.context, R.anim.didomi_fade_out).apply {
        // Scale the duration by a factor taken from the context
        duration = (animationMs * h1.b(this@fadeOut.context)).toLong()
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                visibility = visibilityOnEnd
                onAnimationEnd?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}
        })
    }.run {
        startAnimation(this)
    }
}

/**
 * The arguments are dimension resource IDs, not dp values, and 0 leaves that side unpadded; start
 * and end follow layout direction, so end is the left edge in RTL.
 */
internal fun View.setPaddingDp(start: Int, top: Int, end: Int, bottom: Int) {
    setPaddingRelative(dimenToPx(start), dimenToPx(top), dimenToPx(end), dimenToPx(bottom))
}

private fun View.dimenToPx(@DimenRes dimenId: Int): Int {
    // getDimensionPixelSize converts the resource to whole pixels; an ID of 0 skips the lookup
    // entirely.
    return if (dimenId != 0) resources.getDimensionPixelSize(dimenId) else 0
}

/**
 * When themeProvider.t() returns true the dark bottom-divider color is used, otherwise the light
 * one.
 */
internal fun View.setBottomDividerColor(themeProvider: oj) {
    val colorId = if (themeProvider.t()) {
        R.color.didomi_dark_bottom_divider
    } else {
        R.color.didomi_light_bottom_divider
    }
    setBackgroundColor(ContextCompat.getColor(context, colorId))
}

/**
 * A visible divider gets its theme color on each call; a hidden one is set to GONE and keeps its
 * previous color.
 */
internal fun View.setDividerVisible(themeProvider: oj, isVisible: Boolean = true) {
    if (isVisible) {
        val color = if (themeProvider.t()) {
            R.color.didomi_dark_divider
        } else {
            R.color.didomi_light_divider
        }
        setBackgroundColor(ContextCompat.getColor(this.context, color))

        // Visibility is written only when it differs from the target value.
        if (this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }
    } else {
        if (this.visibility != View.GONE) {
            this.visibility = View.GONE
        }
    }
}
