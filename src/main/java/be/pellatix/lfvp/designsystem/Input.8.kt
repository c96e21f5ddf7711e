package be.pellatix.lfvp.designsystem

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

@Composable
fun MyListButton(
    inList: Boolean,
    assetTitle: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconButtonStyle: IconButtonStyle = Style.Transparent,
    onClick: () -> Unit,
) {
    val myListButton = designSystemResProvider.myListButton
    val icon = if (inList) myListButton.toggledIcon else myListButton.unToggledIcon
    // The spoken label names the asset and the action a tap would perform. For example, when
    // inList is true it reads as removing assetTitle.
    val contentDescription = stringResource(
        if (inList) {
            R.string.remove_from_list
        } else {
            R.string.add_to_list
        },
        assetTitle
    )
    val size = Size.Medium
    when (iconButtonStyle) {
        Style.Transparent -> Button(
            text = stringResource(R.string.my_list),
            size = size,
            style = Style.Transparent,
            modifier = modifier.testTag("mylist_button"),
            enabled = enabled,
            icon = { Image(painterResource(icon.resId), contentDescription = null, modifier = it) },
            onClick = onClick,
            contentDescription = contentDescription,
        )

        // Secondary and Naked are drawn with the Primary style. Only Transparent keeps its own
        // look.
        Style.Secondary,
        Style.Naked,
        Style.Primary -> Button(
            text = stringResource(R.string.my_list),
            size = size,
            style = Style.Primary,
            modifier = modifier.testTag("mylist_button"),
            enabled = enabled,
            icon = { Image(painterResource(icon.resId), contentDescription = null, modifier = it) },
            onClick = onClick,
            contentDescription = contentDescription,
        )
    }
}

