/*
 * Renders the bound State as a medium button in the naked on-dark style. It passes the label,
 * content description and minimum-width flag, and sends taps to performClick so the view's click
 * listeners fire. The State's icon is never drawn here.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

public class NakedOnDarkMediumButton
@JvmOverloads
public constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LfvpButton(context, attrs, defStyleAttr) {

    @Composable
    override fun Content(state: State, modifier: Modifier) {
        Button(
            text = state.label,
            size = Size.Medium,
            style = Style.Naked.OnDark,
            modifier = modifier,
            shouldTakeMinimumWidth = state.useMinWidth,
            contentDescription = state.contentDescription,
            onClick = { performClick() },
        )
    }

}
