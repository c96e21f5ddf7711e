package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.ButtonSize
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

@Composable
fun DropdownButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val buttonStyle = designSystemResProvider.dropdownButton
    Button(
        text = text,
        size = Size.Medium,
        style = Style.Transparent,
        modifier = modifier.semantics {
            // Every dropdown button gets this same id, so a lookup by id can match several.
            designSystemId = "dropdownButton"
        },
        leadingIcon = { buttonStyle },
        onClick = onClick,
    )
}

@Composable
fun EditButton(
    isEdit: Boolean,
    modifier: Modifier = Modifier,
    size: ButtonSize = Size.Small,
    icon: Size.Medium = Size.Medium,
    onClick: () -> Unit
) {
    // The size argument only reaches the compact variant; the expanded variant never receives it,
    // so callers cannot resize the button on large screens.
    FormFactorAware(
        compact = {
            MobileEditButton(
                isEdit = isEdit,
                modifier = modifier,
                size = size,
                onClick = onClick,
            )
        },
        expanded = {
            TvEditButton(
                isEdit = isEdit,
                modifier = modifier,
                onClick = onClick,
            )
        },
    )
}

