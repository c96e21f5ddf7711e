/*
 * A view button that draws its icon as a secondary, small IconButton, passes on its own content
 * description and routes clicks to the view's performClick.
 */
package be.pellatix.lfvp.designsystem.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

public class IconSecondarySmallButton(context: Context, attrs: AttributeSet?) :
    LfvpIconButton(context, attrs) {
    @Composable
    override fun Content(icon: LfvpIconButton.Icon, modifier: Modifier) {
        IconButton(
            iconRes = icon.resId,
            contentDescription = contentDescription?.toString(),
            style = Style.Secondary,
            size = Size.Small,
            modifier = modifier,
            onClick = remember<() -> Unit>(this) { { performClick() } }
        )
    }
}
