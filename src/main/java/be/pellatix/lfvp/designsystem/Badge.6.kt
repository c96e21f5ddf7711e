package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style

/**
 * Full-screen overlay where a tap on the scrim calls onDismissRequest. Indication is null, so the
 * tap shows no ripple.
 */
@Composable
internal fun PopUp(
    onDismissRequest: () -> Unit,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) = Box(
    modifier = modifier
        .fillMaxSize()
        .background(
            color = getLfvpStyleDictionary().modalDefaultOverlayColor.color,
            shape = RectangleShape,
        )
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onDismissRequest,
        )
        .onKeyEvent(
            remember(onDismissRequest) {
                // Dismisses the pop-up on the back key.
                { event: KeyEvent ->
                    if (event.key == Key.Back) {
                        // Returning true consumes the back key, so it does not also reach outer
                        // handlers.
                        onDismissRequest()
                        true
                    } else {
                        // Other keys are left unconsumed so they still reach the content and
                        // parents.
                        false
                    }
                }
            },
        ),
    contentAlignment = Alignment.TopStart,
    content = content,
)

/**
 * QRCodeContent is called inside the BoxWithConstraints scope, where the incoming size constraints
 * are available.
 */
@Composable
internal fun QRCode(
    qrCode: String,
    modifier: Modifier,
) = BoxWithConstraints(modifier) { QRCodeContent(qrCode) }

@Composable
fun RatingIconRow(
    ratingIconItems: ArrayList<RatingIcon>,
    modifier: Modifier,
    iconSize: Dp,
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(2.dp),
    verticalAlignment = Alignment.Top,
) {

    // mapNotNull drops entries without an icon, so PG_18 leaves no image and no gap in the row.
    // Other icons keep the list's order. The when has no else branch, so a new RatingIcon value
    // must be mapped here before this compiles.
    ratingIconItems.mapNotNull {
        val ratingIcons = getDesignSystemResProvider().ratingIcons
        when (it) {
            RatingIcon.PP -> ratingIcons.pp
            RatingIcon.PG_6 -> ratingIcons.pg6
            RatingIcon.PG_10 -> ratingIcons.pg10
            RatingIcon.PG_12 -> ratingIcons.pg12
            RatingIcon.PG_16 -> ratingIcons.pg16
            RatingIcon.PG_18 -> null // PG_18 has no icon.
            RatingIcon.DISCRIMINATION -> ratingIcons.discrimination
            RatingIcon.DRUGS -> ratingIcons.drugs
            RatingIcon.FEAR -> ratingIcons.fear
            RatingIcon.BAD_LANGUAGE -> ratingIcons.badLanguage
            RatingIcon.VIOLENCE -> ratingIcons.violence
            RatingIcon.SEX -> ratingIcons.sex
        }
    }.forEach {

        // Each icon gets its own content description, so screen readers announce every rating
        // separately.
        Image(
            painter = painterResource(it.icon),
            contentDescription = stringResource(it.contentDescription),
            modifier = Modifier.size(iconSize),
        )
    }
}

@Composable
fun SecondarySmallDismissButton(
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    getDesignSystemResProvider()
        .run { dismissButton }
        .let {
            IconButton(
                icon = it.icon.resId,
                buttonStyle = Style.Secondary,
                buttonSize = Size.Small,
                modifier = modifier,
                contentDescription = stringResource(it.contentDescription),
                interactionSource = interactionSource,
                onClick = onClick,
            )
        }
}

/**
 * Fixes the size to SMALL. The default interaction source is remembered once per call site.
 */
@Composable
fun SmallAddProfile(
    beneficiary: String,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) = AddProfile(
    beneficiary = beneficiary,
    size = AddProfileSize.SMALL,
    interactionSource = interactionSource,
    modifier = modifier,
    onClick = onClick,
)

@Composable
fun SmallAvatar(
    data: AvatarViewState,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    onClick: () -> Unit,
) = Avatar(
    data = data,
    size = AvatarSize.Small,
    modifier = modifier,
    interactionSource = interactionSource,
    enabled = enabled,
    onClick = onClick,
)

@Composable
internal fun SmallPromoBox(title: Text?, body: Text?, modifier: Modifier) {
    val promoBoxShape = RoundedCornerShape(getLfvpStyleDictionary().promoBoxBorderRadius.dp)
    // Merging descendants makes the title and body one accessibility node, read together. The clip
    // comes before the background so the fill follows the rounded corners. The border uses the
    // same shape, and the padding comes last so text sits inside the border.
    Column(
        modifier = modifier
            .semantics(mergeDescendants = true) { }
            .clip(promoBoxShape)
            .background(getLfvpStyleDictionary().promoBoxBackgroundColor.toComposeBrush())
            .border(
                width = getLfvpStyleDictionary().promoBoxBorderWidth,
                brush = getLfvpStyleDictionary().promoBoxBorderColor.toComposeBrush(),
                shape = promoBoxShape,
            )
            .padding(
                horizontal = getLfvpStyleDictionary().promoBoxSmallHorizontalPadding.dp,
                vertical = getLfvpStyleDictionary().promoBoxSmallVerticalPadding.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title or body is skipped. With both null the box still draws its background,
        // border and padding.
        title?.let {
            Text(
                text = title,
                color = getLfvpStyleDictionary().promoBoxTextColor.color,
                style = getLfvpStyleDictionary().promoBoxSmallTitle,
            )
        }
        body?.let {
            Text(
                text = body,
                color = getLfvpStyleDictionary().promoBoxTextColor.color,
                style = getLfvpStyleDictionary().promoBoxSmallText,
            )
        }
    }
}
