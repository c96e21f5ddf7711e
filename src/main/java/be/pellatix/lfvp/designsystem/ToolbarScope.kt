package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

/** How a toolbar is laid out: its bar height, the content's side padding and its alignment. */
data class ToolbarLayoutConfig(
    val height: Dp,
    val contentPadding: Dp,
    val contentAlignment: Alignment,
) {
    companion object
}

/** What the content under a toolbar gets: the toolbar's height and the height of its gradient. */
data class ToolbarInformation(
    val toolbarHeight: Dp,
    val gradientHeight: Dp,
)

/** What a toolbar's content block may set. */
interface ToolbarScope

class ToolbarScopeImpl : ToolbarScope {
    var config: Config = Config()

    /** The toolbar's title and its dismiss action; both absent by default. */
    data class Config(
        val title: Text? = null,
        val onDismiss: (() -> Unit)? = null,
    )

    fun withDismiss(onDismiss: () -> Unit) {
        config = config.copy(onDismiss = onDismiss)
    }
}

/**
 * The toolbar's own row: its title and, when set, a dismiss button that takes the toolbar's focus.
 * Only an active toolbar shows its title.
 */
@Composable
fun ToolbarContent(
    config: ToolbarLayoutConfig,
    focusRequester: FocusRequester,
    scope: ToolbarScopeImpl,
    active: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(config.height)
            .padding(horizontal = config.contentPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val title = scope.config.title
        if (title != null && active) {
            Text(
                text = title.resolve(),
                style = lfvpStyleDictionary.baseTypographyTitleLevel9,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f),
            )
        }
        scope.config.onDismiss?.let { onDismiss ->
            val dismissButton = designSystemResProvider.dismissButton
            IconButton(
                dismissButton.icon.resId,
                stringResource(dismissButton.contentDescription),
                onDismiss,
                Modifier.focusRequester(focusRequester),
                Size.Small,
                Style.Transparent,
            )
        }
    }
}
