package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.ButtonSize
import be.pellatix.lfvp.designsystem.buttons.Style

@Composable
fun MobileEditButton(
    isTrashable: Boolean,
    modifier: Modifier,
    buttonSize: ButtonSize,
    onClick: (() -> Unit)
) {
    // When isTrashable is true, the button shows the ready label in the primary style. Otherwise
    // it shows the edit label in the transparent style.
    val label =
        when (isTrashable) {
            true -> stringResource(R.string.ready)
            false -> stringResource(R.string.edit)
        }
    val colors = when (isTrashable) {
        true -> Style.Primary
        false -> Style.Transparent
    }
    Button(
        label,
        onClick = onClick,
        modifier = modifier,
        size = buttonSize,
        style = colors
    )
}
