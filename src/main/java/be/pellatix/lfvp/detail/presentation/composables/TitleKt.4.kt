package be.pellatix.lfvp.detail.presentation.composables

import android.content.Context
import android.widget.ImageView
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import arrow.core.NonEmptyList
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.api.ToggleableIcon
import be.pellatix.lfvp.designsystem.collectIsFocusedAsState
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import io.ktor.http.VerticalButton
import timber.log.Timber

@Composable
fun TertiaryButton(
    text: String,
    icon: Int,
    modifier: Modifier,
    contentDescription: String = text,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    detailResourceProvider
    val isFocused = interactionSource.collectIsFocusedAsState()
    // Child semantics are dropped, so accessibility services announce only this description and
    // the focus state, not the label and the icon's description separately.
    val semanticsModifier = modifier.clearAndSetSemantics {
        this.contentDescription = contentDescription
        focused = isFocused.value
    }
    VerticalButton(
        text,
        semanticsModifier,
        false,
        false,
        null,
        null,
        { context: Context ->
            ImageView(context).apply {
                setImageResource(icon)
                this.contentDescription = text
            }
        },
        onClick
    )
}

@Composable
fun TertiaryButtonRow(
    buttons: DetailViewState.Content.Mobile.Buttons,
    title: String,
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit
) {
    val scrollState = rememberScrollState()
    val fadeLength = 24.dp
    // Fades the horizontal edges of the row while there is more content to scroll to.
    val fadeModifier = Modifier
        .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        .drawWithCache {
            // Converted inside drawWithCache so it is recomputed only when size or density
            // changes. At density 3, 24.dp becomes 72px.
            val fadePx = fadeLength.toPx()
            onDrawWithContent {
                drawContent()
                if (scrollState.canScrollBackward) {
                    // DstIn keeps the content already drawn, scaled by the gradient's alpha. This
                    // needs the offscreen compositing set above, or the mask would also erase
                    // whatever lies behind the row.
                    drawRect(
                        brush = Brush.horizontalGradient(
                            listOf(Color.Transparent, Color.Black),
                            startX = 0f,
                            endX = fadePx
                        ),
                        blendMode = BlendMode.DstIn
                    )
                }
                // With 72px and a 1080px-wide row, the right fade spans x = 1008 to 1080.
                // Mid-scroll, both edges fade at once.
                if (scrollState.canScrollForward) {
                    drawRect(
                        brush = Brush.horizontalGradient(
                            listOf(Color.Black, Color.Transparent),
                            startX = size.width - fadePx,
                            endX = size.width
                        ),
                        blendMode = BlendMode.DstIn
                    )
                }
            }
        }
    BoxWithConstraints(modifier.then(fadeModifier)) {
        Row(
            modifier = Modifier
                .widthIn(min = maxWidth)
                .horizontalScroll(scrollState)
        ) {
            content()
        }
    }
}

@Composable
fun TertiaryButtonsRowContent(
    buttons: NonEmptyList<DetailViewState.Content.Mobile.Buttons.TertiaryButton>,
    title: String,
    onMyListClick: (DetailViewState.Content.Mobile.Buttons.TertiaryButton.MyList) -> Unit,
    onTrailerClick: (DetailViewState.Content.Mobile.Buttons.TertiaryButton.Trailer, String) -> Unit,
    onShareClick: () -> Unit,
    onDownloadClick: (DetailViewState.Content.Mobile.Buttons.TertiaryButton.Download) -> Unit,
    onUserRateClick: (DetailViewState.Content.Mobile.Buttons.TertiaryButton.UserRate) -> Unit
) {
    for (button in buttons.all) {
        when (button) {
            is DetailViewState.Content.Mobile.Buttons.TertiaryButton.MyList -> {
                val myListButton = designSystemResProvider.myListButton
                val text = stringResource(R.string.my_list)
                // The cast throws if the shader is not a ToggleableIcon.
                val toggleableIcon = myListButton.shader as ToggleableIcon
                val isOnMyList = button.isOnMyList
                // The toggled icon is shown while the title is on the list.
                val iconRes = (if (isOnMyList) toggleableIcon.toggledIcon else toggleableIcon.unToggledIcon).resId
                // The description names the action that a tap would perform, formatted with the
                // title.
                val contentDescription = stringResource(
                    if (isOnMyList) R.string.remove_from_list else R.string.add_to_list,
                    title
                )
                TertiaryButton(
                    text = text,
                    icon = iconRes,
                    modifier = Modifier,
                    contentDescription = contentDescription,
                    onClick = { onMyListClick(button) }
                )
            }

            is DetailViewState.Content.Mobile.Buttons.TertiaryButton.Trailer -> {
                detailResourceProvider
                val text = stringResource(R.string.trailer)
                TertiaryButton(
                    text = text,
                    icon = R.drawable.ic_streamz_play,
                    modifier = Modifier,
                    onClick = { onTrailerClick(button, text) }
                )
            }

            is DetailViewState.Content.Mobile.Buttons.TertiaryButton.Download -> {
                val renderer = downloadButtonRenderer
                if (renderer != null) {
                    renderer.DownloadVerticalButton(button.assetId, { onDownloadClick(button) })
                } else {
                    // Reports the caller's location when no download renderer was provided.
                    val element = Throwable().stackTrace.getOrNull(2)
                    val message = if (element != null) {
                        "${element.fileName}:${element.lineNumber} - Could not render TertiaryButton.Download. Make sure you set the DownloadButtonRenderer"
                    } else {
                        "Could not render TertiaryButton.Download. Make sure you set the DownloadButtonRenderer - ${System.currentTimeMillis()}"
                    }
                    // The missing renderer is only logged, so the other tertiary buttons in the
                    // loop still render.
                    Timber.e(Exception(message))
                }
            }

            DetailViewState.Content.Mobile.Buttons.TertiaryButton.Share -> {
                detailResourceProvider
                TertiaryButton(
                    text = stringResource(R.string.detail_share),
                    icon = R.drawable.ic_streamz_share_android,
                    modifier = Modifier,
                    onClick = onShareClick
                )
            }

            is DetailViewState.Content.Mobile.Buttons.TertiaryButton.UserRate -> {
                SingularRatingButton(button.userRating, { onUserRateClick(button) })
            }
        }
    }
}

@Composable
fun Title(
    title: DetailViewState.Content.Title,
    modifier: Modifier,
    maxWidth: Dp,
    maxHeight: Dp,
    style: TextStyle
) {
    val titleModifier = modifier.layout { measurable, constraints ->
        val placeable = measurable.measure(constraints.copy(maxHeight = maxHeight.roundToPx()))
        layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
    when (title) {
        is DetailViewState.Content.Title.Art -> TitleArtImage(
            title.imageUrl,
            title.fallbackTitle,
            { Title(titleModifier, style, title.fallbackTitle) },
            Alignment.BottomStart,
            titleModifier.sizeIn(maxWidth = maxWidth, maxHeight = maxHeight),
            null,
            null
        )

        is DetailViewState.Content.Title.Text -> Title(titleModifier, style, title.text)
    }
}
