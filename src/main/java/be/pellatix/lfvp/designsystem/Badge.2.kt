/*
 * Holds design-system composables: a brush-coloured clickable circle, a label showing the
 * signed-in account, and a dark modal dialog. ColoredCircle wraps ColoredCircleContent in
 * ProvideContrastingColor, passing the same brush to both. CurrentAccount draws a thin rounded bar
 * beside two stacked texts. DarkModalDialog reads the style dictionary once and lets
 * FormFactorAware choose a compact or an expanded layout. The compact layout is a full-screen
 * overlay whose click calls onCancel, with the modal body centred over it.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R

@Composable
@Suppress("LongMethod", "LongParameterList")
fun ColoredCircle(
    brush: Brush,
    onClick: () -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource?,
    indication: IndicationNodeFactory? = LocalIndication.current as IndicationNodeFactory,
    enabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // The same brush goes both to the contrasting-colour provider and to the circle content, so
    // content colours are chosen against the colour that is actually drawn.
    ProvideContrastingColor(brush) {
        ColoredCircleContent(modifier, brush, enabled, interactionSource, indication, onClick, content)
    }
}

@Composable
fun CurrentAccount(
    accountName: String,
    modifier: Modifier = Modifier,
) {
    val dictionary = getLfvpStyleDictionary()
    val currentAccount = LocalDesignSystemResProvider.current.currentAccount

    // IntrinsicSize.Min limits the row to its tallest child's minimum height. The bar's
    // fillMaxHeight then matches the two lines of text instead of taking the full incoming
    // constraint.
    Row(modifier = modifier.height(IntrinsicSize.Min)) {
        Box(
            modifier =
                Modifier
                    .width(resolve({ 4.dp }, null, null, { 6.dp }))
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(4.dp))
                    .background(color = dictionary.baseColorUiDark4.color, shape = RectangleShape),
        )

        Gap(8.dp)

        Column(
            modifier = Modifier.fillMaxHeight().semantics(mergeDescendants = true) {},
        ) {
            Text(
                text = stringResource(R.string.subscription_management_login_title),
                style = dictionary.baseTypographyTextRegularSmall,
            )
            Text(
                text = accountName,
                style = dictionary.baseTypographyTextBoldSmall,
            )
        }
    }
}

@Composable
fun DarkModalDialog(
    onCancel: (() -> Unit)?,
    modifier: Modifier = Modifier,
    onAction: (ModalAction) -> Unit,
) {
    val dictionary = getLfvpStyleDictionary()

    // Only the compact branch receives the dictionary read here. The expanded branch gets just the
    // modifier and the callbacks.
    FormFactorAware(
        compact = {
            DarkModalDialogContent(
                dictionary = dictionary,
                modifier = modifier,
                onCancel = onCancel,
                onAction = onAction,
            )
        },
        expanded = {
            DarkModalDialogWide(
                modifier = modifier,
                onCancel = onCancel,
                onAction = onAction,
            )
        },
    )
}

@Composable
fun DarkModalDialogContent(
    dictionary: StyleDictionary,
    modifier: Modifier,
    onCancel: (() -> Unit)?,
    onAction: (ModalAction) -> Unit,
) {
    // When onCancel is null, overlay clicks do nothing. remember keeps the same empty lambda
    // across recompositions, so the clickable modifier is not rebuilt each time. ModalBody still
    // receives the original, possibly null, onCancel.
    val onCloseModal = onCancel ?: remember { {} }

    // background comes before padding, so the overlay colour covers the margin as well. clickable
    // comes after padding, so only the inner area responds to clicks, and it shows no ripple
    // because indication is null.
    Box(
        modifier =
            modifier
                .background(color = dictionary.modalDefaultOverlayColor.color, shape = RectangleShape)
                .padding(dictionary.modalMargin.dp)
                .fillMaxWidth()
                .fillMaxHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onCloseModal,
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The same shape is used for the background and the clip, so ModalBody's own content is
        // also cut to the rounded corners.
        val modalShape = RoundedCornerShape(dictionary.modalBorderRadius.dp)
        val style = ModalStyle.DARK
        ModalBody(
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .background(color = dictionary.modalDarkBackgroundColor.color, shape = modalShape)
                    .clip(modalShape),
            style = style,
            onAction = onAction,
            onCancel = onCancel,
        )
    }
}
