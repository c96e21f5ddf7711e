/*
 * Gathers static helpers in the companion of an abstract typeface factory: a Compose back-press
 * hook, storefront screen composables, a parser-structure combiner, a graphics-layer drawer and
 * two small utilities. The storefront path starts in FormFactorAwareStorefrontScreen, which
 * collects trailer state from the view model and builds the screen state, then goes to the compact
 * or TV content. StorefrontScreen wraps StorefrontList in a loading box, and StorefrontList hands
 * its callbacks to storefrontListItems inside a LazyColumn. Callbacks are passed by position
 * through each layer, so every call must follow the callee's parameter order. drawLayer caches its
 * paint, clip path and draw scope on the GraphicsLayer, and it undoes every canvas save it makes.
 */
package com.google.common.base

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Typeface
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.CompositingStrategy
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.provider.FontsContractCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.work.Operation
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.buttons.SelectableButtonContent
import be.pellatix.lfvp.designsystem.colors
import be.pellatix.lfvp.designsystem.foreground
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.rememberIsTouchExplorationEnabled
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.storefront.R
import be.pellatix.lfvp.storefront.presentation.StorefrontTrailerViewModel
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontScreenContent
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontScreenViewState
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontScreenViewState.ListViewState
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontTrailer
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontVideoPlayerController
import be.pellatix.lfvp.storefront.presentation.composables.TvStorefrontScreenContent
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.composables.storefrontListItems
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontTrailerViewState.PlayerPosition
import be.pellatix.lfvp.storefront.presentation.domain.StorefrontViewState
import be.pellatix.lfvp.storefront.presentation.domain.TrailerPlaybackState
import be.pellatix.lfvp.uicomponents.utils.DelayedLoadingSpinnerBox
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlinx.datetime.internal.format.parser.NumberConsumer
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation
import kotlinx.datetime.internal.format.parser.ParserOperation
import kotlinx.datetime.internal.format.parser.ParserStructure
import kotlinx.datetime.internal.format.parser.UnconditionalModification

/**
 * Abstract typeface factory. Subclasses supply three creation routes: from a font family resource
 * entry, from font-provider FontInfo results, and from a single font resource file. A fourth,
 * fallback-aware route exists only as an override, because the base version throws. Each route may
 * return null instead of a Typeface. The companion object holds static helpers that do not depend
 * on any instance.
 */
abstract class Objects {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(i: Int)

    /**
     * The base implementation always throws IllegalStateException, so callers reach this route
     * only through a subclass that overrides it. The message ties that override to API 29 and
     * higher.
     */
    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Builds a Typeface for the requested style from a parsed font family resource entry. The
     * Resources argument lets the implementation open the font files the entry refers to.
     */
    abstract fun createFromFontFamilyFilesResourceEntry(
        context: Context,
        entry: FontResourcesParserCompat.FontFamilyFilesResourceEntry,
        resources: Resources,
        style: Int,
    ): Typeface?

    abstract fun createFromFontInfo(
        context: Context,
        fonts: Array<FontsContractCompat.FontInfo>,
        style: Int,
    ): Typeface?

    abstract fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String,
    ): Typeface?

    companion object {

        /**
         * Runs the given `onBack` lambda when the user presses the system back button.
         *
         * @param enabled Whether the back handler will run the `onBack` lambda.
         * @param onBack Lambda to run when a system back gesture occurs.
         */
        @Composable
        @JvmStatic
        fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
            // Safely update the current `onBack` lambda when a new one is provided
            val currentOnBack by rememberUpdatedState(onBack)
            // Remember an OnBackPressedCallback that forwards to the latest `onBack` lambda.
            val backCallback = remember {
                // The callback is built once, with the enabled value of the first composition.
                // Later changes to enabled reach it only through the SideEffect below, so that
                // SideEffect must stay.
                object : OnBackPressedCallback(enabled) {
                    override fun handleOnBackPressed() {
                        // Reads the updated state rather than the captured parameter, so the
                        // callback remembered once still invokes the newest onBack after
                        // recomposition.
                        currentOnBack()
                    }
                }
            }
            // On every successful composition, update the callback with the `enabled` value so that
            // this callback passes through events whenever it's set to false.
            SideEffect {
                // SideEffect runs after each successful composition, so the flag never reflects a
                // composition that was discarded.
                backCallback.isEnabled = enabled
            }
            // Throws IllegalStateException with this message when no owner is provided, so
            // BackHandler can only be used under a host that supplies one.
            val backDispatcher =
                checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
                    "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
                }
                    .onBackPressedDispatcher
            // If the dispatcher or the lifecycle owner changes, the effect is disposed and the callback
            // is registered again with the new values.
            val lifecycleOwner = LocalLifecycleOwner.current
            // Keying on both values tears down the old registration before adding a new one, so
            // the callback is never registered twice.
            DisposableEffect(lifecycleOwner, backDispatcher) {
                // Add callback to the backDispatcher
                backDispatcher.addCallback(lifecycleOwner, backCallback)
                // When the effect leaves the Composition, or if the back dispatcher/ lifecycleOwner
                // changes, remove the callback.
                onDispose {
                    // Without this call the callback would stay registered after the composable
                    // leaves, and it would keep consuming back presses.
                    backCallback.remove()
                }
            }
        }

        // Builds the storefront screen for the current form factor. It collects the trailer view
        // state with lifecycle awareness. When a player exists, it places the trailer behind the
        // content, with gradients chosen by player position and form factor. It then folds the
        // storefront state and trailer flags into a StorefrontScreenViewState and forwards every
        // callback, together with the shared drag offset and player controller, to the compact or
        // TV content.
        @Composable
        @JvmStatic
        fun FormFactorAwareStorefrontScreen(
            state: StorefrontViewState,
            model: StorefrontTrailerViewModel,
            provider: LfvpPopcornVideoPlayerViewProvider,
            modifier: Modifier,
            onSwimlaneClick: () -> Unit,
            onTileClick: () -> Unit,
            onClearTrailer: () -> Unit,
            onNewTileSet: (Any?, Any?) -> Unit,
            getLink: (Any?) -> Unit,
            navigateTo40PlusProfiel: (Any?, Any?, Any?, Any?) -> Unit,
            navigateTo40Plus: (Any?) -> Unit,
            navigateTo40PlusStored: (Any?, Any?, Any?, Any?) -> Unit,
            navigateToNotifications: (Any?) -> Unit,
            navigateToDownloads: () -> Unit,
            navigateToPlayer: (Any?) -> Unit,
            navigateToEpg: (Any?, Any?, Any?, Any?) -> Unit,
            onBrandClick: (Any?) -> Unit,
            append: (Any?, Any?, Any?, Any?) -> Unit,
            navigateToChannel: (Any?, Any?) -> Unit,
            navigateToSearch: (Any?) -> Unit,
            navigateBack: (Any?, Any?) -> Unit,
            getMarketingTopOfScreen: (Any?) -> Unit,
            recordTopOfScreenMarketingEvent: (Any?, Any?) -> Unit,
            navigateToShare: (Any?, Any?, Any?, Any?) -> Unit,
            navigateToSportAlert: (Any?) -> Unit,
            navigateToCookSchool: (Any?, Any?, Any?, Any?) -> Unit,
            recordSportsAlertMarketingImpressionEvent: () -> Unit,
            sendRecordedGameMarketingImpressionEvent: (Any?, Any?, Any?, Any?) -> Unit,
            sendCardTeamMarketingImpressionEvent: (Any?, Any?, Any?, Any?) -> Unit,
            sendCharityRunMarketingImpressionEvent: (Any?, Any?, Any?, Any?, Any?) -> Unit,
            refresh: (Any?, Any?) -> Unit,
            append2: (Any?, Any?, Any?) -> Unit,
            onTvItemFocus: (Any?, Any?) -> Unit,
            onTvMenuRequest: () -> Unit,
            getSwimlaneFocus: (Any?) -> Unit,
        ) {
            // The state id becomes the test tag, so each storefront instance can be found by its
            // id in UI tests.
            Box(modifier = modifier.semantics { testTag = state.id }) {
                // Collection stops while the lifecycle is below its active state, and every new
                // value recomposes this Box.
                val playbackState = model.viewState.collectAsStateWithLifecycle()
                // Created once and passed to both StorefrontTrailer and the screen content, so
                // both drive the same player.
                val playerViewController = remember {
                    StorefrontVideoPlayerController()
                }
                // Written by the content below and read only inside the offset lambda. Because the
                // offset lambda reads it during placement, drag changes move the fullscreen
                // trailer without recomposing this function.
                val dragOffset = remember { mutableFloatStateOf(0f) }
                // Without a player, no trailer is composed at all, and only the screen content is
                // drawn.
                if (playbackState.value.hasPlayer) {
                    val formFactor = LocalFormFactor.current
                    // Compact and Tv use the style dictionary's banner gradients for the
                    // fullscreen player. Every other form factor gets a plain vertical fade to the
                    // background instead.
                    val gradientBackgroundEnabled = when (formFactor) {
                        FormFactor.Compact, FormFactor.Tv -> true
                        else -> false
                    }
                    // Starts empty, so a player position that is neither TOP_RIGHT nor FULLSCREEN
                    // gets only the aspect ratio and alpha applied below.
                    var playerModifier: Modifier = Modifier
                    if (playbackState.value.playerPosition == PlayerPosition.TOP_RIGHT) {
                        // Two gradients are drawn over the player. The vertical one stays
                        // transparent down to 80% and then fades into the background colour over
                        // the bottom 20%. The horizontal one fades in from the background over the
                        // left 20%, which blends the video into the screen on its bottom and left
                        // edges.
                        playerModifier = Modifier
                            .height(storefrontComposeConfigProvider.heroHeight)
                            .align(Alignment.TopEnd)
                            .foreground(
                                Brush.verticalGradient(
                                    0f to Color.Transparent,
                                    0.8f to Color.Transparent,
                                    1f to MaterialTheme.colors.background,
                                ),
                            )
                            .foreground(
                                Brush.horizontalGradient(
                                    0f to MaterialTheme.colors.background,
                                    0.2f to Color.Transparent,
                                    1f to Color.Transparent,
                                ),
                            )
                    }
                    // This branch builds on playerModifier, which is still the empty Modifier
                    // here, because one position cannot match both checks. The offset is rounded
                    // to whole pixels: a drag offset of 12.6f moves the player down 13 px.
                    if (playbackState.value.playerPosition == PlayerPosition.FULLSCREEN) {
                        playerModifier = playerModifier
                            .offset { IntOffset(0, dragOffset.floatValue.roundToInt()) }
                            .fillMaxWidth()
                            .align(Alignment.TopCenter)
                        // The two checks below are complementary, so exactly one set of foreground
                        // gradients is added in fullscreen.
                        if (gradientBackgroundEnabled) {
                            playerModifier = playerModifier
                                .foreground(lfvpStyleDictionary.topBannerLeftGradient.toComposeBrush())
                                .foreground(lfvpStyleDictionary.topBannerBottomGradient.toComposeBrush())
                        }
                        if (!gradientBackgroundEnabled) {
                            playerModifier = playerModifier.foreground(
                                Brush.verticalGradient(listOf(Color.Transparent, MaterialTheme.colors.background)),
                            )
                        }
                    }
                    // The trailer stays invisible until it is actually playing
                    val playerAlpha =
                        if (playbackState.value.playerCallerParameters == null ||
                            playbackState.value.playbackState !is TrailerPlaybackState.Playing
                        ) {
                            // Alpha 0 hides the player but keeps it composed and laid out, so it
                            // can load before it shows. It is hidden while no caller parameters
                            // are set and whenever the state is not Playing.
                            0f
                        } else {
                            1f
                        }
                    // The aspect ratio is applied after the position modifiers. With TOP_RIGHT's
                    // fixed height, the width follows from it: a hero height of 360.dp gives
                    // 640.dp.
                    StorefrontTrailer(
                        model,
                        provider,
                        playerModifier
                            .aspectRatio(16f / 9f)
                            .alpha(playerAlpha),
                        playerViewController,
                    )
                }
                // The spinner depends only on the storefront's own loading flag, never on trailer
                // playback.
                val isLoading = state.isLoading
                val isPlaying = playbackState.value.playbackState is TrailerPlaybackState.Playing
                // This when is used as a value without an else branch, so the compiler requires
                // every playback state to be listed. Adding a state forces an update here. Only
                // Completed counts as completed.
                val isCompleted = when (playbackState.value.playbackState) {
                    TrailerPlaybackState.Completed -> true
                    TrailerPlaybackState.None,
                    TrailerPlaybackState.Loading,
                    is TrailerPlaybackState.Playing -> false
                }
                // Merges the storefront data with the two trailer flags, so the list can react to
                // trailer progress without reading the view model itself.
                val listState = ListViewState(
                    isTrailerPlaying = isPlaying,
                    isTrailerCompleted = isCompleted,
                    shouldAddExtraLeadingGap = state.shouldAddExtraLeadingGap,
                    id = state.id,
                    marketingTopOfScreen = state.marketingTopOfScreen,
                    swimlanes = state.swimlanes,
                )
                val screenState = StorefrontScreenViewState(
                    isLoading = isLoading,
                    listState = listState,
                )
                // Read inside the Box so the compact content receives the same form factor that
                // decided the gradients above.
                val formFactor = LocalFormFactor.current
                val isTouchExplorationEnabled = rememberIsTouchExplorationEnabled()
                // Only the tv lambda receives the raw state, the playback state and the two TV
                // focus and menu callbacks. Only the compact lambda receives formFactor. Both
                // share the model, the drag offset and the controller.
                FormFactorAware(
                    compact = {
                        StorefrontScreenContent(
                            screenState,
                            getSwimlaneFocus,
                            onSwimlaneClick,
                            onTileClick,
                            onClearTrailer,
                            onNewTileSet,
                            getLink,
                            navigateTo40PlusProfiel,
                            navigateTo40Plus,
                            navigateTo40PlusStored,
                            navigateToNotifications,
                            navigateToDownloads,
                            navigateToPlayer,
                            navigateToEpg,
                            onBrandClick,
                            append,
                            navigateToChannel,
                            navigateToSearch,
                            navigateBack,
                            getMarketingTopOfScreen,
                            recordTopOfScreenMarketingEvent,
                            navigateToShare,
                            navigateToSportAlert,
                            navigateToCookSchool,
                            recordSportsAlertMarketingImpressionEvent,
                            sendRecordedGameMarketingImpressionEvent,
                            sendCardTeamMarketingImpressionEvent,
                            sendCharityRunMarketingImpressionEvent,
                            refresh,
                            append2,
                            model,
                            formFactor,
                            isTouchExplorationEnabled,
                            dragOffset,
                            playerViewController,
                        )
                    },
                    tv = {
                        TvStorefrontScreenContent(
                            state,
                            playbackState,
                            screenState,
                            getSwimlaneFocus,
                            onSwimlaneClick,
                            onTileClick,
                            onClearTrailer,
                            onNewTileSet,
                            getLink,
                            navigateTo40PlusProfiel,
                            navigateTo40Plus,
                            navigateTo40PlusStored,
                            navigateToNotifications,
                            navigateToDownloads,
                            navigateToPlayer,
                            navigateToEpg,
                            onBrandClick,
                            append,
                            navigateToChannel,
                            navigateToSearch,
                            navigateBack,
                            getMarketingTopOfScreen,
                            recordTopOfScreenMarketingEvent,
                            navigateToShare,
                            navigateToSportAlert,
                            navigateToCookSchool,
                            recordSportsAlertMarketingImpressionEvent,
                            sendRecordedGameMarketingImpressionEvent,
                            sendCardTeamMarketingImpressionEvent,
                            sendCharityRunMarketingImpressionEvent,
                            refresh,
                            append2,
                            onTvItemFocus,
                            onTvMenuRequest,
                            model,
                            isTouchExplorationEnabled,
                            dragOffset,
                            playerViewController,
                        )
                    },
                )
            }
        }

        // Draws a selectable button in the style dictionary's colours, with minimum touch-target
        // enforcement switched off for its content only.
        @OptIn(ExperimentalMaterialApi::class)
        @Composable
        @JvmStatic
        fun SelectableButton(
            buttonState: Operation.State,
            selected: Boolean,
            modifier: Modifier = Modifier,
            enabled: Boolean = true,
            interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
            onClick: () -> Unit,
        ) {
            // The whole style dictionary is passed as the button colours. SelectableButtonContent
            // picks the colours it needs from it.
            val colors = lfvpStyleDictionary

            // Disable selectable button minimum touch area which enforces minimum accessibility touch targets
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                // Only this content sees the disabled enforcement. Outside the provider, the
                // default minimum interactive size applies again.
                SelectableButtonContent(
                    buttonColors = colors,
                    modifier = modifier,
                    onClick = onClick,
                    interactionSource = interactionSource,
                    enabled = enabled,
                    selected = selected,
                    buttonState = buttonState,
                )
            }
        }

        // Lays out the storefront rows in one LazyColumn. On compact screens, consecutive items
        // overlap by 24.dp through negative spacing. On TV there is no overlap, a side-menu shadow
        // is drawn over the left edge, and the list gets 100.dp of bottom padding. A single
        // FocusRequester serves as the focus target, the restore point and the item-level
        // requester handed to storefrontListItems.
        @OptIn(ExperimentalComposeUiApi::class)
        @Composable
        @JvmStatic
        fun StorefrontList(
            viewState: ListViewState,
            onSwimlaneClick: () -> Unit,
            onTileClick: () -> Unit,
            getSwimlaneFocus: (Any?) -> Unit,
            onTrailerCompleted: () -> Unit,
            onClearTrailer: () -> Unit,
            onNewTileSet: (Any?, Any?) -> Unit,
            getLink: (Any?) -> Unit,
            navigateTo40Plus: (Any?) -> Unit,
            navigateTo40PlusProfiel: (Any?, Any?, Any?, Any?) -> Unit,
            navigateTo40PlusOption: (Any?, Any?) -> Unit,
            navigateTo40PlusStored: (Any?, Any?, Any?, Any?) -> Unit,
            navigateToNotifications: (Any?) -> Unit,
            navigateToPlayer: (Any?) -> Unit,
            navigateToDownloads: () -> Unit,
            navigateToEpg: (Any?, Any?, Any?, Any?) -> Unit,
            navigateToSportAlert: (Any?) -> Unit,
            onBrandClick: (Any?) -> Unit,
            append: (Any?, Any?, Any?, Any?) -> Unit,
            navigateToChannel: (Any?, Any?) -> Unit,
            navigateToSearch: (Any?) -> Unit,
            navigateBack: (Any?, Any?) -> Unit,
            navigateToShare: (Any?, Any?, Any?, Any?) -> Unit,
            navigateToCookSchool: (Any?, Any?, Any?, Any?) -> Unit,
            refresh: (Any?, Any?) -> Unit,
            append2: (Any?, Any?, Any?) -> Unit,
            loadPlayerCompanionData: (Any?) -> Unit,
            getMarketingTopOfScreen: (Any?) -> Unit,
            recordTopOfScreenMarketingEvent: (Any?, Any?) -> Unit,
            sendTopOfScreenMarketingEventOrFail: () -> Unit,
            sendTopOfScreenMarketingImpressionEvent: (Any?, Any?) -> Unit,
            recordSportsAlertMarketingImpressionEvent: () -> Unit,
            sendRecordedGameMarketingImpressionEvent: (Any?, Any?, Any?, Any?) -> Unit,
            sendCardTeamMarketingImpressionEvent: (Any?, Any?, Any?, Any?) -> Unit,
            sendCharityRunMarketingImpressionEvent: (Any?, Any?, Any?, Any?, Any?) -> Unit,
        ) {
            // Overlap between consecutive list items, depending on the form factor
            val itemOverlap: Dp = resolve(
                compact = { 24.dp },
                tv = { 0.dp },
            )
            // Passed to storefrontListItems. An item that gets this padding extends itemOverlap
            // below its content, and the negative spacing pulls the next item up by the same
            // amount. On compact, the next item therefore starts where the content ends while
            // overlapping the padding; on TV both values are 0.dp.
            val bottomPaddingModifier = Modifier.padding(bottom = itemOverlap)
            val formFactor = LocalFormFactor.current
            // Only presence matters here. The marketing content itself travels inside viewState.
            val hasMarketingTopOfScreen = viewState.marketingTopOfScreen != null
            // Remembered so focus requests and restores keep targeting the same node across
            // recompositions.
            val focusRequester = remember { FocusRequester() }
            var listModifier: Modifier = Modifier
                .testTag("storefront_lazy_column")

            // Matches only FormFactor.Tv. Every other form factor skips the shadow.
            if (LocalFormFactor.current in arrayOf(FormFactor.Tv)) {
                // Shadow next to the TV side menu
                val shadowWidth = dimensionResource(R.dimen.tv_menu_shadow_width)
                // The colours are reversed so the gradient runs opposite to the side navigation's
                // own background and starts at the list's left edge.
                val shadowColors = lfvpStyleDictionary.tvSideNavigationBackgroundColor.colors.reversed()
                // The content is drawn first, so the shadow paints over the list items, not under
                // them.
                listModifier = listModifier.drawWithContent {
                    drawContent()
                    // The rectangle spans x from 0 to the shadow width at full list height. Ending
                    // the gradient at the same width makes it cover the rectangle exactly.
                    drawRect(
                        brush = Brush.horizontalGradient(shadowColors, endX = shadowWidth.toPx()),
                        size = Size(
                            width = shadowWidth.toPx(),
                            height = size.height,
                        ),
                    )
                }
            }
            // The same requester is attached to the list and used by focusRestorer, so focus
            // returning to the list goes back to the item that last held it.
            val lazyListModifier = listModifier
                .focusRequester(focusRequester)
                // Return to the same content
                .focusRestorer(focusRequester)

            // Keyed on the overlap, so the arrangement is rebuilt only when the form factor
            // changes the overlap. A spacing of -24.dp pulls each item 24.dp up over the previous
            // one.
            val verticalArrangement = remember(itemOverlap) {
                Arrangement.spacedBy(-itemOverlap)
            }
            // The 100.dp bottom padding on TV lets the last row scroll clear of the screen edge.
            // Compact screens get none.
            LazyColumn(
                modifier = lazyListModifier,
                contentPadding = PaddingValues(
                    bottom = if (formFactor == FormFactor.Tv) 100.dp else 0.dp,
                ),
                verticalArrangement = verticalArrangement,
            ) {
                // All arguments are positional, so their order must match storefrontListItems'
                // parameter list exactly. Swapping two callbacks of the same type would still
                // compile.
                storefrontListItems(
                    viewState,
                    formFactor,
                    bottomPaddingModifier,
                    getSwimlaneFocus,
                    focusRequester,
                    onSwimlaneClick,
                    onTileClick,
                    onTrailerCompleted,
                    hasMarketingTopOfScreen,
                    onNewTileSet,
                    getLink,
                    navigateTo40Plus,
                    navigateTo40PlusProfiel,
                    navigateTo40PlusOption,
                    navigateTo40PlusStored,
                    navigateToPlayer,
                    navigateToNotifications,
                    navigateToDownloads,
                    navigateToEpg,
                    onBrandClick,
                    append,
                    navigateToChannel,
                    navigateToSearch,
                    navigateBack,
                    navigateToShare,
                    navigateToSportAlert,
                    navigateToCookSchool,
                    sendTopOfScreenMarketingImpressionEvent,
                    loadPlayerCompanionData,
                    getMarketingTopOfScreen,
                    recordTopOfScreenMarketingEvent,
                    sendTopOfScreenMarketingEventOrFail,
                    recordSportsAlertMarketingImpressionEvent,
                    refresh,
                    append2,
                    onClearTrailer,
                    sendRecordedGameMarketingImpressionEvent,
                    sendCardTeamMarketingImpressionEvent,
                    sendCharityRunMarketingImpressionEvent,
                )
            }
        }

        // Shows the storefront list inside a loading box driven by state.isLoading. Every callback
        // is forwarded unchanged to StorefrontList.
        @Composable
        @JvmStatic
        fun StorefrontScreen(
            state: StorefrontScreenViewState,
            modifier: Modifier = Modifier,
            getSwimlaneFocus: (Any?) -> Unit,
            onSwimlaneClick: () -> Unit,
            onTileClick: () -> Unit,
            onClearTrailer: () -> Unit,
            onNewTileSet: (Any?, Any?) -> Unit,
            getLink: (Any?) -> Unit,
            navigateTo40PlusProfiel: (Any?, Any?, Any?, Any?) -> Unit,
            navigateTo40Plus: (Any?) -> Unit,
            navigateTo40PlusStored: (Any?, Any?, Any?, Any?) -> Unit,
            navigateToNotifications: (Any?) -> Unit,
            navigateToDownloads: () -> Unit,
            navigateToPlayer: (Any?) -> Unit,
            navigateToEpg: (Any?, Any?, Any?, Any?) -> Unit,
            onBrandClick: (Any?) -> Unit,
            append: (Any?, Any?, Any?, Any?) -> Unit,
            navigateToChannel: (Any?, Any?) -> Unit,
            navigateToSearch: (Any?) -> Unit,
            navigateBack: (Any?, Any?) -> Unit,
            getMarketingTopOfScreen: (Any?) -> Unit,
            recordTopOfScreenMarketingEvent: (Any?, Any?) -> Unit,
            navigateToShare: (Any?, Any?, Any?, Any?) -> Unit,
            navigateToSportAlert: (Any?) -> Unit,
            navigateToCookSchool: (Any?, Any?, Any?, Any?) -> Unit,
            recordSportsAlertMarketingImpressionEvent: () -> Unit,
            sendRecordedGameMarketingImpressionEvent: (Any?, Any?, Any?, Any?) -> Unit,
            sendCardTeamMarketingImpressionEvent: (Any?, Any?, Any?, Any?) -> Unit,
            sendCharityRunMarketingImpressionEvent: (Any?, Any?, Any?, Any?, Any?) -> Unit,
            refresh: (Any?, Any?) -> Unit,
            append2: (Any?, Any?, Any?) -> Unit,
            navigateTo40PlusOption: (Any?, Any?) -> Unit,
            onTrailerCompleted: () -> Unit,
            loadPlayerCompanionData: (Any?) -> Unit,
            sendTopOfScreenMarketingEventOrFail: () -> Unit,
            sendTopOfScreenMarketingImpressionEvent: (Any?, Any?) -> Unit,
        ) {
            // The box fills the whole screen whatever modifier the caller supplies, because the
            // modifier parameter is not passed to it.
            DelayedLoadingSpinnerBox(
                isLoading = state.isLoading,
                modifier = Modifier.fillMaxSize(),
            ) {
                // The arguments follow StorefrontList's parameter order, which differs from this
                // function's own. For example, navigateTo40Plus comes before
                // navigateTo40PlusProfiel here, so any reordering must be checked against the
                // callee.
                StorefrontList(
                    state.listState,
                    onSwimlaneClick,
                    onTileClick,
                    getSwimlaneFocus,
                    onTrailerCompleted,
                    onClearTrailer,
                    onNewTileSet,
                    getLink,
                    navigateTo40Plus,
                    navigateTo40PlusProfiel,
                    navigateTo40PlusOption,
                    navigateTo40PlusStored,
                    navigateToNotifications,
                    navigateToPlayer,
                    navigateToDownloads,
                    navigateToEpg,
                    navigateToSportAlert,
                    onBrandClick,
                    append,
                    navigateToChannel,
                    navigateToSearch,
                    navigateBack,
                    navigateToShare,
                    navigateToCookSchool,
                    refresh,
                    append2,
                    loadPlayerCompanionData,
                    getMarketingTopOfScreen,
                    recordTopOfScreenMarketingEvent,
                    sendTopOfScreenMarketingEventOrFail,
                    sendTopOfScreenMarketingImpressionEvent,
                    recordSportsAlertMarketingImpressionEvent,
                    sendRecordedGameMarketingImpressionEvent,
                    sendCardTeamMarketingImpressionEvent,
                    sendCharityRunMarketingImpressionEvent,
                )
            }
        }

        // Joins a list of parser structures in sequence, then simplifies the result. foldRight
        // applies append from the end: for [A, B, C] it computes append(A, append(B, append(C,
        // empty))), so each structure continues from every leaf of the one before it. simplify
        // then merges adjacent number spans and moves unconditional modifications to the leaves.
        // An empty list yields a simplified empty structure.
        @JvmStatic
        fun <T> List<ParserStructure<T>>.concat(): ParserStructure<T> {
            // A leaf takes the other structure's operations after its own and adopts its
            // followers. A branching node recurses into every follower, so the other structure is
            // copied under each branch.
            fun append(base: ParserStructure<T>, other: ParserStructure<T>): ParserStructure<T> =
                if (base.followedBy.isEmpty()) {
                    ParserStructure(base.operations + other.operations, other.followedBy)
                } else {
                    ParserStructure(base.operations, base.followedBy.map { append(it, other) })
                }

            // Merges adjacent number spans and moves unconditional modifications to the tails
            fun simplify(
                structure: ParserStructure<T>,
                unconditionalModifications: List<ParserOperation<T>>,
            ): ParserStructure<T> {
                // Holds the operations kept at this node, in their original order.
                val newOperations = mutableListOf<ParserOperation<T>>()
                // Starts from the modifications inherited from ancestors, so each path carries
                // every modification met along the way.
                val modificationsForTails = unconditionalModifications.toMutableList()
                // Null means no number span is open. A non-null list collects consumers from
                // consecutive spans.
                var currentNumberSpan: MutableList<NumberConsumer<T>>? = null
                for (operation in structure.operations) {
                    // Consecutive spans join into one: [Span(a), Span(b), X] becomes [Span(a, b),
                    // X].
                    if (operation is NumberSpanParserOperation) {
                        if (currentNumberSpan != null) {
                            currentNumberSpan.addAll(operation.consumers)
                        } else {
                            currentNumberSpan = operation.consumers.toMutableList()
                        }
                    } else if (operation is UnconditionalModification) {
                        // Taken out of this node's operations and carried down to the tails, so it
                        // is applied only at the end of a path.
                        modificationsForTails.add(operation)
                    } else {
                        // Any other operation closes the open span, so a span never merges across
                        // a non-number operation.
                        if (currentNumberSpan != null) {
                            newOperations.add(NumberSpanParserOperation(currentNumberSpan))
                            currentNumberSpan = null
                        }
                        newOperations.add(operation)
                    }
                }
                // Each follower is simplified with the collected modifications. A follower that
                // ends up with no operations is replaced by its own followers, unless it has none,
                // in which case it stays as a leaf.
                val mergedTails = structure.followedBy.flatMap {
                    val simplified = simplify(it, modificationsForTails)
                    if (simplified.operations.isEmpty()) {
                        simplified.followedBy.ifEmpty { listOf(simplified) }
                    } else {
                        listOf(simplified)
                    }
                }.ifEmpty {
                    // With no followers, this node gets one terminal tail holding all deferred
                    // modifications, so they land at the leaves.
                    listOf(ParserStructure(modificationsForTails, emptyList()))
                }
                // A span still open at the end is handled below. Without one, the node is
                // complete.
                val numberSpan = currentNumberSpan ?: return ParserStructure(newOperations, mergedTails)
                // When any tail starts with a span, the trailing span is pushed into every tail so
                // it can merge there. For example, a trailing Span(a) with tails [Span(b), X]
                // becomes tails [Span(a, b), ...] and [Span(a), X, ...]. A tail with no operations
                // gets Span(a) alone.
                if (mergedTails.any { it.operations.firstOrNull() is NumberSpanParserOperation }) {
                    val newTails = mergedTails.map { tail ->
                        when (val firstOperation = tail.operations.firstOrNull()) {
                            is NumberSpanParserOperation -> ParserStructure(
                                listOf(NumberSpanParserOperation(numberSpan + firstOperation.consumers)) +
                                    tail.operations.drop(1),
                                tail.followedBy,
                            )
                            null -> ParserStructure(
                                listOf(NumberSpanParserOperation(numberSpan)),
                                tail.followedBy,
                            )
                            else -> ParserStructure(
                                listOf(NumberSpanParserOperation(numberSpan)) + tail.operations,
                                tail.followedBy,
                            )
                        }
                    }
                    return ParserStructure(newOperations, newTails)
                }
                // No tail starts with a span, so the open span simply closes at the end of this
                // node.
                newOperations.add(NumberSpanParserOperation(numberSpan))
                return ParserStructure(newOperations, mergedTails)
            }

            // The empty initial structure becomes the final tail, so the last element's leaves
            // continue into an empty structure.
            val result = foldRight(ParserStructure<T>(emptyList(), emptyList()), ::append)
            return simplify(result, emptyList())
        }

        // Draws a graphics layer into this scope's canvas. A released layer is skipped. A missing
        // display list is recorded first. On a canvas without hardware acceleration, the layer's
        // offset, matrix, alpha, blend mode, colour filter and outline clip are applied by hand,
        // and its content is drawn through a cached CanvasDrawScope. When drawn inside a parent
        // layer, the layer is registered as that parent's child dependency. Every save, Z enable
        // and context change is undone before returning.
        @JvmStatic
        fun DrawScope.drawLayer(graphicsLayer: GraphicsLayer) {
            val canvas = drawContext.canvas
            val parentLayer = drawContext.graphicsLayer
            val layerImpl = graphicsLayer.impl
            // A released layer draws nothing and is not registered with the parent either.
            if (graphicsLayer.isReleased) return
            // Outline and clip are updated before recording and clipping, because the clip code
            // below reads graphicsLayer.outline.
            graphicsLayer.configureOutlineAndClip()
            // Records the draw block only when no display list exists yet, so there is content for
            // either path to draw.
            if (!layerImpl.hasDisplayList) {
                try {
                    graphicsLayer.impl.record(
                        graphicsLayer.density,
                        graphicsLayer.layoutDirection,
                        graphicsLayer,
                        graphicsLayer.clipDrawBlock,
                    )
                } catch (_: Throwable) {
                }
            }
            // Z is enabled only for a positive shadow elevation and disabled again at the end
            // under the same condition.
            val drawShadow = layerImpl.shadowElevation > 0f
            if (drawShadow) {
                canvas.enableZ()
            }
            val nativeCanvas = canvas.nativeCanvas
            val hardwareAccelerated = nativeCanvas.isHardwareAccelerated
            // The save or saveLayer in this branch is matched by the final nativeCanvas.restore,
            // which checks the same flag.
            if (!hardwareAccelerated) {
                // Software rendering: apply the layer's position, alpha and transform manually
                val left = graphicsLayer.topLeft.x.toFloat()
                val top = graphicsLayer.topLeft.y.toFloat()
                val right = graphicsLayer.size.width + left
                val bottom = graphicsLayer.size.height + top
                val alpha = layerImpl.alpha
                val colorFilter = layerImpl.colorFilter
                val blendMode = layerImpl.blendMode
                // A plain save is enough when nothing needs compositing. Alpha below 1, a blend
                // mode other than SrcOver, a colour filter or the Offscreen strategy requires an
                // offscreen layer. A NaN alpha fails the less-than test, so it takes the plain
                // save.
                if (!(alpha < 1f) &&
                    blendMode == BlendMode.SrcOver &&
                    colorFilter == null &&
                    layerImpl.compositingStrategy != CompositingStrategy.Offscreen
                ) {
                    nativeCanvas.save()
                } else {
                    // The paint is created once per layer and reused on later draws. Its alpha,
                    // blend mode and filter are rewritten every time.
                    var softwareLayerPaint = graphicsLayer.softwareLayerPaint
                    if (softwareLayerPaint == null) {
                        softwareLayerPaint = Paint()
                        graphicsLayer.softwareLayerPaint = softwareLayerPaint
                    }
                    softwareLayerPaint.alpha = alpha
                    softwareLayerPaint.blendMode = blendMode
                    softwareLayerPaint.colorFilter = colorFilter
                    // The layer bounds are in parent coordinates: topLeft (10, 20) with size
                    // 100×50 gives (10, 20, 110, 70).
                    nativeCanvas.saveLayer(left, top, right, bottom, softwareLayerPaint.asFrameworkPaint())
                }
                // The translation comes before the matrix, so the layer's transform acts in its
                // own coordinates with its origin at topLeft.
                nativeCanvas.translate(left, top)
                nativeCanvas.concat(layerImpl.calculateMatrix())
            }
            // The outline clip is applied by hand only in software rendering.
            val clipLayer = !hardwareAccelerated && graphicsLayer.clip
            if (clipLayer) {
                canvas.save()
                when (val outline = graphicsLayer.outline) {
                    is Outline.Rectangle -> canvas.clipRect(outline.rect)
                    is Outline.Rounded -> {
                        // The clip path is cached on the layer and rewound before reuse, so an
                        // earlier rounded rectangle never stays in the path.
                        var roundRectClipPath = graphicsLayer.roundRectClipPath
                        if (roundRectClipPath != null) {
                            roundRectClipPath.rewind()
                        } else {
                            roundRectClipPath = Path()
                            graphicsLayer.roundRectClipPath = roundRectClipPath
                        }
                        roundRectClipPath.addRoundRect(outline.roundRect)
                        canvas.clipPath(roundRectClipPath)
                    }
                    is Outline.Generic -> canvas.clipPath(outline.path)
                }
            }
            // Dependencies are tracked only while drawing inside a parent layer. A top-level draw
            // registers nothing.
            if (parentLayer != null) {
                // Register this layer as a child dependency of the parent layer
                val tracker = parentLayer.childDependenciesTracker
                // require throws IllegalArgumentException when the parent is not tracking, so
                // drawing into a parent outside its tracking pass fails here.
                require(tracker.isTracking) { "Only add dependencies during a tracking" }
                val dependencySet = tracker.dependencySet
                // The tracker stores one dependency in a field and switches to a set when a second
                // arrives. The existing single entry moves into the new set and the field is
                // cleared.
                if (dependencySet != null) {
                    dependencySet.add(graphicsLayer)
                } else if (tracker.dependency != null) {
                    val newSet = MutableScatterSet<GraphicsLayer>()
                    newSet.add(tracker.dependency!!)
                    newSet.add(graphicsLayer)
                    tracker.dependencySet = newSet
                    tracker.dependency = null
                } else {
                    tracker.dependency = graphicsLayer
                }
                val previousDependencySet = tracker.previousDependencySet
                // A layer found in the previous pass is removed from the previous records.
                // Whatever remains there afterwards is what this pass did not draw again. A layer
                // absent from them counts as new.
                val isNewDependency = if (previousDependencySet != null) {
                    !previousDependencySet.remove(graphicsLayer)
                } else if (tracker.previousDependency !== graphicsLayer) {
                    true
                } else {
                    tracker.previousDependency = null
                    false
                }
                if (isNewDependency) {
                    // Usage grows only on a new dependency, so drawing the same child again in
                    // later passes does not raise the count.
                    graphicsLayer.parentLayerUsages++
                }
            }
            if (!canvas.nativeCanvas.isHardwareAccelerated) {
                // The draw scope is created once per layer. Its context is pointed at this canvas
                // and layer only for the duration of the draw.
                var softwareDrawScope = graphicsLayer.softwareDrawScope
                if (softwareDrawScope == null) {
                    softwareDrawScope = CanvasDrawScope()
                    graphicsLayer.softwareDrawScope = softwareDrawScope
                }
                val softwareContext = softwareDrawScope.drawContext
                val layerSize = graphicsLayer.size.toSize()
                val previousDensity = softwareContext.density
                val previousLayoutDirection = softwareContext.layoutDirection
                val previousCanvas = softwareContext.canvas
                val previousSize = softwareContext.size
                val previousLayer = softwareContext.graphicsLayer
                softwareContext.density = graphicsLayer.density
                softwareContext.layoutDirection = graphicsLayer.layoutDirection
                softwareContext.canvas = canvas
                softwareContext.size = layerSize
                softwareContext.graphicsLayer = graphicsLayer
                canvas.save()
                // The finally block restores the canvas and every context field even if drawing
                // throws, so the cached scope never keeps a stale canvas or layer.
                try {
                    graphicsLayer.drawWithChildTracking(softwareDrawScope)
                } finally {
                    canvas.restore()
                    softwareContext.density = previousDensity
                    softwareContext.layoutDirection = previousLayoutDirection
                    softwareContext.canvas = previousCanvas
                    softwareContext.size = previousSize
                    softwareContext.graphicsLayer = previousLayer
                }
            } else {
                // The hardware path draws the recorded display list directly. Offset, transform
                // and clipping come from the layer itself.
                layerImpl.draw(canvas)
            }
            // Restores run in reverse order of the saves: clip first, then Z, then the outer save
            // or saveLayer.
            if (clipLayer) {
                canvas.restore()
            }
            if (drawShadow) {
                canvas.disableZ()
            }
            if (!hardwareAccelerated) {
                nativeCanvas.restore()
            }
        }

        // Identity covers the case where both are null, which returns true. If a is null and b is
        // not, the result is false without calling equals. Otherwise a.equals(b) decides.
        @JvmStatic
        fun equal(a: Any?, b: Any?): Boolean {
            return a === b || (a != null && a == b)
        }

        // Opens the private preferences file named after the package name plus "_preferences": a
        // package com.example.app gives com.example.app_preferences.
        @JvmStatic
        fun getDefaultSharedPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun LookupTracker.DO_NOTHING.record(
            location: NoLookupLocation,
            descriptor: PackageFragmentDescriptor,
            name: Name,
        ) {
            val packageName = descriptor.fqName.asString()
            val shortName = name.asString()
        }
    }
}
