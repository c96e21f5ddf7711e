/*
 * Renders an icon-only button for this view in the transparent style at small size. The state
 * overload unwraps the icon's resource id and delegates to the Int overload, which can also be
 * called directly; it passes the view's content description and routes taps to performClick.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public class IconTransparentSmallButton
@JvmOverloads
public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LfvpIconButton(context, attrs, defStyleAttr) {

    @Composable
    override fun Content(state: Icon, modifier: Modifier) {
        Content(state.resId, modifier)
    }

    @Composable
    public fun Content(icon: Int, modifier: Modifier) {
        IconButton(
            iconRes = icon,
            contentDescription = contentDescription?.toString(),
            style = Style.Transparent,
            size = Size.Small,
            modifier = modifier,
            onClick = this::performClick,
        )
    }

}
