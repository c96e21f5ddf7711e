/*
 * A BaseButton with two constructors: views built from attributes use secondaryButtonStyle, while
 * instances made from only a themed context take storefrontToolbarExitKidsZoneItem.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import be.garnolin.streamz.R
import widget.BaseButton

class SecondaryButton : BaseButton {
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs, R.attr.secondaryButtonStyle)

    constructor(contextWrapper: ContextThemeWrapper) : super(
        contextWrapper,
        null,
        R.attr.storefrontToolbarExitKidsZoneItem
    )
}
