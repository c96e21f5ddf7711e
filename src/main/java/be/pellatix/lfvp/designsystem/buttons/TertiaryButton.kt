/*
 * A BaseButton whose default style comes from the theme's tertiaryButtonStyle attribute.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import be.garnolin.streamz.R
import widget.BaseButton

class TertiaryButton(
    context: Context,
    attrs: AttributeSet?
) : BaseButton(context, attrs, R.attr.tertiaryButtonStyle)
