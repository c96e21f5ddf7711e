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

@Composable
fun ExternalMarketingTvQRCode(link: String, text: String? = null, modifier: Modifier = Modifier) {
    val styleDictionary = lfvpStyleDictionary
    Column(
        modifier = Modifier.widthIn(max = 240.dp).let {
            // The column is tagged only when a caller passes text, and the tag embeds that text,
            // so the id changes with the caller's wording. With the default title there is no
            // header tag.
            if (text != null) {
                it.semantics { designSystemId = "rolHeader.$text" }
            } else {
                it
            }
        },
        verticalArrangement = Arrangement.spacedBy(styleDictionary.modalGap.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null text falls back to the default title resource.
        Text(
            text = text ?: stringResource(R.string.marketing_popup_qr_title),
            modifier = Modifier.semantics { designSystemId = "rolHeaderTitle" },
            color = styleDictionary.modalTransparentTextColor.color,
            style = styleDictionary.baseTypographyTitleLevel9,
            textAlign = TextAlign.Center
        )
        QRCode(
            modifier = Modifier.size(120.dp),
            qrCode = link
        )
        Text(
            text = stringResource(id = R.string.scan_qr_code),
            color = styleDictionary.modalTransparentTextColor.color,
            style = styleDictionary.baseTypographyTitleLevel11,
            textAlign = TextAlign.Center
        )
        // The same link is both encoded in the QR code and shown as text, for viewers who cannot
        // scan.
        Text(
            text = stringResource(id = R.string.marketing_popup_qr, link),
            color = styleDictionary.modalTransparentTextColor.color,
            style = styleDictionary.baseTypographyTextRegularSmall,
            textAlign = TextAlign.Center
        )
    }
}
