/*
 * Offers the small transparent text button as an Android view. The LfvpButton base supplies a
 * State, and Content draws Button from it, routing clicks to the view's performClick so click
 * listeners set on the view run.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

public class TransparentSmallButton
/**
 * JvmOverloads generates the one-, two- and three-argument constructors that view inflation and
 * Java callers use.
 */
@JvmOverloads
public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LfvpButton(context, attrs, defStyleAttr) {

    // A null icon id gives no leading icon; otherwise the id becomes an Icon that applies the size
    // modifier Button hands it.
    @Composable
    override fun Content(state: State, modifier: Modifier) {
        Button(
            text = state.label,
            size = Size.Small,
            style = Style.Transparent,
            modifier = modifier,
            shouldTakeMinimumWidth = state.useMinWidth,
            contentDescription = state.contentDescription,
            onClick = this::performClick,
            icon = state.icon?.let { icon -> { iconModifier -> Icon(painterResource(icon), null, iconModifier) } },
        )
    }
}
