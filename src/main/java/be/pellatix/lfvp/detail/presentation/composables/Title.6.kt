package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.FocusKeyHolder
import be.pellatix.lfvp.designsystem.LazyListStatesHolder
import be.pellatix.lfvp.designsystem.RatingIconRow
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.focusRestoreChild
import be.pellatix.lfvp.designsystem.focusRestoreParent
import be.pellatix.lfvp.designsystem.focusableSemantics
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.testTag
import be.pellatix.lfvp.designsystem.toText
import be.pellatix.lfvp.detail.domain.RatingIcon
import be.pellatix.lfvp.detail.presentation.composables.util.Direction

@Composable
fun PlayableItemTitle(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text.toText(),
        modifier = modifier,
        style = lfvpStyleDictionary.baseTypographyTitleLevel12,
        color = if (selected) {
            lfvpStyleDictionary.baseColorUiAccent2.color
        } else {
            lfvpStyleDictionary.baseColorTextDefault.color
        },
    )
}
@Composable
fun PlayableUntilLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(

        text = Text.Str(text),
        modifier = modifier,
        style = lfvpStyleDictionary.baseTypographyMetaBold.copy(lfvpStyleDictionary.baseColorTextHighlight.color),
    )
}
@Composable
fun RatingIconRow(
    ratingIcons: List<RatingIcon>,
    modifier: Modifier = Modifier,
    iconSize: Dp
) {
    // The `when` is exhaustive, so adding a domain RatingIcon value won't compile until it is
    // mapped here. Order and duplicates are kept as given.
    val designSystemIcons = ratingIcons.map { ratingIcon ->
        when (ratingIcon) {
            RatingIcon.PP -> be.pellatix.lfvp.designsystem.RatingIcon.PP
            RatingIcon.PG_6 -> be.pellatix.lfvp.designsystem.RatingIcon.PG_6
            RatingIcon.PG_10 -> be.pellatix.lfvp.designsystem.RatingIcon.PG_10
            RatingIcon.PG_12 -> be.pellatix.lfvp.designsystem.RatingIcon.PG_12
            RatingIcon.PG_16 -> be.pellatix.lfvp.designsystem.RatingIcon.PG_16
            RatingIcon.PG_18 -> be.pellatix.lfvp.designsystem.RatingIcon.PG_18
            RatingIcon.DISCRIMINATION -> be.pellatix.lfvp.designsystem.RatingIcon.DISCRIMINATION
            RatingIcon.DRUGS -> be.pellatix.lfvp.designsystem.RatingIcon.DRUGS
            RatingIcon.FEAR -> be.pellatix.lfvp.designsystem.RatingIcon.FEAR
            RatingIcon.BAD_LANGUAGE -> be.pellatix.lfvp.designsystem.RatingIcon.BAD_LANGUAGE
            RatingIcon.VIOLENCE -> be.pellatix.lfvp.designsystem.RatingIcon.VIOLENCE
            RatingIcon.SEX -> be.pellatix.lfvp.designsystem.RatingIcon.SEX
        }
    }
    // This resolves to the design-system overload because the argument is a list of design-system
    // icons, not domain icons.
    RatingIconRow(designSystemIcons, modifier = modifier, iconSize = iconSize)
}
@Composable
fun TVDetailLevel2Scaffold(
    animatedContentScope: AnimatedContentScope,
    sharedTransitionScope: SharedTransitionScope,
    title: Text,
    items: List<PaneItemUi>,
    focusKeyHolder: FocusKeyHolder,
    lazyListsState: LazyListStatesHolder,
    modifier: Modifier,
    focusSelector: String? = null,
    onItemSelected: (PaneItemUi) -> Unit = {},
    content: @Composable (contentModifier: Modifier, contentPadding: PaddingValues) -> Unit,
) {
    val sidePadding = 12.dp
    val topPadding = 12.dp
    val contentPadding = defaults()

    // The requesters are remembered so that the focus links keep pointing at the same nodes across
    // recompositions.
    val contentFocusRequester = remember { FocusRequester() }
    val navigationFocusRequester = remember { FocusRequester() }

    Row(
        modifier = modifier
            .testTag("tv_level_2_scaffold")
    ) {
        Column(
            modifier = Modifier
                .width(280.dp + sidePadding + contentPadding.start)
                .focusRestoreParent(
                    "LEVEL_2_SCAFFOLD",
                    focusKeyHolder,
                    focusRestoredChildReselect = { _, _ -> navigationFocusRequester.requestFocus() },
                    onFocusDeactivated = { contentFocusRequester.requestFocus() },
                )
        ) {
            Title(
                title,
                Modifier
                    .padding(
                        start = contentPadding.start,
                        top = contentPadding.top,
                        end = sidePadding,
                        bottom = topPadding,
                    )
                    .titleTransition(
                        animatedContentScope = animatedContentScope,
                        sharedTransitionScope = sharedTransitionScope,
                        title = title,
                        direction = Direction.EXIT,
                    )
                    .focusableSemantics(),
                LOGO_WIDTH,
                LOGO_HEIGHT,
                lfvpStyleDictionary.detailHeaderLevel2Title,
            )
            PaneSideNavigation(
                animatedContentScope = animatedContentScope,
                sharedTransitionScope = sharedTransitionScope,
                paneItems = items,
                focusKeyHolder = focusKeyHolder,
                lazyListsState = lazyListsState,
                modifier = Modifier
                    .focusRestoreChild(
                        focusParent = "LEVEL_2_NAVIGATION",
                        focusRequester = navigationFocusRequester,
                    )
                    .fillMaxHeight(),
                contentPadding = PaddingValues(
                    start = contentPadding.start,
                    top = topPadding,
                    end = sidePadding,
                    bottom = contentPadding.bottom,
                ),
                onItemSelected = {
                    onItemSelected(it)
                },
            )
        }
        content(
            Modifier
                .focusRestoreChild(
                    focusParent = "LEVEL_2_CONTENT",
                    focusRequester = contentFocusRequester,
                )
                .focusProperties {
                    // Pressing left from the content always moves focus to the navigation list,
                    // whichever content item is focused.
                    left = navigationFocusRequester
                },
            PaddingValues(
                start = topPadding,
                top = contentPadding.top,
                end = contentPadding.end,
                bottom = contentPadding.bottom,
            )
        )
    }
}
/**
 * This sets the logo box size passed to Title in the level-2 header.
 */
private val LOGO_WIDTH = 240.dp
private val LOGO_HEIGHT = 80.dp
