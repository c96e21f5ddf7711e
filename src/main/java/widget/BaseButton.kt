package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The view button the design system's Primary, Secondary and Tertiary buttons extend: each passes
 * the theme attribute that holds its default style.
 */
open class BaseButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : AppCompatButton(context, attrs, defStyleAttr)
