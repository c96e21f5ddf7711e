/*
 * Builds the TV detail screen in Compose. TvDetailScreen stacks four layers: a trailer player, a
 * fading background image, a backdrop in the theme color and the controls. Inside a
 * SharedTransitionLayout, AnimatedContent swaps the controls between the main pane and an opened
 * level 2 pane. A DetailTvTrailerController holds the trailer state, and a DetailAnimationState
 * built from that state and the selected pane sets each layer's alpha, fade duration and first
 * back handler. The user rating row and its icon buttons shrink to the current rating while
 * unfocused, expand when focused, and crossfade between selected and unselected drawables.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import arrow.core.raise.nullable
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.DefaultTextItemSelection
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.Item
import be.pellatix.lfvp.designsystem.LocalFragment
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.currentFocusKeyHolder
import be.pellatix.lfvp.designsystem.currentLazyGridStatesHolder
import be.pellatix.lfvp.designsystem.currentLazyListStatesHolder
import be.pellatix.lfvp.designsystem.focusRestoreParent
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.DetailTvTrailerController
import be.pellatix.lfvp.detail.presentation.DetailTvTrailerDependencies
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.detail.presentation.composables.util.Direction
import be.pellatix.lfvp.detail.presentation.composables.util.titleTransition
import be.pellatix.lfvp.designsystem.FocusKeyHolder
import be.pellatix.lfvp.designsystem.FocusLazyGridStatesHolder
import be.pellatix.lfvp.designsystem.LazyListStatesHolder
import be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen
import be.pellatix.lfvp.libs.player.PlayerImpl
import kotlinx.coroutines.launch

/**
 * Fades a description over the screen while a non-null value is given; passing null fades it out
 * again.
 */
@Composable
private fun DescriptionOverlay(description: String?) {
    // Keeps the last description so it stays visible while fading out
    val lastShown = remember { Ref<String>() }
    // Only a non-null description overwrites the Ref, so after description becomes null the last
    // text is still drawn during the exit fade; a Ref is not state, so writing it here triggers no
    // recomposition.
    lastShown.value = description ?: lastShown.value

    AnimatedVisibility(
        visible = description != null,
        modifier = Modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // orEmpty only satisfies the nullable type, because the content is composed only after a
        // non-null description has been stored.
        Text(text = lastShown.value.orEmpty())
    }
}

/**
 * Lays out a rating icon and a selectable text item in a row and merges them into one
 * accessibility node described by the item's content description.
 */
@Composable
internal fun RatingButtonSelection(
    selectionState: Boolean,
    item: Item,
    type: Detail.UserRating.ShowRatingType,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier =
            modifier.semantics(mergeDescendants = true) {
                contentDescription = item.contentDescription
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon is always tinted with the base white color here, whereas TvUserRatingIcon
        // switches its tint on focus.
        UserRatingIcon(
            selected = selectionState,
            type = type,
            color = lfvpStyleDictionary.baseColorUiWhite.color,
        )
        Gap(16.dp)
        DefaultTextItemSelection(selectionState, item)
    }
}

/**
 * A single button showing the current rating's selected icon and label, with the unselected like
 * icon and the generic rate string as fallback when nothing is rated; the click is passed straight
 * to the caller.
 */
@Composable
internal fun SingularRatingButton(
    rating: DetailViewState.Content.UserRating,
    onClick: () -> Unit,
) {
    val current = rating.current

    // nullable stops at bind when current is null, and the elvis then supplies the fallback; for
    // example, current SUPER_LIKE yields superLike.selected, and current null yields
    // like.unselected.
    val ratingIcon =
        nullable {
            when (current.bind()) {
                Detail.UserRating.ShowRatingType.LIKE -> detailResourceProvider.userRating.like.selected
                Detail.UserRating.ShowRatingType.DISLIKE -> detailResourceProvider.userRating.dislike.selected
                Detail.UserRating.ShowRatingType.SUPER_LIKE -> detailResourceProvider.userRating.superLike.selected
            }
        } ?: detailResourceProvider.userRating.like.unselected

    // Built like the icon, but because .label is read inside the nullable block, a rating whose
    // label is null also falls back to the rate string.
    val ratingLabel =
        nullable {
            when (current.bind()) {
                Detail.UserRating.ShowRatingType.LIKE -> rating.availableRatings.like
                Detail.UserRating.ShowRatingType.DISLIKE -> rating.availableRatings.disLike
                Detail.UserRating.ShowRatingType.SUPER_LIKE -> rating.availableRatings.superLike
            }.label
        } ?: stringResource(R.string.rate)

    // The crossfade is keyed on the icon resource only, so a label change on its own swaps the
    // text without a fade.
    Crossfade(
        targetState = ratingIcon,
        modifier = Modifier,
    ) { currentIcon ->
        Surface(onClick = onClick) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(painter = painterResource(currentIcon), contentDescription = null)
                Text(text = ratingLabel)
            }
        }
    }
}

/**
 * Level 1 layout with optional marketing content above a scaffold that holds the title and the
 * main content; the requester created here connects the scaffold's focus restoration to the item
 * group.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun TvDetailMainPane(
    animatedContentScope: AnimatedContentScope,
    sharedTransitionScope: SharedTransitionScope,
    tv: DetailViewState.Content.Tv,
    modifier: Modifier,
    state: LazyListState,
    onDescriptionClick: (String) -> Unit,
    onButtonClick: (Detail.Button) -> Unit,
    onMyListClick: () -> Unit,
    onTrailerClick: (String, String) -> Unit,
    onPaneClick: (DetailViewState.Content.Pane) -> Unit,
    onLinkedContentClick: (Detail.RelatedTitleTeaser) -> Unit,
    onRatingClick: (Detail.UserRating.ShowRatingType) -> Unit,
    onMarketingShown: (MarketingTopOfScreen) -> Unit,
    onMarketingDismissed: (MarketingTopOfScreen) -> Unit,
    onMarketingClick: (MarketingTopOfScreen) -> Unit,
) {
    // Remembered so the same requester survives recomposition; it is shared by the
    // focusRestoreParent callback below and by the item group's focusRequester in
    // TvDetailMainContent.
    val requester = remember { FocusRequester() }
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val marketingTopOfScreen = tv.marketingTopOfScreen
        // Keeps the last marketing content so it stays visible while fading out
        val lastMarketing = remember { Ref<DetailViewState.Content.MarketingTopOfScreen>() }
        // Follows the same Ref pattern as DescriptionOverlay: the last non-null marketing value is
        // kept so the exit fade still has content to draw.
        lastMarketing.value = marketingTopOfScreen ?: lastMarketing.value
        AnimatedVisibility(
            visible = marketingTopOfScreen != null,
            modifier = Modifier,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // let only handles the nullable Ref type; the block becomes visible only after a value
            // has been stored.
            lastMarketing.value?.let { marketing ->
                MarketingTopOfScreen(
                    marketingTopOfScreen = marketing,
                    onShown = onMarketingShown,
                    onDismissed = onMarketingDismissed,
                    onClick = onMarketingClick,
                )
            }
        }
        // When focus is restored to this parent, the callback forwards it to the item group
        // through the requester and then returns true.
        TvDetailLevel1Scaffold(
            Modifier.focusRestoreParent("DETAIL_MAIN_PANE_PARENT", requestFocus = { _, _ -> requester.requestFocus(); true }),
            {
                TvDetailTitle(
                    tv = tv,
                    animatedContentScope = animatedContentScope,
                    sharedTransitionScope = sharedTransitionScope,
                )
            },
            {
                TvDetailMainContent(
                    tv = tv,
                    requester = requester,
                    state = state,
                    onDescriptionClick = onDescriptionClick,
                    onButtonClick = onButtonClick,
                    onMyListClick = onMyListClick,
                    onTrailerClick = onTrailerClick,
                    onPaneClick = onPaneClick,
                    onLinkedContentClick = onLinkedContentClick,
                    onRatingClick = onRatingClick,
                )
            },
        )
    }
}

/**
 * The TV page's title, which moves into the level 2 header when a pane opens.
 */
@Composable
private fun TvDetailTitle(
    tv: DetailViewState.Content.Tv,
    animatedContentScope: AnimatedContentScope,
    sharedTransitionScope: SharedTransitionScope,
) {
    Title(
        tv.title,
        with(animatedContentScope) {
            // titleTransition receives the shared transition scope and the title, so the title's
            // modifier takes part in the shared element transition of the current AnimatedContent
            // state.
            titleTransition(sharedTransitionScope, Modifier, tv.title, Direction.ENTER)
        },
        400.dp,
        120.dp,
        lfvpStyleDictionary.detailHeaderLevel1Title,
    )
}

/**
 * Under the TV title: the labels, badges, header context, description and the item group with the
 * page's buttons; the item group takes the restored focus.
 */
@Composable
private fun TvDetailMainContent(
    tv: DetailViewState.Content.Tv,
    requester: FocusRequester,
    state: LazyListState,
    onDescriptionClick: (String) -> Unit,
    onButtonClick: (Detail.Button) -> Unit,
    onMyListClick: () -> Unit,
    onTrailerClick: (String, String) -> Unit,
    onPaneClick: (DetailViewState.Content.Pane) -> Unit,
    onLinkedContentClick: (Detail.RelatedTitleTeaser) -> Unit,
    onRatingClick: (Detail.UserRating.ShowRatingType) -> Unit,
) {
    MetaDataRow(tv.labels, Modifier, Alignment.Start)
    BadgeRow(tv.badges)
    // HeaderContext gets a false flag and a click lambda that does nothing.
    tv.headerContext?.let { HeaderContext(it, false, {}) }
    // The description click callback is the one that TvDetailScreen turns into the overlay text.
    tv.description?.let { description ->
        Description(description, true, 3, onDescriptionClick)
    }
    tv.playableUntilLabel?.let { PlayableUntilLabel(it) }
    // Only this group gets the requester, so focus restored to the main pane lands on the buttons
    // and not on the description.
    TvDetailItemGroup(
        rating = tv.userRating,
        group = tv.itemGroup,
        modifier = Modifier.focusRequester(requester),
        lazyListState = state,
        onButtonClick = onButtonClick,
        onMyListClick = onMyListClick,
        onPaneClick = onPaneClick,
        onTrailerClick = onTrailerClick,
        onLinkedContentClick = onLinkedContentClick,
        onRatingClicked = onRatingClick,
    )
}

/**
 * The opened pane of the TV page, beside its side navigation.
 */
@Composable
private fun TvDetailLevel2Pane(
    animatedContentScope: AnimatedContentScope,
    sharedTransitionScope: SharedTransitionScope,
    pane: DetailViewState.Content.Pane,
    tv: DetailViewState.Content.Tv,
    focusKeyHolder: FocusKeyHolder,
    lazyListStatesHolder: LazyListStatesHolder,
    gridStatesHolder: FocusLazyGridStatesHolder,
    onEpisodeClick: (Detail.Season.Episode, Int) -> Unit,
    onSeasonSelected: (DetailViewState.Content.Pane.Episodes.SeasonSelector.Item) -> Unit,
    onBonusContentTrailerClick: (DetailViewState.Content.Pane.BonusContent.Trailer, Int) -> Unit,
    onRelatedTitleTeaserClick: (Detail.RelatedTitleTeaser) -> Unit,
    onDuplicateContentBannerClick: (Detail.DuplicateContentBanner) -> Unit,
) {
    // The when covers the four pane types. Each branch gets the title and the shared holders, and
    // click callbacks are adapted to domain values: an episode is passed as its domain value with
    // its index, while a teaser is passed as its domain value with its index dropped.
    when (pane) {
        is DetailViewState.Content.Pane.Episodes -> TvEpisodesPane(
            animatedVisibilityScope = animatedContentScope,
            sharedTransitionScope = sharedTransitionScope,
            pane = pane,
            title = tv.title,
            focusKeyHolder = focusKeyHolder,
            lazyListStatesHolder = lazyListStatesHolder,
            selectEpisode = { episode, index -> onEpisodeClick(episode.domain, index) },
            selectSeason = onSeasonSelected,
            onDuplicateContentBannerClick = onDuplicateContentBannerClick,
        )
        is DetailViewState.Content.Pane.MoreInfo -> TvMoreInfoPane(
            animatedContentScope,
            sharedTransitionScope,
            pane,
            tv.title,
            focusKeyHolder,
            lazyListStatesHolder,
        )
        is DetailViewState.Content.Pane.NextBestOffer -> TvNextBestOfferPane(
            animatedContentScope,
            sharedTransitionScope,
            pane,
            tv.title,
            focusKeyHolder,
            lazyListStatesHolder,
            gridStatesHolder,
            onTeaserClick = { teaser, _ -> onRelatedTitleTeaserClick(teaser.domain) },
        )
        is DetailViewState.Content.Pane.BonusContent -> TvBonusContentPane(
            animatedContentScope,
            sharedTransitionScope,
            pane,
            tv.title,
            focusKeyHolder,
            lazyListStatesHolder,
            onTrailerClick = onBonusContentTrailerClick,
        )
    }
}

/**
 * Top-level TV detail composable. It owns the trailer controller and the description overlay
 * state, layers the visuals, and routes back presses and pane lifecycle events to the caller's
 * callbacks.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun TvDetailScreen(
    tv: DetailViewState.Content.Tv,
    modifier: Modifier,
    onButtonClick: (Detail.Button) -> Unit,
    onMyListClick: () -> Unit,
    onTrailerClick: (String, String) -> Unit,
    onRatingClick: (Detail.UserRating.ShowRatingType) -> Unit,
    onPaneSelected: (DetailViewState.Content.Pane) -> Unit,
    onPaneShown: (DetailViewState.Content.Pane) -> Unit,
    onPaneClosed: (DetailViewState.Content.Pane) -> Unit,
    onSeasonSelected: (DetailViewState.Content.Pane.Episodes.SeasonSelector.Item) -> Unit,
    onEpisodeClick: (Detail.Season.Episode, Int) -> Unit,
    onBonusContentTrailerClick: (DetailViewState.Content.Pane.BonusContent.Trailer, Int) -> Unit,
    onRelatedTitleTeaserClick: (Detail.RelatedTitleTeaser) -> Unit,
    onDuplicateContentBannerClick: (Detail.DuplicateContentBanner) -> Unit,
    onMarketingShown: (MarketingTopOfScreen) -> Unit,
    onMarketingDismissed: (MarketingTopOfScreen) -> Unit,
    onMarketingClick: (MarketingTopOfScreen) -> Unit,
    trailerDependencies: DetailTvTrailerDependencies,
) {
    val selectedPane = tv.selectedPane
    val detailInfoState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Remembered without keys, so one controller bound to this composition's coroutine scope lives
    // for the whole screen, and a later playerFactory from new dependencies is not picked up.
    val trailerController =
        remember { DetailTvTrailerController(coroutineScope, trailerDependencies.playerFactory) }
    // Collected with lifecycle awareness, so the screen follows controller updates only while the
    // lifecycle is at least started.
    val trailerState by trailerController.state.collectAsStateWithLifecycle()
    val focusKeyHolder = currentFocusKeyHolder()
    val lazyListStatesHolder = currentLazyListStatesHolder()
    // A separately named grid states holder for level 2 panes; it is cleared together with the
    // focus cache and list states whenever a pane is closed.
    val levelTwoGridStatesHolder = currentLazyGridStatesHolder("LEVEL_2_LAZY_GRID_STATES_HOLDER")
    var overlayDescription by remember { mutableStateOf<String?>(null) }
    // Rebuilt only when the trailer state or the selected pane changes; its flags set the layer
    // alphas, the background duration and the enablement of the first back handler.
    val animationState = remember(trailerState, selectedPane) {
        DetailAnimationState(trailerState, selectedPane)
    }

    Box(
        modifier = modifier
            .testTag("tv_detail_screen")
            .onPreviewKeyEvent {
                // A key press counts as an interaction while the trailer listens for them.
                if (trailerState.shouldListenForUiInteractions) trailerController.onUiInteraction()
                // Returning false leaves the key event unconsumed, so focus movement and clicks
                // still reach their targets.
                false
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The same value is both the background fade duration and the delay before the player's
        // fades, so with the long setting the trailer starts fading in only after 1000 ms.
        val backgroundDuration = if (animationState.shouldUseLongDurationForBackground) 1000 else 300

        val player = trailerState.player
        // Keeps the last player so it stays visible while fading out
        val lastPlayer = remember { Ref<PlayerImpl>() }
        // Same Ref pattern as the marketing content: the last non-null player stays composed
        // through the fade out.
        lastPlayer.value = player ?: lastPlayer.value
        AnimatedVisibility(
            visible = player != null,
            modifier = Modifier,
            enter = fadeIn(tween(delayMillis = backgroundDuration)),
            exit = fadeOut(tween(delayMillis = backgroundDuration)),
        ) {
            lastPlayer.value?.let { TrailerPlayer(player = it) }
        }

        val showBackgroundImage = animationState.shouldShowBackgroundImage
        // The image fades in with EaseIn and out with EaseOut over backgroundDuration. Because the
        // player's fade is delayed by that same duration, the image has finished fading by the
        // time the player fade begins.
        val backgroundAlpha = animateFloatAsState(
            targetValue = if (showBackgroundImage) 1f else 0f,
            animationSpec = tween(
                durationMillis = backgroundDuration,
                easing = if (showBackgroundImage) EaseIn else EaseOut,
            ),
        )
        BackgroundImage(
            tv.backgroundImageUrl,
            Modifier.graphicsLayer { alpha = backgroundAlpha.value },
        )

        // One spring is shared by the backdrop alpha and the pane switch fades, so both settle
        // with the same motion.
        val contentSpring = spring<Float>(stiffness = 400f)
        val contentBackgroundAlpha = animateFloatAsState(
            targetValue = if (animationState.shouldShowContentBackground) 1f else 0f,
            animationSpec = contentSpring,
        )
        // A full-size box in the theme background color covers the image and the player; its alpha
        // decides how much of them shows through.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = contentBackgroundAlpha.value }
                .background(color = MaterialTheme.colorScheme.background, shape = RectangleShape),
        )

        val hideControls = animationState.shouldHideControls
        // Hiding takes 1000 ms with EaseOut, and showing takes 300 ms with EaseIn.
        val controlsAlpha = animateFloatAsState(
            targetValue = if (hideControls) 0f else 1f,
            animationSpec = tween(
                durationMillis = if (hideControls) 1000 else 300,
                easing = if (hideControls) EaseOut else EaseIn,
            ),
        )
        SharedTransitionLayout(
            modifier = Modifier.graphicsLayer { alpha = controlsAlpha.value },
        ) {
            // Keyed on the selected pane: null renders the main pane, any other value renders the
            // matching level 2 pane, and switching between them crossfades with the content
            // spring.
            AnimatedContent(
                targetState = tv.selectedPane,
                transitionSpec = { fadeIn(contentSpring) togetherWith fadeOut(contentSpring) },
            ) { pane ->
                if (pane == null) {
                    // The description click only stores the text in overlayDescription, which
                    // DescriptionOverlay then displays.
                    TvDetailMainPane(
                        animatedContentScope = this,
                        sharedTransitionScope = this@SharedTransitionLayout,
                        tv = tv,
                        modifier = Modifier,
                        state = detailInfoState,
                        onDescriptionClick = { overlayDescription = it },
                        onButtonClick = onButtonClick,
                        onMyListClick = onMyListClick,
                        onTrailerClick = onTrailerClick,
                        onPaneClick = onPaneSelected,
                        onLinkedContentClick = onRelatedTitleTeaserClick,
                        onRatingClick = onRatingClick,
                        onMarketingShown = onMarketingShown,
                        onMarketingDismissed = onMarketingDismissed,
                        onMarketingClick = onMarketingClick,
                    )
                } else {
                    TvDetailLevel2Pane(
                        animatedContentScope = this,
                        sharedTransitionScope = this@SharedTransitionLayout,
                        pane = pane,
                        tv = tv,
                        focusKeyHolder = focusKeyHolder,
                        lazyListStatesHolder = lazyListStatesHolder,
                        gridStatesHolder = levelTwoGridStatesHolder,
                        onEpisodeClick = onEpisodeClick,
                        onSeasonSelected = onSeasonSelected,
                        onBonusContentTrailerClick = onBonusContentTrailerClick,
                        onRelatedTitleTeaserClick = onRelatedTitleTeaserClick,
                        onDuplicateContentBannerClick = onDuplicateContentBannerClick,
                    )
                }
            }
        }
    }

    // Emitted after the Box and outside its modifier, so the key listener on the Box does not wrap
    // the overlay.
    DescriptionOverlay(description = overlayDescription)

    // Null when no fragment is provided; in that case the back handler below only stops the
    // trailer.
    val navController = LocalFragment.current?.findNavController()
    // Among enabled BackHandlers, the one composed last wins, so this handler runs only when the
    // idle, description and pane handlers below are all inactive.
    BackHandler(enabled = animationState.shouldTransitionPlayerAway) {
        // The trailer is torn down before leaving, so the screen does not leave a playing player
        // behind.
        trailerController.onNavigation()
        navController?.popBackStack()
    }
    // While the user is idle, back ends the idle state instead of leaving, because this handler is
    // composed after the navigation handler above.
    BackHandler(enabled = trailerState.isUserIdle) {
        trailerController.onUiInteraction()
    }

    // An open description is closed first, otherwise the selected pane is left
    overlayDescription?.let {
        // This handler has no enabled flag and is composed last, so while the overlay is open,
        // back closes only the overlay.
        BackHandler { overlayDescription = null }
    } ?: selectedPane?.let { pane ->
        BackHandler {
            // Clearing the cached focus keys and the list and grid states means the next pane does
            // not restore positions from the pane that was closed.
            focusKeyHolder.focusCache.clear()
            lazyListStatesHolder.clear()
            levelTwoGridStatesHolder.clear()
            onPaneClosed(pane)
        }
    }

    // Also runs on first composition; only an opened pane is reported.
    LaunchedEffect(selectedPane) {
        // Keyed on selectedPane, so switching directly from one pane to another reports each newly
        // shown pane.
        selectedPane?.let(onPaneShown)
    }
    // With a Unit key, the dispose block runs only when the screen leaves composition, so the
    // trailer is stopped even when back was not pressed.
    DisposableEffect(Unit) {
        onDispose { trailerController.onNavigation() }
    }
    // Reruns when the trailer id or the pane changes and passes the current pane along with the
    // id; a null trailer id starts nothing.
    LaunchedEffect(tv.trailerId, selectedPane) {
        tv.trailerId?.let { trailerController.onScreenShown(it, tv.selectedPane) }
    }
}

/**
 * A circular 44 dp icon button with an optional animated label beside it; one interaction source
 * feeds both the row's focused semantics and the icon tint.
 */
@Composable
internal fun TvUserRatingIcon(
    type: Detail.UserRating.ShowRatingType,
    selected: Boolean,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    labelVisibilityMode: IconLabelMode? = null,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()

    // clearAndSetSemantics replaces the children's semantics, so accessibility services see a
    // single node carrying the text, the selected flag and the focus state.
    Row(
        modifier =
            modifier.clearAndSetSemantics {
                contentDescription = text
                this.selected = selected
                this.focused = focused
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier.size(44.dp),
            shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
            colors =
                ClickableSurfaceDefaults.colors(
                    containerColor = Color.Transparent,
                    focusedContainerColor =
                        lfvpStyleDictionary.tvSelectableButtonListSelectedFocusBackgroundColor.color,
                ),
            interactionSource = interactionSource,
        ) {
            // Reads the same interaction source as focused above: when focused the icon is black
            // on the focus background color, otherwise white on a transparent container.
            val iconFocused by interactionSource.collectIsFocusedAsState()
            UserRatingIcon(
                selected = selected,
                type = type,
                color = if (iconFocused) Color.Black else Color.White,
                modifier = Modifier.align(Alignment.Center),
            )
        }

        // A mode must be passed, because the null default reaches the throwing branch. OnFocus
        // shows the label only while this button's surface holds focus.
        val showLabelAside =
            when (labelVisibilityMode) {
                IconLabelMode.None -> false
                IconLabelMode.Always -> true
                IconLabelMode.OnFocus -> focused
                null -> throw NoWhenBranchMatchedException()
            }
        // On entry the label fades in after a 60 ms delay while expanding and scaling up from 85%
        // anchored at its left edge, so it grows out of the icon; exit reverses this with no
        // delay.
        AnimatedVisibility(
            visible = showLabelAside,
            enter =
                fadeIn(tween(220, 60, FastOutSlowInEasing)) +
                    expandHorizontally(tween(260, easing = FastOutSlowInEasing)) +
                    scaleIn(
                        tween(260, easing = FastOutSlowInEasing),
                        initialScale = 0.85f,
                        transformOrigin = TransformOrigin(0f, 0.5f),
                    ),
            exit =
                fadeOut(tween(220, easing = FastOutSlowInEasing)) +
                    shrinkHorizontally(tween(260, easing = FastOutSlowInEasing)) +
                    scaleOut(
                        tween(220, easing = FastOutSlowInEasing),
                        targetScale = 0.85f,
                        transformOrigin = TransformOrigin(0f, 0.5f),
                    ),
        ) {
            Text(
                text = text,
            )
        }
    }
}



/**
 * A row of dislike, like and super like buttons that shows only the current rating while
 * unfocused, expands when it gains focus, and reports the chosen type through onClick.
 */
@Composable
internal fun UserRating(
    rating: DetailViewState.Content.UserRating,
    onClick: (Detail.UserRating.ShowRatingType) -> Unit,
    modifier: Modifier,
) {
    val current = rating.current

    val requester = remember { FocusRequester() }
    // True while focus is anywhere inside the row; set by the onFocusEvent modifier below.
    var focused by remember { mutableStateOf(false) }
    val hasRating = current != null
    // All options are shown while focused or when nothing has been rated yet
    val showAll = focused || !hasRating

    // The buttons always appear in this fixed order: dislike, like, super like.
    val ratings =
        listOf(
            rating.availableRatings.disLike,
            rating.availableRatings.like,
            rating.availableRatings.superLike,
        )

    // focusRestorer sends focus entering the group to the requester's button. hasFocus is also
    // true when a descendant holds focus, so moving between buttons keeps the row expanded.
    Row(
        modifier =
            modifier
                .focusRestorer(requester)
                .focusGroup()
                .onFocusEvent { focused = it.hasFocus },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // A plain local that starts false on every composition, so at most one visible button gets
        // the requester even though the flag is set inside the visibility content.
        var requesterAssigned = false
        for (r in ratings) {
            // Buttons are compared by type: with current LIKE only the like button is marked
            // selected, and with current null none is.
            val isCurrent = r.type == current
            // The current rating, or LIKE when unrated, receives the restored focus
            val isFocusTarget =
                !hasRating && r.type == Detail.UserRating.ShowRatingType.LIKE || hasRating && isCurrent
            // For example, when unfocused with current DISLIKE only dislike is visible, and when
            // unfocused with nothing rated all three buttons show.
            AnimatedVisibility(
                visible = showAll || isCurrent,
                enter =
                    fadeIn(tween(150)) +
                        expandHorizontally(tween(220)),
                exit =
                    fadeOut(tween(140)) +
                        shrinkHorizontally(tween(220)),
            ) {
                val itemModifier =
                    if (isFocusTarget && !requesterAssigned) {
                        requesterAssigned = true
                        Modifier.focusRequester(requester)
                    } else {
                        Modifier
                    }
                // While the row has focus, only the focused button shows its label; otherwise no
                // label is shown. A null label becomes empty text.
                TvUserRatingIcon(
                    type = r.type,
                    text = r.label.orEmpty(),
                    selected = isCurrent,
                    onClick = { onClick(r.type) },
                    modifier = itemModifier,
                    labelVisibilityMode = if (focused) IconLabelMode.OnFocus else IconLabelMode.None,
                )
            }
        }
    }
}

/**
 * Maps a rating type to its icon pair and crossfades over 200 ms between the selected and
 * unselected drawables whenever the selection changes.
 */
@Composable
private fun UserRatingIcon(
    selected: Boolean,
    type: Detail.UserRating.ShowRatingType,
    color: Color,
    modifier: Modifier = Modifier,
) {
    val iconResources = detailResourceProvider.userRating

    val ratingIcon =
        when (type) {
            Detail.UserRating.ShowRatingType.LIKE -> iconResources.like
            Detail.UserRating.ShowRatingType.DISLIKE -> iconResources.dislike
            Detail.UserRating.ShowRatingType.SUPER_LIKE -> iconResources.superLike
        }
    val desiredIcon =
        if (selected) {
            ratingIcon.selected
        } else {
            ratingIcon.unselected
        }

    // The modifier is applied to the Icon inside the crossfade, so the centering passed in by
    // TvUserRatingIcon applies to whichever icon is drawn.
    Crossfade(
        targetState = desiredIcon,
        animationSpec = tween(200),
        label = "ratingIconCrossfade",
    ) { icon ->
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = modifier,
            tint = color,
        )
    }
}
