/*
 * An image view that takes its picture from android:src and its background from
 * android:background. Both are read from the XML attributes first and then from the style named by
 * the backButtonStyle theme attribute. An unset value leaves that drawable null.
 */
package be.pellatix.lfvp.designsystem.buttons.back

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import be.garnolin.streamz.R
import styles.StyleableAttributes

/**
 * Simple back button where you can set the image & the background.
 */
class BackButton(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, R.attr.backButtonStyle) {

    init {
        // No default style resource is passed (0), so only the XML attributes and the
        // backButtonStyle theme style can supply values.
        val typedArray = context.theme
            .obtainStyledAttributes(attrs, StyleableAttributes.BackButton, R.attr.backButtonStyle, 0)
        val image: Int
        val background: Int
        try {
            image = typedArray.getResourceId(R.styleable.BackButton_android_src, 0)
            background = typedArray.getResourceId(R.styleable.BackButton_android_background, 0)
        } finally {
            // Recycled in finally so the shared array is returned even when reading a resource id
            // throws.
            typedArray.recycle()
        }

        setImageDrawable(
            if (image != 0) ResourcesCompat.getDrawable(resources, image, null) else null
        )
        setBackground(
            if (background != 0) ResourcesCompat.getDrawable(resources, background, null) else null
        )
    }
}
