package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.Item
import be.pellatix.lfvp.designsystem.ItemSelector
import be.pellatix.lfvp.designsystem.LocalWindowInformation
import be.pellatix.lfvp.designsystem.SizeClass
import be.pellatix.lfvp.designsystem.WindowInformation
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.streamz.features.detail.StreamzDetailResourceProvider

@Composable
internal fun MobileDetailButtons(
    buttons: DetailViewState.Content.Mobile.Buttons,
    title: String,
    modifier: Modifier = Modifier,
    onButtonClick: (DetailViewState.Content.Mobile.Buttons.Button) -> Unit,
    onTertiaryClick: (Streamz3DotsMenuButton) -> Unit,
    onButtonLabel: (Streamz3DotsMenuButton, String) -> Unit,
    onTertiaryDismiss: () -> Unit,
    onMenuItemClick: (Streamz3DotsMenuButton) -> Unit,
    onRatingSelected: (DetailViewState.Content.UserRating.AllRatings.Rating) -> Unit,
    onRatingMenuClick: () -> Unit
) {
    // Holds the rating whose selector is open; null keeps it hidden. The tertiary row's rating
    // click sets it, and dismissing or picking a rating clears it.
    var showUserRatingSelector: DetailViewState.Content.UserRating? by remember { mutableStateOf(null) }
    showUserRatingSelector?.let {
        // The selector reports a position, so this list's order (dislike, like, superlike) must
        // match the items built from it; the same index is used for the label, the icon and the
        // callback.
        val ratings = listOf(
            it.availableRatings.disLike,
            it.availableRatings.like,
            it.availableRatings.superLike
        )
        // Shown above the buttons only while a rating is pending, and it closes itself right after
        // reporting a choice.
        ItemSelector(
            list = ratings.map { ratingType ->
                Item(
                    text = ratingType.label,
                    isSelected = ratingType.type == it.current,
                    contentDescription = ratingType.label
                )
            },
            onDismiss = { showUserRatingSelector = null },
            onSelectedChange = { itemIndex, _ ->
                onRatingSelected.invoke(ratings[itemIndex])
                showUserRatingSelector = null
            },
        ) { itemIndex ->
            UserRatingIcon(rating = ratings[itemIndex])
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        val resourceProvider: StreamzDetailResourceProvider = detailResourceProvider
        buttons.primaryButton?.let { btn ->
            Button(
                label = btn.label.label,
                size = Size.Medium,
                style = Style.Primary,
                modifier = Modifier.fillMaxWidth(),
                icon = { resourceProvider.getButtonIcon(btn) },
                accessibilityLabel = btn.label.accessibilityLabel,
                onClick = {
                    onButtonClick(btn)
                },
            )
        }
        // Drawn in list order below the primary button; an empty list adds nothing.
        buttons.secondaryButtons.forEach { btn ->
            Button(
                label = btn.label.label,
                size = Size.Medium,
                style = Style.Transparent,
                modifier = Modifier.fillMaxWidth(),
                icon = { resourceProvider.getButtonIcon(btn) },
                accessibilityLabel = btn.label.accessibilityLabel,
                onClick = {
                    onButtonClick(btn)
                },
            )
        }
        // Placed after all action buttons and before the tertiary row, only when present.
        buttons.legalText?.let {
            LegalLabel(it)
        }
        // The row changes height as its menus open and close, so the size change is animated
        // instead of jumping.
        TertiaryButtonRow(
            buttons,
            title,
            Modifier
                .padding(top = 8.dp)
                .animateContentSize(),
        ) {
            MobileTertiaryButtons(
                buttons = buttons,
                title = title,
                onTertiaryClick = onTertiaryClick,
                onButtonLabel = onButtonLabel,
                onTertiaryDismiss = onTertiaryDismiss,
                onMenuItemClick = onMenuItemClick,
                onRatingMenuClick = onRatingMenuClick,
                onRatingClick = { userRating -> showUserRatingSelector = userRating },
            )
        }
    }
}

@Composable
internal fun MobileDetailScaffold(
    title: String,
    modifier: Modifier,
    state: LazyListState,
    padding: Dp = 16.dp,
    content: @Composable () -> Unit,
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    body: @Composable () -> Unit,
    onWidthChange: (String) -> Unit
) {
    val windowInformation: WindowInformation = LocalWindowInformation.current

    // Only compact width gets a positive value, and the larger classes get more negative ones. Any
    // new width class needs a value here, because the `when` must cover them all.
    val percentage = when (windowInformation.widthClass) {
        SizeClass.Width.Compact -> 0.12f
        SizeClass.Width.Medium -> -0.12f
        SizeClass.Width.Expanded -> -0.32f
    }

    Box(
        modifier.fillMaxSize()
            .background(lfvpStyleDictionary.baseColorUiDark2.color),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.fillMaxHeight()
                .widthIn(max = 1024.dp)
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                .background(lfvpStyleDictionary.baseColorUiDark1.color),
            contentAlignment = Alignment.TopStart
        ) {
            // Gives the scaffold content a lookahead scope, so layout inside it can be measured
            // ahead of placement.
            LookaheadScope {
                MobileDetailScaffoldContent(
                    padding = padding,
                    state = state,
                    body = body,
                    header = header,
                    footer = footer,
                    modifier = modifier,
                    percentage = percentage,
                    onWidthChange = onWidthChange,
                )
            }
            // Drawn after the scaffold content in the same box, so it sits on top of it, anchored
            // at the top start.
            content()
        }
    }
}
