/*
 * Adds one icon to a button content builder based on placement: the given icon at the start or
 * end, or a fixed next arrow.
 */
package be.pellatix.lfvp.designsystem

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.api.DrawableIcon

/**
 * Implemented as a function type so an instance can be passed where a builder lambda is expected.
 */
class MyListButtonIconContent(
    private val icon: DrawableIcon,
    private val placement: Placement
) : Function1<ButtonContentBuilderImpl, Unit> {

    enum class Placement { Start, End, Next }

    override fun invoke(b: ButtonContentBuilderImpl) {
        when (placement) {
            Placement.Start -> b.icon(icon)
            Placement.End -> b.icon(icon, ButtonDecorationItem.Icon.Position.End)
            // Shows the "next" arrow, keeping only the given icon's content description
            Placement.Next -> b.icon(R.drawable.ic_streamz_next, icon.contentDescription?.let { Text.StrRes(it) })
        }
    }
}
