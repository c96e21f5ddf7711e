package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.IconButtonSize
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

@Composable
fun DismissButton(modifier: Modifier = Modifier, interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }, onClick: () -> Unit) {
    designSystemResProvider.run {
        IconButton(
            iconRes = (dismissButton.icon as DrawableIcon).resId,
            contentDescription = stringResource(dismissButton.contentDescriptionResId),
            onClick = onClick,
            size = be.pellatix.lfvp.designsystem.buttons.Size.Small,
            style = be.pellatix.lfvp.designsystem.buttons.Style.Transparent,
            modifier = modifier,
            interactionSource = interactionSource
        )
    }
}

@Composable
fun DropdownButton(
    text: String,
    modifier: Modifier,
    contentDescription: String = text,
    onClick: () -> Unit
) {
    designSystemResProvider.run {
        Button(
            text = text,
            size = be.pellatix.lfvp.designsystem.buttons.Size.Medium,
            style = be.pellatix.lfvp.designsystem.buttons.Style.Transparent,
            modifier = modifier
                .semantics(mergeDescendants = false) {},
            endIcon = { dropdownButton },
            contentDescription = contentDescription,
            onClick = onClick,
        )
    }
}

@Composable
fun EditButton(
    isEditing: Boolean,
    modifier: Modifier = Modifier,
    horizontal: Boolean = true,
    buttonSize: be.pellatix.lfvp.designsystem.buttons.ButtonSize = Size.Small,
    iconButtonSize: IconButtonSize = Size.Medium,
    onClick: () -> Unit
) {
    // The expanded layout takes no button size, so buttonSize only matters for compact screens.
    FormFactorAware(
        compact = { EditButtonCompact(onClick, isEditing, horizontal, modifier, buttonSize, iconButtonSize) },
        expanded = { EditButtonExpanded(onClick, isEditing, horizontal, modifier, iconButtonSize) }
    )
}

@Composable
fun ExternalMarketingTvQRCode(url: String, title: String? = null, modifier: Modifier = Modifier) {
    with(lfvpStyleDictionary) {
        Column(
            modifier = Modifier
                .widthIn(max = 240.dp)
                .let { base ->
                    if (title != null) base.semantics(mergeDescendants = false) { contentDescription = title } else base
                },
            verticalArrangement = Arrangement.spacedBy(modalGap.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title ?: stringResource(R.string.marketing_popup_qr_title),
                modifier = Modifier.semantics(mergeDescendants = false) { },
                textAlign = TextAlign.Center,
                style = baseTypographyTitleLevel9,
                color = modalTransparentTextColor.getColor(),
            )
            QRCode(
                url,
                modifier = Modifier.size(120.dp)
            )
            Text(
                text = stringResource(R.string.scan_qr_code),
                textAlign = TextAlign.Center,
                style = baseTypographyTitleLevel11,
                color = modalTransparentTextColor.getColor(),
            )
            // The URL is formatted into this string, so it appears as text as well as inside the
            // 120 dp code.
            Text(
                text = stringResource(R.string.marketing_popup_qr, url),
                textAlign = TextAlign.Center,
                style = baseTypographyTextRegularSmall,
                color = modalTransparentTextColor.getColor(),
            )
        }
    }
}

/**
 * With horizontal true this shows a Secondary button with the edit label; otherwise it shows an
 * icon-only button with the same label as its content description.
 */
@Composable
private fun EditButtonCompact(
    onClick: () -> Unit,
    isEditing: Boolean,
    horizontal: Boolean,
    modifier: Modifier,
    buttonSize: be.pellatix.lfvp.designsystem.buttons.ButtonSize,
    iconButtonSize: IconButtonSize
) {
    LocalDesignSystemResProvider.current.run {
        if (horizontal) {
            Button(
                text = stringResource(R.string.accessibility_edit),
                style = Style.Secondary,
                size = buttonSize,
                icon = editButton.icon as? DrawableIcon,
                onClick = onClick,
                modifier = modifier.semantics { selected = isEditing },
            )
        } else {
            // Icon-only mode needs the edit icon to be a DrawableIcon; the hard cast throws
            // ClassCastException otherwise, unlike the labelled branch above, which passes null
            // for any other icon type.
            IconButton(
                iconRes = (editButton.icon as DrawableIcon).resId,
                contentDescription = stringResource(R.string.accessibility_edit),
                onClick = onClick,
                size = iconButtonSize,
                style = Style.Secondary,
                modifier = modifier.semantics { selected = isEditing },
            )
        }
    }
}

/**
 * Same split as the compact version, but the labelled form is a TextButton and the icon-only form
 * uses the Transparent style.
 */
@Composable
private fun EditButtonExpanded(onClick: () -> Unit, isEditing: Boolean, horizontal: Boolean, modifier: Modifier = Modifier, iconButtonSize: IconButtonSize) {
    LocalDesignSystemResProvider.current.run {
        if (horizontal) {
            TextButton(
                text = stringResource(R.string.accessibility_edit),
                icon = editButton.icon as? DrawableIcon,
                onClick = onClick,
                modifier = modifier.semantics { selected = isEditing },
            )
        } else {
            IconButton(
                iconRes = (editButton.icon as DrawableIcon).resId,
                contentDescription = stringResource(R.string.accessibility_edit),
                onClick = onClick,
                size = iconButtonSize,
                style = Style.Transparent,
                modifier = modifier.semantics { selected = isEditing },
            )
        }
    }
}
