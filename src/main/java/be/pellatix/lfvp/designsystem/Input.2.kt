package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

@Composable
fun CurrentAccount(
    account: String,
    modifier: Modifier = Modifier
) {
    val dictionary: StyleDictionary = getLfvpStyleDictionary()
    val currentAccount = LocalDesignSystemResProvider.current.currentAccount
    // IntrinsicSize.Min caps the row at its content's height. This lets the accent bar's
    // fillMaxHeight match the text column instead of growing to the full height available.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.height(IntrinsicSize.Min)
    ) {
        // Accent bar to the left of the account details
        Box(
            Modifier
                .width(resolve({ 4.dp }, null, null, { 6.dp }))
                .fillMaxHeight()
                .clip(RoundedCornerShape(4.dp))
                .background(dictionary.baseColorUiDark4.getColor(), RectangleShape)
        )
        Gap(8.dp, null)
        // Merging descendants makes the label and the account name read as one accessibility node.
        Column(
            modifier = Modifier.fillMaxHeight().semantics(true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.subscription_management_login_title),
                style = dictionary.baseTypographyTextRegularSmall
            )
            Text(
                text = account,
                style = dictionary.baseTypographyTextBoldSmall
            )
        }
    }
}

@Composable
fun DarkModalDialog(
    onDismiss: (() -> Unit)?,
    modifier: Modifier = Modifier,
    bodyBuilder: LazyListScope.() -> Unit,
) {
    val dictionary: StyleDictionary = getLfvpStyleDictionary()

    FormFactorAware(
        {
            DarkModalDialogContent(
                dictionary,
                modifier,
                onDismiss,
                bodyBuilder
            )
        },
        null,
        null,
        {
            DarkModalDialogContent(
                getLfvpStyleDictionary(),
                modifier,
                onDismiss,
                bodyBuilder
            )
        }
    )
}

/**
 * With a null onDismiss the overlay still gets a remembered no-op click handler, so taps on it are
 * consumed without a ripple and do nothing. The remembered lambda keeps the same instance across
 * recompositions.
 */
@Composable
fun DarkModalDialogContent(
    dictionary: StyleDictionary,
    modifier: Modifier,
    onDismiss: (() -> Unit)?,
    bodyBuilder: LazyListScope.() -> Unit
) = Box(
    modifier
        .background(
            dictionary.modalDefaultOverlayColor.getColor(),
            RectangleShape
        )
        .padding(dictionary.modalMargin.dp)
        .fillMaxWidth(1f)
        .fillMaxHeight()
        .clickable(
            onClick = onDismiss ?: remember { {} },
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        )
) {
    // The same shape is used for the background and the clip so the painted corners and the
    // clipped content corners match.
    val shape = RoundedCornerShape(dictionary.modalBorderRadius.dp)
    ModalBody(
        onDismiss,
        bodyBuilder,
        ModalStyle.DARK,
        Modifier
            .align(Alignment.Center)
            .background(
                dictionary.modalDarkBackgroundColor.getColor(),
                shape
            )
            .clip(shape)
    )
}

/**
 * Pass an interactionSource to observe press or hover state from outside. The default one is
 * remembered per call site.
 */
@Composable
fun DismissButton(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    val dismissButton = getDesignSystemResProvider().dismissButton
    // The provider's dismiss icon must be a DrawableIcon. Any other type makes this cast throw at
    // composition.
    IconButton(
        icon = (dismissButton.icon as DrawableIcon).resId,
        style = Style.Transparent,
        size = Size.Small,
        contentDescription = stringResource(id = dismissButton.contentDescription),
        modifier = modifier,
        onClick = onClick,
        interactionSource = interactionSource
    )
}
