/*
 * Collects unrelated static helpers on one object: Compose teasers and text-selection handles, a
 * navigation host that animates between back-stack entries, a constraint-layout grouping pass,
 * WorkManager checks, and small parcel, text, colour, MIME-type and audio utilities.
 * SelectionHandle places its icon through HandlePopup and draws it with SelectionHandleIcon, which
 * gets its mask bitmap from createHandleImage. That bitmap, its canvas and its draw scope live in
 * fields of ViewGroupUtils and are shared by every handle. simpleSolvingPass screens children with
 * validInGroup and then grows widget groups through findDependents, while the NavHost overload
 * taking a builder only builds and remembers a graph before handing off to the overload taking a
 * NavGraph.
 */
package androidx.transition

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.icu.text.DecimalFormatSymbols
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.webkit.MimeTypeMap
import androidx.activity.compose.PredictiveBackHandler
import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.TargetData
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.text.selection.Handle
import androidx.compose.foundation.text.selection.HandleHeight
import androidx.compose.foundation.text.selection.HandlePositionProvider
import androidx.compose.foundation.text.selection.HandleWidth
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.AndroidCanvas
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.AndroidPathMeasure
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.AccessibilityIterators
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.constraintlayout.core.widgets.Barrier
import androidx.constraintlayout.core.widgets.ConstraintAnchor
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import androidx.constraintlayout.core.widgets.Flow
import androidx.constraintlayout.core.widgets.Guideline
import androidx.constraintlayout.core.widgets.HelperWidget
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogHost
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.LocalOwnersProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.room.RoomSQLiteQuery
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import arrow.core.PredefKt
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.navigation.ChromeCastNavDestinationChangedListener
import be.pellatix.lfvp.common.navigation.FullScreenAwareDestinationChangedListener
import be.pellatix.lfvp.common.navigation.NavDestinationChangedListener
import be.pellatix.lfvp.common.navigation.TvMenuDestinationChangedListener
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.LocalWindowInformation
import be.pellatix.lfvp.designsystem.Tile
import be.pellatix.lfvp.designsystem.Toolbar
import be.pellatix.lfvp.designsystem.ToolbarLayoutConfig
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.defaults
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.detail.presentation.composables.util.Direction
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadIconButton
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ChaptersViewState
import be.pellatix.lfvp.network.LfvpDns
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment
import be.pellatix.lfvp.searchcontainer.SearchRoute
import be.pellatix.lfvp.storefront.StorefrontContainerFragment
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.storefront.presentation.storefrontResourceProvider
import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabels
import coil3.compose.AsyncImage
import coil3.util.mimeTypeData
import com.google.android.gms.cast.zzbc
import com.google.android.gms.internal.measurement.zzae
import com.google.android.gms.internal.measurement.zzag
import com.google.android.gms.internal.measurement.zzah
import com.google.android.gms.internal.measurement.zzai
import com.google.android.gms.internal.measurement.zzao
import com.google.android.gms.internal.measurement.zzap
import com.google.android.gms.internal.measurement.zzz
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableSet
import garnolin.lfvp.LfvpBrand
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.ceil
import kotlinx.coroutines.launch
import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Canvas as ComposeCanvas
import be.pellatix.lfvp.designsystem.buttons.Size as ButtonSize
import be.pellatix.lfvp.uicomponents.comingsoon.ComingSoonLabel as UiComingSoonLabel

object FragmentTransitionSupport {

    const val DisabledOpacity = 0.38f

    /**
     * Set by get on its first call and returned by every later call; it is null until then.
     */
    @JvmField
    var staticInstance: ExecutorService? = null

    /**
     * Draws one coming-soon teaser as a horizontally centred column: a clickable, focusable tile
     * holding the landscape image, followed on non-TV form factors by a gap and the coming-soon
     * labels.
     */
    @Composable
    @JvmStatic
    fun LazyItemScope.ComingSoonLandscapeTeaser(
        teaser: TeaserViewState.ComingSoon,
        onClick: () -> Unit,
        modifier: Modifier,
        onFocused: () -> Unit,
    ) {
        // The same remembered source goes to clickable and to Tile, so the press and focus
        // interactions raised by clicking are the ones the tile observes.
        val interactionSource = remember { MutableInteractionSource() }
        // The spoken description comes only from the title; clearAndSetSemantics below replaces
        // whatever the tile's children would report, which is why the image passes a null
        // description.
        val label = storefrontResourceProvider.createTeaserLabel(teaser.title, false, null)
        val teaserSizes = storefrontComposeConfigProvider.teaserSizes

        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Tile(
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = LocalIndication.current,
                        enabled = true,
                        role = null,
                        onClick = onClick,
                    )
                    .clearAndSetSemantics { contentDescription = label },
                interactionSource = interactionSource,
                onFocused = onFocused,
            ) {
                // Only the width is fixed, taken from the configured landscape teaser size.
                AsyncImage(model = teaser.imageUrl, contentDescription = null, modifier = Modifier.width(teaserSizes.landscape))
            }
            // On TV the column holds just the tile.
            if (LocalFormFactor.current != FormFactor.Tv) {
                Gap(lfvpStyleDictionary.buttonMediumGap.toFloat().dp)
                ComingSoonLabels(UiComingSoonLabel(teaser.label.topLabel, teaser.label.date))
            }
        }
    }

    @Composable
    @JvmStatic
    fun HandlePopup(
        offsetProvider: OffsetProvider,
        alignment: Alignment,
        content: @Composable () -> Unit,
    ) {
        // Keyed on both inputs, so a new position provider is made only when the alignment or the
        // offset provider changes; otherwise the popup keeps the same one across recompositions.
        val popupPositionProvider = remember(alignment, offsetProvider) {
            HandlePositionProvider(alignment, offsetProvider)
        }
        // The popup inherits the secure-flag policy of its window, so a screen marked secure stays
        // marked while a handle is shown.
        Popup(
            popupPositionProvider = popupPositionProvider,
            properties = PopupProperties(false, SecureFlagPolicy.Inherit, false),
            content = content,
        )
    }

    /**
     * Renders the top "composable" back-stack entry through AnimatedContent driven by one
     * SeekableTransitionState, so the same transition is animated on normal navigation or seeked
     * by predictive-back progress; dialog destinations are then shown through DialogHost. The
     * controller is given the view-model store and graph on every composition.
     */
    @Composable
    @JvmStatic
    fun NavHost(
        navController: NavHostController,
        graph: NavGraph,
        modifier: Modifier,
        contentAlignment: Alignment,
        enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
        exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
        popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition,
        popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // Fails with IllegalStateException and this message when no owner is provided, before the
        // controller is touched.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "NavHost requires a ViewModelStoreOwner to be provided via LocalViewModelStoreOwner"
        }
        val navControllerImpl = navController.impl
        navControllerImpl.setViewModelStore(viewModelStoreOwner.viewModelStore)
        navControllerImpl.setGraph(graph)

        // Without a navigator registered as "composable" the function returns here, so neither
        // entries nor dialogs are shown.
        val composeNavigator =
            navControllerImpl._navigatorProvider.getNavigator<Navigator<*>>("composable") as? ComposeNavigator ?: return
        // Collected as state so the host recomposes when the stack changes; its size enables the
        // back handler and its second-to-last element is the seek target during predictive back.
        val currentBackStack = composeNavigator.state.backStack.collectAsState()
        // Shared between the back handler and the seek effect; holds the latest gesture fraction.
        val progress = remember { mutableFloatStateOf(0f) }
        // While true, the transition lambdas treat any change as a pop and the seek effect
        // replaces the normal animate effect.
        val inPredictiveBack = remember { mutableStateOf(false) }

        // Enabled only while more than one entry is on the stack, so a gesture never pops the last
        // entry. Each gesture event sets the flag and the progress; when the flow completes the
        // flag is cleared and the top entry popped, while a cancelled gesture only clears the
        // flag, so the normal branch then animates the seeked fraction back.
        PredictiveBackHandler(currentBackStack.value.size > 1) { backEvent ->
            try {
                backEvent.collect {
                    inPredictiveBack.value = true
                    progress.floatValue = it.progress
                }
                inPredictiveBack.value = false
                // The second argument is false, so the popped entry's state is not saved.
                composeNavigator.popBackStack(currentBackStack.value.last(), false)
            } catch (e: CancellationException) {
                inPredictiveBack.value = false
            }
        }

        // Rebinds the controller whenever the lifecycle owner changes; disposing needs no cleanup
        // here.
        DisposableEffect(lifecycleOwner) {
            navController.setLifecycleOwner(lifecycleOwner)
            onDispose { }
        }

        val saveableStateHolder = rememberSaveableStateHolder()
        val allVisibleEntries = navControllerImpl.visibleEntries.collectAsState()
        // Dialog and other non-composable entries are filtered out, so AnimatedContent only sees
        // entries whose destination can be cast to ComposeNavigator.Destination.
        val visibleEntries = remember {
            derivedStateOf { allVisibleEntries.value.filter { entry -> entry.destination.navigatorName == "composable" } }
        }
        // Null when no composable entry is visible; the animated section is then skipped and only
        // dialogs can show.
        val backStackEntry = visibleEntries.value.lastOrNull()
        // Maps an entry id to the z-index last given to that entry, so consecutive pushes stack
        // above and pops slide below.
        val zIndices = remember { MutableObjectFloatMap<String>(6) }

        if (backStackEntry != null) {
            // The pop or push choice is made inside the lambda when the transition asks for it, so
            // it reads the current isPop and predictive-back values rather than those of the
            // composition that remembered it.
            val finalEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
                remember(composeNavigator, popEnterTransition, enterTransition) {
                    {
                        if (composeNavigator.isPop.value || inPredictiveBack.value) {
                            popEnterTransition(this)
                        } else {
                            enterTransition(this)
                        }
                    }
                }
            // Same choice as finalEnter, for the exit side.
            val finalExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
                remember(composeNavigator, popExitTransition, exitTransition) {
                    {
                        if (composeNavigator.isPop.value || inPredictiveBack.value) {
                            popExitTransition(this)
                        } else {
                            exitTransition(this)
                        }
                    }
                }
            // Returning null applies no size transform between entries.
            val finalSizeTransform: AnimatedContentTransitionScope<NavBackStackEntry>.() -> SizeTransform? =
                remember { { null } }

            // Keyed on a constant, so it is set up once; when this section leaves composition
            // every entry still visible is reported as finished transitioning.
            DisposableEffect(true) {
                onDispose {
                    visibleEntries.value.forEach { entry -> composeNavigator.onTransitionComplete(entry) }
                }
            }

            // Remembered without keys: the state starts at the first top entry seen and is
            // afterwards moved by animateTo, seekTo and snapTo, never recreated.
            val transitionState = remember { SeekableTransitionState(backStackEntry) }
            val transition = rememberTransition(transitionState, label = "entry")

            if (inPredictiveBack.value) {
                // Relaunched on every progress change. The target is the entry just below the top,
                // which exists because the back handler is enabled only for stacks of two or more;
                // with stack A, B, C and progress 0.4 the transition is seeked to 0.4 toward B.
                LaunchedEffect(progress.floatValue) {
                    val previousEntry = currentBackStack.value[currentBackStack.value.size - 2]
                    transitionState.seekTo(progress.floatValue, previousEntry)
                }
            } else {
                // Keyed on the top entry, and entered afresh when the predictive-back flag drops
                // to false, so it runs after every navigation and after every ended gesture.
                LaunchedEffect(backStackEntry) {
                    // Animates to a new entry. When the transition already rests on this entry,
                    // e.g. after a cancelled predictive back, any seeked fraction is animated back
                    // to zero and the state is then snapped to this entry.
                    if (transition.currentState != backStackEntry) {
                        transitionState.animateTo(backStackEntry)
                    } else {
                        // Nanoseconds to milliseconds. The rewind lasts the remaining share of the
                        // full duration: a 300 ms transition seeked to 0.4 gets a 120 ms tween
                        // from 0.4 down to 0.
                        val totalDurationMillis = transition.totalDurationNanos / 1000000
                        // The per-frame callback of animate is not suspending, so each seekTo or
                        // snapTo is launched as its own coroutine in this effect's scope.
                        animate(
                            transitionState.fraction,
                            0f,
                            animationSpec = tween((transitionState.fraction * totalDurationMillis).toInt()),
                        ) { value, _ ->
                            this@LaunchedEffect.launch {
                                // Positive values keep seeking; only the frame that reaches zero
                                // snaps the state onto the entry.
                                if (value > 0f) {
                                    transitionState.seekTo(value)
                                }
                                if (value == 0f) {
                                    transitionState.snapTo(backStackEntry)
                                }
                            }
                        }
                    }
                }
            }

            // Each target gets a z-index one step from the initial entry's: a push from an entry
            // at 2f gives 3f, a pop gives 1f. An initial entry without a record counts as 0f, so
            // popping from it gives -1f. The value is stored for the target so the next change
            // starts from it.
            val transitionSpec: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ContentTransform =
                remember(zIndices, composeNavigator, finalEnter, finalExit, finalSizeTransform) {
                    {
                        val initialZIndex = zIndices.getOrDefault(initialState.id, 0f)
                        val targetZIndex = if (composeNavigator.isPop.value || inPredictiveBack.value) {
                            initialZIndex - 1f
                        } else {
                            initialZIndex + 1f
                        }
                        zIndices[targetState.id] = targetZIndex
                        ContentTransform(finalEnter(this), finalExit(this), targetZIndex, finalSizeTransform(this))
                    }
                }

            // Content is keyed by entry id, so an entry keeps its composed content for as long as
            // its id stays the same.
            transition.AnimatedContent(
                modifier,
                transitionSpec = transitionSpec,
                contentAlignment = contentAlignment,
                contentKey = { it.id },
            ) { targetEntry ->
                val currentEntry = if (inPredictiveBack.value || transitionState.currentState == backStackEntry) {
                    // During predictive back, or once the state has settled on the top entry, the
                    // target is looked up among the visible entries; a target no longer visible
                    // yields null and draws nothing.
                    visibleEntries.value.lastOrNull { entry -> targetEntry == entry }
                } else {
                    // Mid-animation the target is drawn as given, even after it has left the
                    // visible list, so an exiting entry stays on screen until the animation ends.
                    targetEntry
                }
                // Provides the entry's lifecycle, view-model store and saveable state to the
                // destination's content; the cast holds because visible entries were filtered to
                // the "composable" navigator.
                currentEntry?.LocalOwnersProvider(saveableStateHolder) {
                    (currentEntry.destination as ComposeNavigator.Destination).content(this, currentEntry)
                }
            }

            // Runs whenever either state changes and acts only once they match, that is once the
            // transition has settled: visible entries are marked complete and every z-index record
            // except the target's is dropped, leaving one base for the next transition.
            LaunchedEffect(transition.currentState, transition.targetState) {
                if (transition.currentState == transition.targetState) {
                    visibleEntries.value.forEach { entry -> composeNavigator.onTransitionComplete(entry) }
                    zIndices.removeIf { entryId, _ -> entryId != transition.targetState.id }
                }
            }
        }

        // With no "dialog" navigator the function returns without a DialogHost.
        val dialogNavigator =
            navControllerImpl._navigatorProvider.getNavigator<Navigator<*>>("dialog") as? DialogNavigator ?: return
        DialogHost(dialogNavigator)
    }

    /**
     * Wraps a fresh platform PathMeasure in the Compose adapter; every call returns a new
     * instance.
     */
    @JvmStatic
    fun PathMeasure(): AndroidPathMeasure = AndroidPathMeasure(android.graphics.PathMeasure())

    /**
     * Shows one selection handle at the offset the provider gives, choosing which way it points
     * from the text direction, whether it is the start handle and whether the handles have
     * crossed.
     */
    @Composable
    @JvmStatic
    fun SelectionHandle(
        offsetProvider: OffsetProvider,
        isStartHandle: Boolean,
        direction: ResolvedTextDirection,
        handlesCrossed: Boolean,
        minTouchTargetSize: DpSize = DpSize.Unspecified,
        lineHeight: Float,
        modifier: Modifier,
    ) {
        // A handle behaves as left-to-right when the text is LTR and the handles are in order, or
        // when the text is RTL and the handles have crossed.
        val isHandleLtrDirection = (direction == ResolvedTextDirection.Ltr && !handlesCrossed) ||
            (direction == ResolvedTextDirection.Rtl && handlesCrossed)
        // The start handle points left only in that case and the end handle only in the other. LTR
        // text, not crossed: the start handle gets isLeft true and TopRight alignment. RTL text,
        // crossed, end handle: isHandleLtrDirection is true, so isLeft is false and TopLeft is
        // used.
        val isLeft = if (isStartHandle) isHandleLtrDirection else !isHandleLtrDirection
        val alignment = if (isLeft) AbsoluteAlignment.TopRight else AbsoluteAlignment.TopLeft

        // The semantics block reads the provider each time it runs and reports the handle as not
        // visible when the offset is unspecified.
        val semanticsModifier = modifier.semantics(mergeDescendants = false) {
            val position = offsetProvider.provide()
            this[SelectionHandleInfoKey] = SelectionHandleInfo(
                handle = if (isStartHandle) Handle.SelectionStart else Handle.SelectionEnd,
                position = position,
                anchor = if (isLeft) SelectionHandleAnchor.Left else SelectionHandleAnchor.Right,
                visible = position.isSpecified,
            )
        }
        val viewConfiguration = LocalViewConfiguration.current

        HandlePopup(offsetProvider, alignment) {
            // An explicitly specified size wins; otherwise the minimum touch target from the view
            // configuration is used.
            val touchTargetSize =
                if (minTouchTargetSize.isSpecified) minTouchTargetSize else viewConfiguration.minimumTouchTargetSize
            // Visibility is passed as a lambda so the icon reads the offset at draw time rather
            // than at composition.
            SelectionHandleIcon(
                semanticsModifier.requiredSizeIn(minWidth = touchTargetSize.width, minHeight = touchTargetSize.height),
                { offsetProvider.provide().isSpecified },
                isLeft,
            )
        }
    }

    @Composable
    @JvmStatic
    fun SelectionHandleIcon(modifier: Modifier, iconVisible: () -> Boolean, isLeft: Boolean) {
        // The spacer only reserves the handle's size; the icon is drawn over its content by the
        // draw modifier.
        Spacer(
            modifier.size(HandleWidth, HandleHeight).composed {
                // composed is needed to read the selection colour from a CompositionLocal inside
                // the modifier chain.
                val handleColor = LocalTextSelectionColors.current.handleColor
                // The cache block rebuilds the image and tint only when the draw size or a state
                // read inside it changes; each draw reuses them.
                Modifier.drawWithCache {
                    // Half the handle width; createHandleImage draws a shape two radii across.
                    val radius = size.width / 2f
                    val handleImage = createHandleImage(radius)
                    val colorFilter = ColorFilter.tint(handleColor)
                    onDrawWithContent {
                        drawContent()
                        // Checked on every draw, so a handle whose offset becomes unspecified
                        // stops drawing without recomposition.
                        if (iconVisible()) {
                            if (isLeft) {
                                // The left-pointing handle is the right one mirrored horizontally
                                // around the centre of the draw area.
                                scale(scaleX = -1f, scaleY = 1f) { drawImage(handleImage, colorFilter = colorFilter) }
                            } else {
                                drawImage(handleImage, colorFilter = colorFilter)
                            }
                        }
                    }
                }
            },
        )
    }

    @Composable
    @JvmStatic
    fun ThumbnailButton(
        state: DownloadSection.ThumbnailButtonState,
        modifier: Modifier,
        onClick: () -> Unit,
        onDownloadClick: () -> Unit,
    ) {
        // Chooses the button by state: PrimaryIcon shows the bin icon and SecondaryIcon the
        // state's own drawable, both wired to onClick; DownloadIcon shows the download button for
        // the state's download state and calls onDownloadClick instead.
        when (state) {
            is DownloadSection.ThumbnailButtonState.PrimaryIcon ->
                IconButton(R.drawable.ic_streamz_bin, Style.Primary, ButtonSize.Medium, modifier, onClick = onClick)

            is DownloadSection.ThumbnailButtonState.DownloadIcon ->
                DownloadIconButton(state.downloadState, Style.Secondary, modifier, onDownloadClick)

            is DownloadSection.ThumbnailButtonState.SecondaryIcon ->
                IconButton(state.resId, Style.Secondary, ButtonSize.Medium, modifier, onClick = onClick)
        }
    }

    @JvmStatic
    fun <T> readTypedObject(parcel: Parcel, creator: Parcelable.Creator<T>): T? {
        // A leading int marks whether an object follows: non-zero means the creator reads it from
        // the next bytes, zero means null with only the marker consumed. The writer must use the
        // same layout.
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel)
        }
        return null
    }

    @JvmStatic
    fun buildShortClassTag(
        out: StringBuilder,
        cls: Any,
    ) {
        // Class.getSimpleName is empty for anonymous classes; the fully qualified name is then cut
        // after its last dot, so "a.b.Outer$1" becomes "Outer$1".
        var simpleName = cls.javaClass.simpleName
        if (simpleName.length <= 0) {
            simpleName = cls.javaClass.name
            val end = simpleName.lastIndexOf('.')
            // A name with no dot, or with its only dot at index 0, is kept whole.
            if (end > 0) {
                simpleName = simpleName.substring(end + 1)
            }
        }
        // Appends the name, an opening brace and the identity hash in hex; no closing brace is
        // written, so the caller finishes the tag.
        out.append(simpleName)
        out.append('{')
        out.append(Integer.toHexString(System.identityHashCode(cls)))
    }

    @JvmStatic
    fun checkContentUriTriggerWorkerLimits(
        workDatabase: WorkDatabase,
        configuration: Configuration,
        continuation: WorkContinuationImpl,
    ) {
        // Walks the new continuation and all of its parents with an explicit stack, counting every
        // work request whose constraints have content URI triggers.
        val continuations = mutableListOf(continuation)
        var newCount = 0
        while (continuations.isNotEmpty()) {
            val current = continuations.removeLast()
            newCount += current.work.count { it.workSpec.constraints.hasContentUriTriggers() }
            current.parents?.let { continuations.addAll(it) }
        }
        // Nothing new uses triggers, so the database is not queried.
        if (newCount == 0) return

        // Counts stored work specs with a non-empty trigger list whose state is not one of the
        // three listed values.
        val query = RoomSQLiteQuery.acquire(
            "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)",
            0,
        )
        // The query below is blocking and must not run inside a suspending transaction.
        workDatabase.assertNotSuspendingTransaction()
        val cursor = workDatabase.query(query)
        var enqueuedCount = 0
        // The cursor is closed and the query released even when reading fails; an empty cursor
        // leaves the count at 0.
        try {
            if (cursor.moveToFirst()) {
                enqueuedCount = cursor.getInt(0)
            }
        } finally {
            cursor.close()
            query.release()
        }

        val limit = configuration.contentUriTriggerWorkersLimit
        // Stored plus new trigger workers must not exceed the configured limit: with limit 8, 6
        // stored and 3 new gives 9 and throws, while 6 and 2 passes.
        if (enqueuedCount + newCount > limit) {
            throw IllegalArgumentException(
                "Too many workers with contentUriTriggers are enqueued:\n" +
                    "contentUriTrigger workers limit: $limit;\n" +
                    "already enqueued count: $enqueuedCount;\n" +
                    "current enqueue operation count: $newCount.\n" +
                    "To address this issue you can: \n" +
                    "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                    "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                    "Please beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed.",
            )
        }
    }

    @JvmStatic
    fun checkedCast(value: Long): Int {
        // Any bit set above the low 32 fails the check, so every negative value throws
        // IllegalArgumentException with "out of range: " and the value; 5L returns 5.
        Preconditions.checkArgument(value shr 32 == 0L, "out of range: %s", value)
        return value.toInt()
    }

    /**
     * Thin wrappers over the Canvas clip-out calls, available from API 26; each returns whether
     * the resulting clip is non-empty.
     */
    @JvmStatic
    fun clipOutPath(canvas: Canvas, path: Path): Boolean = canvas.clipOutPath(path)

    @JvmStatic
    fun clipOutRect(canvas: Canvas, rect: RectF): Boolean = canvas.clipOutRect(rect)

    /**
     * Composes two mappers: firstMapper runs first and its result feeds secondMapper; no state is
     * kept.
     */
    @JvmStatic
    fun <R, A, B> constraintsResponseToConstraintsMapper(
        firstMapper: (R) -> A,
        secondMapper: (A) -> B,
    ): (R) -> B = { response -> secondMapper(firstMapper(response)) }

    // The bitmap, canvas and draw scope are cached and reused for every handle that fits into them.
    @JvmStatic
    fun CacheDrawScope.createHandleImage(radius: Float): AndroidImageBitmap {
        // Edge length in whole pixels: radius 10.3 rounds up to 11 and gives 22.
        val edge = ceil(radius).toInt() * 2
        var imageBitmap = ViewGroupUtils.imageBitmap
        var canvas = ViewGroupUtils.canvas
        var drawScope = ViewGroupUtils.canvasDrawScope
        // The cached bitmap is reused while it is at least edge pixels on each side; a larger
        // handle replaces both bitmap and canvas, which are always replaced together.
        if (imageBitmap == null || canvas == null || edge > imageBitmap.bitmap.width || edge > imageBitmap.bitmap.height) {
            imageBitmap = ImageBitmap(edge, edge, ImageBitmapConfig.Alpha8) as AndroidImageBitmap
            ViewGroupUtils.imageBitmap = imageBitmap
            canvas = ComposeCanvas(imageBitmap) as AndroidCanvas
            ViewGroupUtils.canvas = canvas
        }
        // The draw scope is given its size on each draw, so one instance serves every bitmap.
        if (drawScope == null) {
            drawScope = CanvasDrawScope()
            ViewGroupUtils.canvasDrawScope = drawScope
        }
        val bitmap = imageBitmap.bitmap
        // Draws over the whole cached bitmap, which may be larger than edge: it is cleared, then a
        // radius-sized square at the top-left and a circle of that radius are filled, giving a
        // round shape with one square corner. Alpha8 keeps only alpha, so the black fill acts as a
        // mask the caller tints.
        drawScope.draw(this, layoutDirection, canvas, Size(bitmap.width.toFloat(), bitmap.height.toFloat())) {
            drawRect(color = Color.Black, size = size, blendMode = BlendMode.Clear)
            drawRect(color = Color(0xFF000000), topLeft = Offset.Zero, size = Size(radius, radius))
            drawCircle(color = Color(0xFF000000), radius = radius, center = Offset(radius, radius))
        }
        return imageBitmap
    }

    /**
     * Assigns the widget to a group for one orientation (0 uses horizontalGroup and the left and
     * right anchors, 1 the vertical ones) and follows its anchors to pull connected widgets into
     * that group. A group id of -1 means unassigned. Returns the group the widget ends up in.
     */
    @JvmStatic
    fun findDependents(
        constraintWidget: ConstraintWidget,
        orientation: Int,
        list: ArrayList<WidgetGroup>,
        group: WidgetGroup?,
    ): WidgetGroup {
        var currentGroup = group
        val groupId = if (orientation == 0) constraintWidget.horizontalGroup else constraintWidget.verticalGroup
        // The widget already belongs to another listed group: the passed group's widgets move into
        // it and the passed group leaves the list.
        if (groupId != -1 && (currentGroup == null || groupId != currentGroup.mId)) {
            for (i in list.indices) {
                val candidate = list[i]
                if (candidate.mId == groupId) {
                    if (currentGroup != null) {
                        currentGroup.moveTo(orientation, candidate)
                        list.remove(currentGroup)
                    }
                    currentGroup = candidate
                    break
                }
            }
        } else if (groupId != -1 && currentGroup != null) {
            // The widget is already in the passed group, so nothing changes.
            return currentGroup
        }
        // No group yet: a helper joins the group of its first child already assigned in this
        // orientation, otherwise a new group is made; either way the group is appended to the
        // list.
        if (currentGroup == null) {
            if (constraintWidget is HelperWidget) {
                var helperGroupId = -1
                for (i in 0 until constraintWidget.mWidgetsCount) {
                    val child = constraintWidget.mWidgets[i]
                    if (orientation == 0 && child.horizontalGroup != -1) {
                        helperGroupId = child.horizontalGroup
                        break
                    }
                    if (orientation == 1 && child.verticalGroup != -1) {
                        helperGroupId = child.verticalGroup
                        break
                    }
                }
                if (helperGroupId != -1) {
                    for (candidate in list) {
                        if (candidate.mId == helperGroupId) {
                            currentGroup = candidate
                            break
                        }
                    }
                }
            }
            if (currentGroup == null) {
                currentGroup = WidgetGroup(orientation)
            }
            list.add(currentGroup)
        }
        // Recursion continues only when add returns true, which is what ends the walk for widgets
        // reached again through other anchors.
        if (currentGroup.add(constraintWidget)) {
            // A guideline also spreads through its own anchor, in the orientation opposite to its
            // mOrientation.
            if (constraintWidget is Guideline) {
                constraintWidget.mAnchor.findDependents(
                    if (constraintWidget.mOrientation == 0) 1 else 0,
                    currentGroup,
                    list,
                )
            }
            // The group id is stored on the widget before its anchors are followed.
            if (orientation == 0) {
                constraintWidget.horizontalGroup = currentGroup.mId
                constraintWidget.mLeft.findDependents(orientation, currentGroup, list)
                constraintWidget.mRight.findDependents(orientation, currentGroup, list)
            } else {
                constraintWidget.verticalGroup = currentGroup.mId
                constraintWidget.mTop.findDependents(orientation, currentGroup, list)
                constraintWidget.mBaseline.findDependents(orientation, currentGroup, list)
                constraintWidget.mBottom.findDependents(orientation, currentGroup, list)
            }
            // The centre anchor is followed in both orientations.
            constraintWidget.mCenter.findDependents(orientation, currentGroup, list)
        }
        return currentGroup
    }

    @JvmStatic
    @Synchronized
    fun get(): Executor {
        // Synchronized on the object, so concurrent first calls create a single executor; it runs
        // tasks on one named thread.
        if (staticInstance == null) {
            staticInstance = Executors.newSingleThreadExecutor { runnable ->
                Thread(runnable, "ExoPlayer:BackgroundExecutor")
            }
        }
        return staticInstance!!
    }

    @JvmStatic
    fun getEmpty(): ChaptersViewState = ChaptersViewState.Empty

    @JvmStatic
    fun getInstance(): AccessibilityIterators.ParagraphTextSegmentIterator {
        // Creates the shared iterator on the first call and returns that same instance afterwards.
        if (AccessibilityIterators.ParagraphTextSegmentIterator.instance == null) {
            AccessibilityIterators.ParagraphTextSegmentIterator.instance =
                AccessibilityIterators.ParagraphTextSegmentIterator()
        }
        return AccessibilityIterators.ParagraphTextSegmentIterator.instance!!
    }

    @JvmStatic
    fun getMimeTypeFromUrl(url: String): String? {
        // Blank URLs have no type.
        if (url.isBlank()) return null
        // The fragment is removed before the query, so a '?' inside a fragment does not cut the
        // path; a missing delimiter leaves the string whole.
        val path = url.substringBeforeLast('#').substringBeforeLast('?')
        // Only the last path segment counts, and a segment without a dot yields an empty
        // extension: "a/b.JPG?s=1#top" gives "JPG", while "dir.v2/file" gives "".
        val extension = path.substringAfterLast('/').substringAfterLast('.', "")
        if (extension.isBlank()) return null
        // Lowercased with the root locale so the result does not depend on the device language;
        // the local table is tried before the platform map.
        val type = extension.lowercase(Locale.ROOT)
        return mimeTypeData[type] ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(type)
    }

    @JvmStatic
    fun isBluetoothConnected(audioManager: AudioManager, preferredDevice: LfvpDns?): Boolean {
        val devices = if (preferredDevice == null) {
            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        } else {
            arrayOf(preferredDevice.dnsOverHttps as AudioDeviceInfo)
        }
        // Bluetooth output types are collected per API level: A2DP and SCO always, BLE headset and
        // speaker from API 31, BLE broadcast from API 33.
        val builder = ImmutableSet.builderWithExpectedSize<Int>(4)
        builder.add(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
        if (Build.VERSION.SDK_INT >= 31) {
            builder.add(AudioDeviceInfo.TYPE_BLE_HEADSET, AudioDeviceInfo.TYPE_BLE_SPEAKER)
        }
        if (Build.VERSION.SDK_INT >= 33) {
            builder.add(AudioDeviceInfo.TYPE_BLE_BROADCAST)
        }
        val bluetoothTypes = builder.build()
        // True as soon as one device has a listed type; an empty device list gives false.
        for (device in devices) {
            if (bluetoothTypes.contains(device.type)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun maybeCopyWithFontWeightAdjustment(
        configuration: android.content.res.Configuration,
        typeface: Typeface?,
    ): Typeface? {
        // The adjustment exists only from API 31; Int.MAX_VALUE is the platform's undefined value
        // and 0 means no change, so both return null, as does a null typeface.
        if (Build.VERSION.SDK_INT >= 31 &&
            configuration.fontWeightAdjustment != Int.MAX_VALUE &&
            configuration.fontWeightAdjustment != 0 &&
            typeface != null
        ) {
            // The new weight is clamped to 1..1000: weight 400 with adjustment 300 gives 700,
            // while weight 900 gives 1200 and is clamped to 1000.
            val weight = (configuration.fontWeightAdjustment + typeface.weight).coerceIn(1, 1000)
            return Typeface.create(typeface, weight, typeface.isItalic)
        }
        // Null tells the caller to keep the typeface it already has.
        return null
    }

    @JvmStatic
    fun navDestinationChangeListener(isTv: Boolean, host: zzbc): NavDestinationChangedListener {
        // On TV a single listener is returned; otherwise four listeners built on host, in the
        // listed order, are combined into one listener that takes the list.
        if (isTv) {
            return TvMenuDestinationChangedListener(host)
        }
        val listeners = listOf<NavDestinationChangedListener>(
            ChromeCastNavDestinationChangedListener(1, host),
            FullScreenAwareDestinationChangedListener(host, 0),
            FullScreenAwareDestinationChangedListener(host, 1),
            ChromeCastNavDestinationChangedListener(0, host),
        )
        return ChromeCastNavDestinationChangedListener(2, listeners)
    }

    @JvmStatic
    fun simpleSolvingPass(layout: ConstraintWidgetContainer, measurer: ConstraintLayout.Measurer): Boolean {
        // First pass over the children: the whole pass gives up and returns false when any child
        // fails validInGroup or is a Flow.
        val children = layout.mChildren
        val system = layout.mSystem
        val count = children.size
        for (i in 0 until count) {
            val child = children[i]
            if (!validInGroup(
                    layout.mListDimensionBehaviors[0],
                    layout.mListDimensionBehaviors[1],
                    child.mListDimensionBehaviors[0],
                    child.mListDimensionBehaviors[1],
                ) || child is Flow
            ) {
                return false
            }
        }

        // Seed lists, created only when something is added; they stay null when empty and the ?.
        // calls below skip them.
        var verticalGuidelines: ArrayList<Guideline>? = null
        var horizontalBarriers: ArrayList<HelperWidget>? = null
        var horizontalGuidelines: ArrayList<Guideline>? = null
        var verticalBarriers: ArrayList<HelperWidget>? = null
        var isolatedHorizontalChildren: ArrayList<ConstraintWidget>? = null
        var isolatedVerticalChildren: ArrayList<ConstraintWidget>? = null

        for (i in 0 until count) {
            val child = children[i]
            if (!validInGroup(
                    layout.mListDimensionBehaviors[0],
                    layout.mListDimensionBehaviors[1],
                    child.mListDimensionBehaviors[0],
                    child.mListDimensionBehaviors[1],
                )
            ) {
                ConstraintWidgetContainer.measure(child, measurer, layout.mMeasure)
            }
            // Horizontal guidelines (mOrientation 0) seed the vertical pass and vertical ones the
            // horizontal pass.
            val isGuideline = child is Guideline
            if (child is Guideline) {
                if (child.mOrientation == 0) {
                    if (horizontalGuidelines == null) horizontalGuidelines = ArrayList()
                    horizontalGuidelines.add(child)
                }
                if (child.mOrientation == 1) {
                    if (verticalGuidelines == null) verticalGuidelines = ArrayList()
                    verticalGuidelines.add(child)
                }
            }
            // Barriers are sorted by their orientation; any other helper goes into both lists and
            // so seeds both passes.
            if (child is HelperWidget) {
                if (child is Barrier) {
                    if (child.orientation == 0) {
                        if (horizontalBarriers == null) horizontalBarriers = ArrayList()
                        horizontalBarriers.add(child)
                    }
                    if (child.orientation == 1) {
                        if (verticalBarriers == null) verticalBarriers = ArrayList()
                        verticalBarriers.add(child)
                    }
                } else {
                    if (horizontalBarriers == null) horizontalBarriers = ArrayList()
                    horizontalBarriers.add(child)
                    if (verticalBarriers == null) verticalBarriers = ArrayList()
                    verticalBarriers.add(child)
                }
            }
            // A widget connected on neither horizontal side is not reached from the layout
            // anchors, so it seeds its own horizontal group; guidelines and barriers are excluded.
            if (child.mLeft.mTarget == null && child.mRight.mTarget == null && !isGuideline && child !is Barrier) {
                if (isolatedHorizontalChildren == null) isolatedHorizontalChildren = ArrayList()
                isolatedHorizontalChildren.add(child)
            }
            // Same for the vertical side, where the baseline also counts as a connection.
            if (child.mTop.mTarget == null && child.mBottom.mTarget == null && child.mBaseline.mTarget == null &&
                !isGuideline && child !is Barrier
            ) {
                if (isolatedVerticalChildren == null) isolatedVerticalChildren = ArrayList()
                isolatedVerticalChildren.add(child)
            }
        }

        // Horizontal pass: groups start from vertical guidelines, from horizontal barriers (whose
        // groups then go through addDependents and cleanup), from widgets attached to the layout's
        // left, right and centre anchors, and finally from isolated widgets. The order matters
        // because findDependents merges into whatever group a widget already has.
        val allDependencyLists = ArrayList<WidgetGroup>()
        verticalGuidelines?.forEach { guideline -> findDependents(guideline, 0, allDependencyLists, null) }
        horizontalBarriers?.forEach { barrier ->
            val group = findDependents(barrier, 0, allDependencyLists, null)
            barrier.addDependents(0, group, allDependencyLists)
            group.cleanup(allDependencyLists)
        }
        layout.getAnchor(ConstraintAnchor.Type.LEFT).mDependents?.forEach { anchor ->
            findDependents(anchor.mOwner, 0, allDependencyLists, null)
        }
        layout.getAnchor(ConstraintAnchor.Type.RIGHT).mDependents?.forEach { anchor ->
            findDependents(anchor.mOwner, 0, allDependencyLists, null)
        }
        layout.getAnchor(ConstraintAnchor.Type.CENTER).mDependents?.forEach { anchor ->
            findDependents(anchor.mOwner, 0, allDependencyLists, null)
        }
        isolatedHorizontalChildren?.forEach { widget -> findDependents(widget, 0, allDependencyLists, null) }

        // The vertical pass repeats this with horizontal guidelines, vertical barriers and the
        // top, baseline, bottom and centre anchors.
        horizontalGuidelines?.forEach { guideline -> findDependents(guideline, 1, allDependencyLists, null) }
        verticalBarriers?.forEach { barrier ->
            val group = findDependents(barrier, 1, allDependencyLists, null)
            barrier.addDependents(1, group, allDependencyLists)
            group.cleanup(allDependencyLists)
        }
        layout.getAnchor(ConstraintAnchor.Type.TOP).mDependents?.forEach { anchor ->
            findDependents(anchor.mOwner, 1, allDependencyLists, null)
        }
        layout.getAnchor(ConstraintAnchor.Type.BASELINE).mDependents?.forEach { anchor ->
            findDependents(anchor.mOwner, 1, allDependencyLists, null)
        }
        layout.getAnchor(ConstraintAnchor.Type.BOTTOM).mDependents?.forEach { anchor ->
            findDependents(anchor.mOwner, 1, allDependencyLists, null)
        }
        layout.getAnchor(ConstraintAnchor.Type.CENTER).mDependents?.forEach { anchor ->
            findDependents(anchor.mOwner, 1, allDependencyLists, null)
        }
        isolatedVerticalChildren?.forEach { widget -> findDependents(widget, 1, allDependencyLists, null) }

        // Merge the horizontal and vertical groups of children that match constraints in both directions.
        for (i in 0 until count) {
            // A widget matching constraints in both directions ties its two groups together: the
            // horizontal group is moved into the vertical one, which is marked orientation 2, and
            // removed from the list.
            val child = children[i]
            if (child.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT &&
                child.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT
            ) {
                var horizontalGroup: WidgetGroup? = null
                for (group in allDependencyLists) {
                    if (child.horizontalGroup == group.mId) {
                        horizontalGroup = group
                        break
                    }
                }
                var verticalGroup: WidgetGroup? = null
                for (group in allDependencyLists) {
                    if (child.verticalGroup == group.mId) {
                        verticalGroup = group
                        break
                    }
                }
                if (horizontalGroup != null && verticalGroup != null) {
                    horizontalGroup.moveTo(0, verticalGroup)
                    verticalGroup.mOrientation = 2
                    allDependencyLists.remove(horizontalGroup)
                }
            }
        }

        // With one group or none, nothing is measured and false is returned.
        if (allDependencyLists.size > 1) {
            var horizontalWrapGroup: WidgetGroup? = null
            // For a wrap-content width, every group that is not purely vertical is measured and
            // the widest fixes the layout width: wraps of 120 and 200 set a fixed width of 200. A
            // group is chosen only if it measures above 0.
            if (layout.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
                var maxWrap = 0
                for (group in allDependencyLists) {
                    if (group.mOrientation == 1) continue
                    val wrap = group.measureWrap(system, 0)
                    if (wrap > maxWrap) {
                        horizontalWrapGroup = group
                        maxWrap = wrap
                    }
                }
                if (horizontalWrapGroup != null) {
                    layout.setHorizontalDimensionBehaviour(ConstraintWidget.DimensionBehaviour.FIXED)
                    layout.setWidth(maxWrap)
                }
            }
            var verticalWrapGroup: WidgetGroup? = null
            // The same for a wrap-content height, skipping purely horizontal groups.
            if (layout.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
                var maxWrap = 0
                for (group in allDependencyLists) {
                    if (group.mOrientation == 0) continue
                    val wrap = group.measureWrap(system, 1)
                    if (wrap > maxWrap) {
                        verticalWrapGroup = group
                        maxWrap = wrap
                    }
                }
                if (verticalWrapGroup != null) {
                    layout.setVerticalDimensionBehaviour(ConstraintWidget.DimensionBehaviour.FIXED)
                    layout.setHeight(maxWrap)
                }
            }
            // True only when at least one dimension was fixed from a group.
            if (horizontalWrapGroup != null || verticalWrapGroup != null) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun subscribeOnDropDownItemChanges(
        fragment: StorefrontContainerFragment,
        onCategorySelected: (Bundle) -> Unit,
    ) {
        // Needs the fragment attached and its view created, since requireActivity and
        // viewLifecycleOwner throw otherwise. The listener sits on the activity's fragment manager
        // and is tied to the view lifecycle, so it is removed when the view is destroyed; each
        // result bundle goes to onCategorySelected.
        fragment.requireActivity().supportFragmentManager.setFragmentResultListener(
            "be.pellatix.lfvp.storefront.legacy.presentation.viewmodel.StorefrontContainerViewModel_CATEGORY_SELECTION_REQUEST_KEY",
            fragment.viewLifecycleOwner,
        ) { _, result -> onCategorySelected(result) }
    }

    /**
     * The when is an expression that must cover every brand, so adding a brand does not compile
     * until it gets a path name here.
     */
    @JvmStatic
    fun toBrandPath(brand: LfvpBrand): String =
        when (brand) {
            LfvpBrand.VtmGo -> "VTM_GO"
            LfvpBrand.Streamz -> "STREAMZ"
            LfvpBrand.RtlPlay -> "RTL_PLAY"
            LfvpBrand.Videoland -> "VIDEOLAND"
        }

    /**
     * Channels are written as 0..255 integers and alpha as a 0..1 fraction with three decimals;
     * Locale.US keeps the decimal point whatever the device locale. 0x80FF0000 gives
     * "rgba(255,0,0,0.502)".
     */
    @JvmStatic
    fun toCssRgba(color: Int): String =
        String.format(
            Locale.US,
            "rgba(%d,%d,%d,%.3f)",
            AndroidColor.red(color),
            AndroidColor.green(color),
            AndroidColor.blue(color),
            AndroidColor.alpha(color) / 255.0,
        )

    @JvmStatic
    fun unsubscribeOnDropDownItemChanges(fragment: StorefrontContainerFragment) {
        // Must use the same request key as subscribeOnDropDownItemChanges to remove that listener.
        fragment.requireActivity().supportFragmentManager.clearFragmentResultListener(
            "be.pellatix.lfvp.storefront.legacy.presentation.viewmodel.StorefrontContainerViewModel_CATEGORY_SELECTION_REQUEST_KEY",
        )
    }

    /**
     * Shifts or trims a text range after another range is deleted; both are read by min and max,
     * so reversed ranges work the same.
     */
    @JvmStatic
    fun updateRangeAfterDelete(target: TextRange, deleted: TextRange): TextRange {
        var targetMin = target.min
        var targetMax = target.max
        // The ranges overlap only when each starts before the other ends; ranges that merely touch
        // do not overlap.
        if (deleted.min < target.max && target.min < deleted.max) {
            if (deleted.min <= target.min && target.max <= deleted.max) {
                // The deletion covers the whole target, which collapses to the deletion start:
                // target 3..5 and deletion 2..8 give 2..2.
                targetMin = deleted.min
                targetMax = targetMin
            } else if (target.min <= deleted.min && deleted.max <= target.max) {
                // The target contains the deletion, so only its end moves: target 2..10 and
                // deletion 4..6 give 2..8.
                targetMax -= deleted.length
            } else if (targetMin < deleted.max && deleted.min <= targetMin) {
                // The deletion overlaps the target start: target 5..10 and deletion 3..7 give
                // 3..6.
                targetMin = deleted.min
                targetMax -= deleted.length
            } else {
                // The deletion overlaps the target end: target 2..6 and deletion 4..9 give 2..4.
                targetMax = deleted.min
            }
        } else if (targetMax > deleted.min) {
            // The target lies after the deletion and moves back by its length: 10..12 with
            // deletion 2..5 gives 7..9. A collapsed cursor at 5 with deletion 2..5 also lands here
            // and becomes 2..2. Targets wholly before the deletion come back unchanged.
            targetMin -= deleted.length
            targetMax -= deleted.length
        }
        return TextRange(targetMin, targetMax)
    }

    @JvmStatic
    fun validInGroup(
        layoutHorizontal: ConstraintWidget.DimensionBehaviour,
        layoutVertical: ConstraintWidget.DimensionBehaviour,
        widgetHorizontal: ConstraintWidget.DimensionBehaviour,
        widgetVertical: ConstraintWidget.DimensionBehaviour,
    ): Boolean {
        // A widget counts as fixed in an axis when it is FIXED or WRAP_CONTENT, or MATCH_PARENT
        // inside a layout that does not wrap that axis.
        val fixedHorizontal = widgetHorizontal == ConstraintWidget.DimensionBehaviour.FIXED ||
            widgetHorizontal == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT ||
            (widgetHorizontal == ConstraintWidget.DimensionBehaviour.MATCH_PARENT &&
                layoutHorizontal != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT)
        val fixedVertical = widgetVertical == ConstraintWidget.DimensionBehaviour.FIXED ||
            widgetVertical == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT ||
            (widgetVertical == ConstraintWidget.DimensionBehaviour.MATCH_PARENT &&
                layoutVertical != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT)
        // One fixed axis is enough; a widget with MATCH_CONSTRAINT in both axes returns false,
        // which makes simpleSolvingPass give up.
        return fixedHorizontal || fixedVertical
    }

    @JvmStatic
    fun wrapWorkSpecIfNeeded(schedulers: List<*>, workSpec: WorkSpec): WorkSpec {
        val hasDelegateName = workSpec.input.hasKeyWithValueOfType(
            "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
            String::class.java,
        )
        val hasPackageName = workSpec.input.hasKeyWithValueOfType(
            "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME",
            String::class.java,
        )
        val hasClassName = workSpec.input.hasKeyWithValueOfType(
            "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME",
            String::class.java,
        )
        // Only input naming a remote package and class but no delegate yet is rewritten: the copy
        // gets the worker class name as delegate name and keeps all other input. Otherwise the
        // same instance is returned.
        if (!hasDelegateName && hasPackageName && hasClassName) {
            val workerClassName = workSpec.workerClassName
            val newInput = Data.Builder()
                .putAll(workSpec.input)
                .putString(
                    "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
                    workerClassName,
                )
                .build()
            return workSpec.copy(input = newInput)
        }
        return workSpec
    }

    @JvmStatic
    fun collectCallbackResults(
        array: zzae,
        scope: TargetData,
        callback: zzao,
        stopValue: Boolean?,
        keepValue: Boolean?,
    ): zzae {
        // Each stored value keeps its original index, so the result may have gaps.
        val result = zzae()
        val indices = array.zzk()
        while (indices.hasNext()) {
            val index = indices.next() as Int
            // Indices for which array.zzs returns false are skipped without calling the callback.
            if (!array.zzs(index)) {
                continue
            }
            val element = array.zze(index)
            // The callback receives the element, its index as a zzah of a double, and the array
            // itself.
            val callbackResult = callback.zza(scope, Arrays.asList<zzap>(element, zzah(index.toDouble()), array))
            // A result whose zzg equals stopValue ends the loop and is not stored.
            if (callbackResult.zzg() == stopValue) {
                break
            }
            // With keepValue set, only results whose zzg equals it are stored; a null keepValue
            // stores every result that did not stop the loop.
            if (keepValue != null && callbackResult.zzg() != keepValue) {
                continue
            }
            result.zzq(index, callbackResult)
        }
        return result
    }

    @JvmStatic
    fun reduceWithCallback(
        array: zzae,
        scope: TargetData,
        args: ArrayList<*>,
        leftToRight: Boolean,
    ): zzap {
        // args go through two PredefKt checks, each given the name "reduce", before anything is
        // evaluated.
        PredefKt.zzi("reduce", 1, args)
        PredefKt.zzj(2, "reduce", args)
        val evaluator = scope.`initialMfrOffset$delegate` as zzz
        // The first argument is evaluated in scope and must yield a zzai, otherwise
        // IllegalArgumentException is thrown.
        val callback = evaluator.zza(scope, args[0] as zzap)
        if (callback !is zzai) {
            throw IllegalArgumentException("Callback should be a method")
        }
        var initialValue: zzap? = null
        // A second argument supplies the initial value and must not evaluate to a zzag; without
        // one, an empty array is an error because the first element has to seed the accumulator.
        if (args.size == 2) {
            initialValue = evaluator.zza(scope, args[1] as zzap)
            if (initialValue is zzag) {
                throw IllegalArgumentException("Failed to parse initial value")
            }
        } else if (array.zzc() == 0) {
            throw IllegalStateException("Empty array with no initial value error")
        }

        val length = array.zzc()
        // Start, end and step follow the direction: left to right walks 0 up to length-1, right to
        // left walks length-1 down to 0.
        var index = if (leftToRight) 0 else length - 1
        val end = if (leftToRight) length - 1 else 0
        val step = if (leftToRight) 1 else -1
        var accumulator: zzap
        // Without an initial value the element at the start index seeds the accumulator and is
        // itself skipped; with length 3 going left to right, element 0 seeds it and the callback
        // runs for 1 and 2.
        if (initialValue == null) {
            accumulator = array.zze(index)
            index += step
        } else {
            accumulator = initialValue
        }
        // The product stays non-negative until index passes end in the walking direction: right to
        // left from 3, (0 - index) * -1 equals index, so the loop stops after index 0.
        while ((end - index) * step >= 0) {
            // Indices for which zzs returns false leave the accumulator as it is.
            if (array.zzs(index)) {
                // The callback gets accumulator, element, index and array; a zzag result aborts
                // with IllegalStateException.
                accumulator = callback.zza(
                    scope,
                    Arrays.asList<zzap>(accumulator, array.zze(index), zzah(index.toDouble()), array),
                )
                if (accumulator is zzag) {
                    throw IllegalStateException("Reduce operation failed")
                }
            }
            index += step
        }
        return accumulator
    }

    /**
     * Rect, float-coordinate and int-coordinate overloads follow, each passing straight through to
     * the matching Canvas call.
     */
    @JvmStatic
    fun clipOutRect(canvas: Canvas, rect: Rect): Boolean = canvas.clipOutRect(rect)

    @JvmStatic
    fun clipOutRect(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float): Boolean =
        canvas.clipOutRect(left, top, right, bottom)

    @JvmStatic
    fun clipOutRect(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int): Boolean =
        canvas.clipOutRect(left, top, right, bottom)

    /**
     * Returns the ICU decimal-format symbols for the locale, from the android.icu package
     * available since API 24.
     */
    @JvmStatic
    fun getInstance(locale: Locale): DecimalFormatSymbols = DecimalFormatSymbols.getInstance(locale)

    /**
     * Builds the graph from builder and passes it with the transitions to the NavGraph overload;
     * push transitions default to fades and pop transitions default to the push ones.
     */
    @Composable
    @JvmStatic
    fun NavHost(
        navController: NavHostController,
        modifier: Modifier = Modifier,
        contentAlignment: Alignment = Alignment.TopStart,
        enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { fadeIn() },
        exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { fadeOut() },
        popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = enterTransition,
        popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = exitTransition,
        builder: NavGraphBuilder.() -> Unit,
    ) {
        // Remembered on the builder, so the graph is rebuilt only when a different builder
        // instance is passed; "initial-push-route" is given as the start destination route.
        val graph = remember(builder) {
            val graphBuilder = NavGraphBuilder(navController.impl._navigatorProvider, "initial-push-route")
            builder(graphBuilder)
            graphBuilder.build()
        }
        NavHost(
            navController,
            graph,
            modifier,
            contentAlignment,
            enterTransition,
            exitTransition,
            popEnterTransition,
            popExitTransition,
        )
    }
}
