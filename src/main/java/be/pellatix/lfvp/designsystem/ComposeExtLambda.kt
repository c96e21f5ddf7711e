/*
 * Holds the bodies of many composable lambdas from storefront, detail, player, profile,
 * push-permission and account-reactivation screens behind one Function3 and picks one by classId.
 * Each instance carries three captured values in first, second and fifth. The secondary
 * constructors map their own parameters onto those slots, and each body casts the slots back to
 * the types it expects. invoke dispatches on classId and, where a body needs a layout or builder
 * receiver, casts its first argument to that receiver; p2 and p3 are not read by any branch. If
 * classId does not match what was stored in the slots, the casts throw ClassCastException when the
 * body runs.
 */
package be.pellatix.lfvp.designsystem

import android.graphics.Color as AndroidColor
import android.os.SystemClock
import android.view.ViewConfiguration
import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import arrow.core.raise.ensureNotNull
import arrow.core.raise.merge
import be.garnolin.streamz.R
import be.pellatix.lfvp.common.presentation.tv.ProfileAvatarContent
import be.pellatix.lfvp.common.presentation.tv.TvMenuView
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.IconButtonSize
import be.pellatix.lfvp.designsystem.buttons.IconButtonStyle
import be.pellatix.lfvp.designsystem.buttons.Label
import be.pellatix.lfvp.designsystem.buttons.SelectableButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.indications.BorderInteractionStates
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.indications.InteractionStateHolder
import be.pellatix.lfvp.designsystem.indications.VisibilityInteractionState
import be.pellatix.lfvp.designsystem.indications.borderIndication
import be.pellatix.lfvp.designsystem.indications.drawWithContentIndication
import be.pellatix.lfvp.designsystem.teaser.BroadcastLogo
import be.pellatix.lfvp.designsystem.teaser.LiveBadge
import be.pellatix.lfvp.designsystem.teaser.LiveProgressBar
import be.pellatix.lfvp.designsystem.teaser.LiveTeaserViewState
import be.pellatix.lfvp.designsystem.teaser.TeaserImage
import be.pellatix.lfvp.designsystem.teaser.TeaserImageViewState
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.composables.DuplicateContentBanner
import be.pellatix.lfvp.detail.presentation.composables.LinkedContentTeaser
import be.pellatix.lfvp.detail.presentation.composables.MobileEpisode
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.libs.videoplayerview.domain.Marker
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.IconButtonWithTooltip
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsListener
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerIconButton
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SkipMarkerButton
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import be.pellatix.lfvp.limit.account.sharing.presentation.Description
import be.pellatix.lfvp.limit.account.sharing.presentation.Email
import androidx.compose.material.Icon
import be.pellatix.lfvp.detail.presentation.composables.Title
import be.pellatix.lfvp.limit.account.sharing.presentation.ValidateAccountViewState
import be.pellatix.lfvp.profile.presentation.composable.AvatarColorPickerState
import be.pellatix.lfvp.profile.presentation.composable.ColorSelectionIndicator
import be.pellatix.lfvp.profile.presentation.composable.ProfileComposableResourceProvider
import be.pellatix.lfvp.profile.presentation.composable.ProfileTextField
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.profile.presentation.domain.ProfileOverviewItemViewState
import be.pellatix.lfvp.push.PushPermissionScreen
import be.pellatix.lfvp.push.api.PushResourceProvider
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel
import be.pellatix.lfvp.storefront.presentation.MyListTab
import be.pellatix.lfvp.storefront.presentation.composables.BannerButtons
import be.pellatix.lfvp.storefront.presentation.composables.BannerType
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontComposeConfig
import be.pellatix.lfvp.storefront.presentation.composables.TopBannerImage
import be.pellatix.lfvp.storefront.presentation.composables.TopNavigationItemText
import be.pellatix.lfvp.storefront.presentation.composables.bannerFade
import be.pellatix.lfvp.storefront.presentation.composables.resolveNavigationItemContentColor
import be.pellatix.lfvp.storefront.presentation.composables.storefrontComposeConfigProvider
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneDecorationBuilder
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneDecorationBuilderImpl
import be.pellatix.lfvp.storefront.presentation.composables.teasers.ComingSoonOverlay
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState

/**
 * Composable lambda bodies of several screens in one class; [classId] selects the body that runs.
 */
class ComposeExtLambda(
    private val first: Any?,
    private val second: Any?,
    private val fifth: Any?,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Stores state, datePickerVisible and birthdateDescription in first, second and fifth, in that
     * order, and fixes classId to 14 so that profileBirthdateField runs and reads them back in the
     * same order.
     */
    constructor(
        state: ProfileForm.State,
        datePickerVisible: MutableState<Boolean>,
        birthdateDescription: String,
        resources: ProfileComposableResourceProvider.Form,
    ) : this(state, datePickerVisible, birthdateDescription, 14)

    /**
     * Puts interactionSource in first and item in second, which swaps their parameter order. This
     * matches the bodies that read a MutableInteractionSource from first and their item from
     * second, with the StyleDictionary in fifth (e.g. springboardTile,
     * collapsedTopNavigationItem).
     */
    constructor(
        item: Any?,
        interactionSource: MutableInteractionSource,
        styleDictionary: StyleDictionary,
        classId: Int,
    ) : this(interactionSource, item, styleDictionary, classId)

    /**
     * Puts interactionSource in first, item in second and extra in fifth. This matches the teaser
     * bodies, where extra is a Modifier or a TeaserSizes depending on classId.
     */
    constructor(
        item: Any?,
        extra: Any?,
        interactionSource: MutableInteractionSource,
        classId: Int,
    ) : this(interactionSource, item, extra, classId)

    /**
     * Stores onDismiss in first, permission in second and onConfirm in fifth, with classId 16.
     * pushPermissionScreen reads dismiss from first and confirm from fifth, so swapping these two
     * here would swap the buttons' actions.
     */
    constructor(
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        permission: MutableState<PushResourceProvider.PushPermission?>,
    ) : this(onDismiss, permission, onConfirm, 16)

    /**
     * Ids 0 to 27 each select one body. Any other value, including negative ones, falls through to
     * purchaseTeaser. Only branch 0 returns a value the caller uses, the debounced Modifier, and
     * it needs p1 to be a Modifier. The scoped branches need p1 to be the named scope or builder
     * and throw ClassCastException otherwise.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (classId) {
        0 -> (p1 as Modifier).clickableDebounced()
        1 -> profileAvatarMenuItem()
        2 -> (p1 as BoxScope).tvExternalQrCodeDialog()
        3 -> (p1 as BoxScope).liveTeaser()
        4 -> (p1 as LazyItemScope).mobileEpisodesPane()
        5 -> mobileEpisodesPaneBanner()
        6 -> mobileLinkedContentItem()
        7 -> (p1 as BoxWithConstraintsScope).tertiaryButtonRow()
        8 -> playbackRewindButton()
        9 -> playbackForwardButton()
        10 -> formFactorSkipMarker()
        11 -> (p1 as ColumnScope).introReactivate()
        12 -> avatarColorPicker()
        13 -> profileNameField()
        14 -> profileBirthdateField()
        15 -> compactProfilesItem()
        16 -> pushPermissionScreen()
        17 -> topBanner()
        18 -> bannerButtons()
        19 -> myListTabContainer()
        20 -> springboardTile()
        21 -> (p1 as RowScope).collapsedTopNavigationItem()
        22 -> chapterTeaser()
        23 -> (p1 as TeaserLaneDecorationBuilderImpl).largeBrandedSwimlane()
        24 -> (p1 as TeaserLaneDecorationBuilderImpl).smallBrandedSwimlane()
        25 -> comingSoonLandscapeWithOverlay()
        26 -> comingSoonLandscapeTeaser()
        27 -> landscapeTeaser()
        else -> purchaseTeaser()
    }

    /**
     * Makes the receiver clickable with the interaction source and indication from first and
     * second. The action from fifth runs only when at least the platform double-tap timeout has
     * passed since the last accepted click. Worked example with a 300 ms timeout: clicks at uptime
     * 1000, 1200 and 1350 ms run the action at 1000 and 1350. At 1200 the gap is 200 < 300, so
     * that click is dropped. lastClick starts at 0, so the first click passes once uptime has
     * reached the timeout.
     */
    @Composable
    private fun Modifier.clickableDebounced(): Modifier {
        val interactionSource = first as MutableInteractionSource
        val indication = second as IndicationNodeFactory
        val action = fifth as () -> Unit
        // remember keeps the timestamp across recompositions at this call site, so the window
        // survives redraws. It resets when this call site leaves composition.
        val lastClick = remember { mutableLongStateOf(0L) }

        return clickable(
            interactionSource = interactionSource,
            indication = indication,
            onClick = {
                val now = SystemClock.uptimeMillis()
                if (now - lastClick.longValue >= ViewConfiguration.getDoubleTapTimeout()) {
                    // The timestamp is updated only for accepted clicks, so dropped taps do not
                    // extend the window. In the example, the 1350 ms click is measured against
                    // 1000, not 1200.
                    lastClick.longValue = now
                    action()
                }
            }
        )
    }

    /**
     * Draws a 24 dp circle filled with a horizontal gradient between the avatar's two color
     * strings, with ProfileAvatarContent inside. AndroidColor.parseColor throws
     * IllegalArgumentException for a string it cannot parse, so both colorStart and colorEnd must
     * be valid color strings. Of the four BorderInteractionStates, only the second carries a
     * border. That border uses the style dictionary's focus border, inset by 2 dp and shaped as a
     * circle. The semantics hide this circle from accessibility services.
     */
    @Composable
    private fun profileAvatarMenuItem() {
        val interactionSource = first as MutableInteractionSource
        val avatar = second as TvMenuView.MenuItem.ProfileAvatar
        val onClick = fifth as () -> Unit

        val brush = Brush.horizontalGradient(
            listOf(
                Color(AndroidColor.parseColor(avatar.colorStart)),
                Color(AndroidColor.parseColor(avatar.colorEnd)),
            )
        )
        val focusBorderInset = 2.dp
        val border = Border(lfvpStyleDictionary.baseUiFocusBorder, focusBorderInset, CircleShape)
        // The padding is applied outside the border indication and the size. It reserves the
        // border width plus the 2 dp inset around the 24 dp circle.
        val modifier = Modifier.padding(lfvpStyleDictionary.baseUiFocusBorder.width + focusBorderInset)
        // The density comes from the current composition and is handed to borderIndication
        // together with the border states.
        val density = LocalDensity.current

        ColoredCircle(
            brush,
            onClick,
            modifier
                .borderIndication(
                    interactionSource,
                    density,
                    BorderInteractionStates(
                        BorderInteractionStates.BorderState.Disabled,
                        BorderInteractionStates.BorderState.Enabled(border),
                        BorderInteractionStates.BorderState.Disabled,
                        BorderInteractionStates.BorderState.Disabled,
                    ),
                )
                .size(24.dp)
                .semantics { hideFromAccessibility() },
            interactionSource,
        ) {
            ProfileAvatarContent(avatar)
        }
    }

    /**
     * Centers the ExternalLink (image URL from first, label from second, action from fifth) inside
     * the surrounding box.
     */
    @Composable
    private fun BoxScope.tvExternalQrCodeDialog() {
        val imageUrl = first as String
        val label = second as String
        val action = fifth as () -> Unit

        ExternalLink(
            imageUrl,
            label,
            Modifier.align(Alignment.Center),
            action
        )
    }

    /**
     * Stacks three layers in the box: a full-size teaser image under the live overlay brush, a
     * column at the bottom start with the broadcast logo, a 4 dp gap and an 8 dp padded progress
     * bar, and finally the live badge. The badge comes last, so it is drawn above the other two.
     * The value read from second as styleDictionary is a LiveTeaserViewState and provides the
     * title, image URLs, progress and gradient colors.
     */
    @Composable
    private fun BoxScope.liveTeaser() {
        val mutableInteractionSource = first as MutableInteractionSource
        val styleDictionary = second as LiveTeaserViewState
        val label = fifth as AnnotatedString

        // Only label.text is passed on, so any styling spans in the AnnotatedString do not reach
        // TeaserImageViewState.
        val imageState = TeaserImageViewState(
            styleDictionary.title,
            TeaserImageViewState.ImageUrl(
                styleDictionary.imageUrl,
                styleDictionary.overlayImageUrl,
            ),
            label.text
        )

        TeaserImage(
            imageState,
            Modifier
                .fillMaxSize()
                .foreground(
                    lfvpStyleDictionary.thumbnailLiveNormalOverlayColor.toComposeBrush()
                ),
            mutableInteractionSource
        )

        Column(Modifier.align(Alignment.BottomStart)) {
            BroadcastLogo(styleDictionary.overlayImageUrl)
            // The progress and both gradient colors come from the view state unchanged.
            // LiveProgressBar receives the Float produced by toFloat.
            val progress = styleDictionary.progress.toFloat()
            Gap(4.dp)
            LiveProgressBar(
                progress,
                styleDictionary.progressGradientStart,
                styleDictionary.progressGradientEnd,
                Modifier.padding(8.dp)
            )
        }
        LiveBadge()
    }

    /**
     * Shows the first episode of the pane as a MobileEpisode inside a lazy list item.
     * episodes.first() throws NoSuchElementException on an empty list, so the pane must hold at
     * least one episode. The click callback reads episodes.first() again when it fires, so it uses
     * the list held by that pane at click time. The second callback passes the whole pane to
     * selectEpisode. Modifier.animateItem comes from LazyItemScope and animates this item when the
     * list changes.
     */
    @Composable
    private fun LazyItemScope.mobileEpisodesPane() {
        val allEpisodes = first as DetailViewState.Content.Pane.Episodes
        val onEpisodeClick = second as (
            DetailViewState.Content.Pane.Episodes,
            DetailViewState.Content.Pane.Episodes.Episode,
        ) -> Unit
        val selectEpisode = fifth as (DetailViewState.Content.Pane.Episodes) -> Unit

        val nextEpisode = allEpisodes.episodes.first()

        MobileEpisode(
            nextEpisode,
            { onEpisodeClick(allEpisodes, allEpisodes.episodes.first()) },
            { selectEpisode(allEpisodes) },
            Modifier.animateItem(),
        )
    }

    /**
     * Binds the banner into both callbacks, so DuplicateContentBanner's parameterless actions call
     * playLive or showAllEpisodes with the same duplicateInfo.
     */
    @Composable
    private fun mobileEpisodesPaneBanner() {
        val duplicateInfo = first as Detail.DuplicateContentBanner
        val playLive = second as (Detail.DuplicateContentBanner) -> Unit
        val showAllEpisodes = fifth as (Detail.DuplicateContentBanner) -> Unit

        DuplicateContentBanner(
            duplicateInfo,
            playLiveStream = { playLive(duplicateInfo) },
            navigateToFullEpisodes = { showAllEpisodes(duplicateInfo) },
        )
    }

    /**
     * Shows a linked-content heading above one LinkedContentTeaser, 8 dp below it, inside a column
     * with an 8 dp top padding. The teaser height depends on the form factor and its width follows
     * from the 16:9 aspect ratio (1.7777778). Worked example: 120 dp on mobile gives about 213.3
     * dp of width, 160 dp on tablet about 284.4 dp and 200 dp on TV about 355.6 dp. Tapping it
     * passes linkedContent to the callback from fifth.
     */
    @Composable
    private fun mobileLinkedContentItem() {
        val modifier = first as Modifier
        val linkedContent = second as DetailViewState.Content.LinkedContent
        val selectLinkedContent = fifth as (DetailViewState.Content.LinkedContent) -> Unit

        Column(modifier.padding(top = 8.dp)) {
            Text(
                Text.StrRes(R.string.detail_linked_content),
                color = lfvpStyleDictionary.baseUiTextColor.color,
                style = lfvpStyleDictionary.baseTypographyTitleLevel11,
            )
            Gap(8.dp)
            LinkedContentTeaser(
                linkedContent,
                Modifier
                    .height(resolve(mobile = { 120.dp }, tablet = { 160.dp }, tv = { 200.dp }))
                    .aspectRatio(1.7777778f),
                onClick = { selectLinkedContent(linkedContent) },
            )
        }
    }

    /**
     * Lays the content from fifth out as one horizontally scrolling row with no spacing between
     * children. Under horizontalScroll the incoming maximum width is unbounded, so each child is
     * measured at its own width with a minimum of 0. The visible width is read from the enclosing
     * BoxWithConstraints instead. Children are placed from x = 0 with placeRelative, so the order
     * mirrors in right-to-left layouts.
     */
    @Composable
    private fun BoxWithConstraintsScope.tertiaryButtonRow() {
        val modifier = first as Modifier
        val scrollState = second as ScrollState
        val content = fifth as @Composable () -> Unit

        SubcomposeLayout(modifier.horizontalScroll(scrollState)) { constraints ->
            val placeables = subcompose(Unit, content).map { measurable ->
                measurable.measure(constraints.copy(minWidth = 0))
            }
            // Fill at least the visible width, scroll when the buttons need more.
            val width = maxOf(placeables.sumOf { it.width }, this@tertiaryButtonRow.constraints.maxWidth)
            // The row is as tall as its tallest child, or 0 when the content emits nothing.
            val height = placeables.maxOfOrNull { it.height } ?: 0

            layout(width, height) {
                // x accumulates the widths placed so far, so each child starts where the previous
                // one ended.
                var x = 0
                placeables.forEach { placeable ->
                    placeable.placeRelative(x, 0)
                    x += placeable.width
                }
            }
        }
    }

    /**
     * Shows the rewind icon button. A click is sent straight to the controller's
     * onSeekBackwardClicked. The FocusRequester from fifth is attached, so the caller can move
     * focus to this button.
     */
    @Composable
    private fun playbackRewindButton() {
        val size = first as IconButtonSize
        val controlsController = second as PlayerControlsController
        val focusRequester = fifth as FocusRequester

        PlayerIconButton(
            imageId = R.drawable.ic_streamz_rewind_10,
            contentDescriptionId = R.string.player_rewind,
            size = size,
            onClick = controlsController::onSeekBackwardClicked,
            focusRequester = focusRequester
        )
    }

    /**
     * Shows the forward icon button with a tooltip, in the style and size from first and second. A
     * click goes to the controller's onSeekForwardClicked. Unlike the rewind button, it takes no
     * FocusRequester.
     */
    @Composable
    private fun playbackForwardButton() {
        val buttonStyle = first as IconButtonStyle
        val size = second as IconButtonSize
        val controlsController = fifth as PlayerControlsController

        IconButtonWithTooltip(
            buttonStyle = buttonStyle,
            size = size,
            icon = R.drawable.ic_streamz_forward_10,
            labelId = R.string.player_forward,
            onClick = controlsController::onSeekForwardClicked
        )
    }

    /**
     * Shows a SkipMarkerButton only while the player's current marker is a Marker.SkipMarker. A
     * null marker or any other marker type renders nothing. The button gets a remembered
     * FocusRequester and takes focus once it enters composition. A click calls the listener's
     * onSkip.
     */
    @Composable
    private fun formFactorSkipMarker() {
        val state = first as PlayerState
        val listener = second as PlayerControlsListener
        val modifier = fifth as Modifier

        // A local copy is needed because a smart cast to Marker.SkipMarker works on a local val,
        // not on a repeated read of state.currentMarker.
        val currentMarker = state.currentMarker

        currentMarker?.let {
            if (currentMarker is Marker.SkipMarker) {
                // This remember sits inside the branch, so a new requester is created each time a
                // skip marker appears after none was shown.
                val focusRequester = remember { FocusRequester() }

                SkipMarkerButton(
                    marker = currentMarker,
                    onSkipClick = { listener.onSkip() },
                    modifier = modifier.focusRequester(focusRequester)
                )

                // With the key Unit, this effect runs only once per entry of the button into
                // composition. It runs after the composition is applied, so the requester is
                // already attached when requestFocus is called. When one skip marker directly
                // follows another, the effect does not run again.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
        }
    }

    /**
     * Fills the caller's column with an info icon, the title, the email when present, the
     * description and two full-width medium buttons. The gaps before and between the buttons are
     * 24 dp and 8 dp on mobile and 32 dp and 16 dp on TV. The primary button calls navigate with
     * an empty callback. The secondary button sets the MutableState held in fifth to null.
     */
    @Composable
    private fun ColumnScope.introReactivate() {
        val state = first as ValidateAccountViewState.ReactivateDevice
        val navigate = second as (() -> Unit) -> Unit
        val viewState = fifth as MutableState<Function0<Unit>?>

        Icon(R.drawable.ic_streamz_info)
        Title(state.title)

        // The Email line is emitted only when state.email is non-null, so the layout is one row
        // shorter without it.
        state.email?.let { Email(it) }

        Description(state.description)

        Gap(resolve(mobile = { 24.dp }, tv = { 32.dp }))
        Button(
            state.enterCodeAction.label,
            Size.Medium,
            Style.Primary,
            fillMaxWidth = true,
            onClick = {
                navigate {}
            },
        )
        Gap(resolve(mobile = { 8.dp }, tv = { 16.dp }))
        Button(
            state.logoutAction.label,
            Size.Medium,
            Style.Secondary,
            fillMaxWidth = true,
            onClick = { viewState.value = null },
        )
    }

    /**
     * Draws one gradient circle per available color, capped at 56 dp wide on mobile and 72 dp on
     * TV. One circle receives the shared FocusRequester from second. That is the circle whose id
     * equals selectedColorId, or the first circle when nothing is selected. Example: for colors a,
     * b, c with no selection, a gets the requester. With b's id selected, b gets it. If the id
     * matches none of them, no circle gets it. The requester takes focus once, when this picker
     * enters composition.
     */
    @Composable
    private fun avatarColorPicker() {
        val pickerState = first as AvatarColorPickerState
        val focusHelper = second as FocusRequester
        val onColorSelected = fifth as (ProfileForm.State.Color) -> Unit

        val selectedColorId = pickerState.selectedColorId
        pickerState.availableColors.forEachIndexed { index, color ->
            val isSelectedColor = remember(selectedColorId) {
                derivedStateOf { color.id == pickerState.selectedColorId }
            }
            // Without a selection, the first color takes the initial focus.
            val isInitialFocus = remember(selectedColorId) {
                derivedStateOf { pickerState.selectedColorId == null && index == 0 }
            }
            // Each circle keeps its own interaction source, keyed by its position in the loop, so
            // focus and press indications stay separate.
            val interactionSource = remember { MutableInteractionSource() }
            // Both color strings go through AndroidColor.parseColor, which throws on a string it
            // cannot parse.
            val gradientBrush = Brush.horizontalGradient(
                listOf(color.start, color.end).map { Color(AndroidColor.parseColor(it)) }
            )

            var modifier = Modifier.sizeIn(maxWidth = resolve(mobile = { 56.dp }, tv = { 72.dp }))
            if (isSelectedColor.value || isInitialFocus.value) {
                modifier = modifier.focusRequester(focusHelper)
            }

            ColoredCircle(
                gradientBrush,
                { onColorSelected(color) },
                modifier
                    .focusIndications(interactionSource, 4.dp, CircleShape)
                    .clearAndSetSemantics {
                        selected = isSelectedColor.value
                        onClick {
                            onColorSelected(color)
                            true
                        }
                    },
                interactionSource,
            ) {
                ColorSelectionIndicator(isSelectedColor)
            }
        }

        // With the key Unit, focus is requested only when the picker first enters composition. A
        // later change of selection moves the requester to another circle but does not request
        // focus again.
        LaunchedEffect(Unit) {
            focusHelper.requestFocus()
        }
    }

    /**
     * Shows an editable name field that fills the width. A null name is shown as an empty string.
     * Every change is handed to acceptIntent, and the field shows only what state.name holds. The
     * test tag and content description let tests and screen readers find the field.
     */
    @Composable
    private fun profileNameField() {
        val state = first as ProfileForm.State
        val nameDescription = second as String
        val acceptIntent = fifth as (String) -> Unit

        ProfileTextField(
            state = state.name ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .testTag("profile_form_name")
                .semantics { contentDescription = nameDescription },
            onStateChange = acceptIntent,
        )
    }

    /**
     * Shows the birthdate as a read-only field. Its text is humanReadable only when the birthdate
     * exists and isValid. Otherwise the value is null and the placeholder string is passed in. A
     * click sets datePickerVisible to true. Text changes are discarded because onStateChange does
     * nothing, so the shown value only follows state.birthdate.
     */
    @Composable
    private fun profileBirthdateField() {
        val state = first as ProfileForm.State
        val datePickerVisible = second as MutableState<Boolean>
        val birthdateDescription = fifth as String

        val birthdate = state.birthdate
        val value = birthdate?.humanReadable?.takeIf { birthdate.isValid }
        ProfileTextField(
            value,
            Modifier
                .fillMaxWidth()
                .clickable { datePickerVisible.value = true }
                .semantics { contentDescription = birthdateDescription },
            stringResource(id = R.string.profiles_form_datepicker_placeholder),
            true,
            false,
            onStateChange = {},
        )
    }

    /**
     * Shows a compact add-profile item at most 104 dp wide. A click reports the AddProfile state
     * with false as the second argument.
     */
    @Composable
    private fun compactProfilesItem() {
        val modifier = first as Modifier
        val state = second as ProfileOverviewItemViewState.Profiles.AddProfile
        val onItemClick = fifth as (ProfileOverviewItemViewState.Profiles.AddProfile, Boolean) -> Unit

        SmallAddProfile(
            state.title,
            modifier.widthIn(max = 104.dp),
            null,
            {
                onItemClick(state, false)
            }
        )
    }

    /**
     * Shows the push permission screen once state holds a PushPermission, with confirm and dismiss
     * bound from fifth and first.
     */
    @Composable
    private fun pushPermissionScreen() {
        val dismiss = first as () -> Unit
        val state = second as State<PushResourceProvider.PushPermission?>
        val confirm = fifth as () -> Unit

        // Nothing is shown until the permission texts are available.
        merge {
            PushPermissionScreen(
                prompt = ensureNotNull(state.value) { },
                onConfirm = confirm,
                onDismiss = dismiss,
            )
        }
    }

    /**
     * Forwards the URL and the two float states to TopBannerImage unchanged.
     */
    @Composable
    private fun topBanner() {
        TopBannerImage(first as String, second as MutableFloatState, fifth as MutableFloatState)
    }

    /**
     * Forwards the button list, the click callback and the FocusRequester to BannerButtons
     * unchanged.
     */
    @Composable
    private fun bannerButtons() {
        BannerButtons(first as List<Swimlane.Banner.Button>, second as (Swimlane.Banner.Button) -> Unit, fifth as FocusRequester)
    }

    /**
     * Shows the My List and Purchases tab buttons only when the view state has purchases with a
     * non-null tab name. Otherwise it renders nothing. Each button is marked selected when
     * activeTab equals its tab, and both are disabled while the state is editing. Only the My List
     * button gets the FocusRequester from second.
     */
    @Composable
    private fun myListTabContainer() {
        val state = first as MyListStorefrontViewModel.ViewState
        val focusRequester = second as FocusRequester
        val onTabSelected = fifth as (MyListTab) -> Unit

        state.purchases?.tabName?.let { purchasesTabName ->
            val tabFocus = state.activeTab

            val mylistLabel = Label.Text(stringResource(id = R.string.my_list))
            SelectableButton(
                label = mylistLabel,
                selected = tabFocus == MyListTab.MY_LIST,
                modifier = Modifier.focusRequester(focusRequester),
                enabled = !state.isEditing(),
                onClick = { onTabSelected(MyListTab.MY_LIST) },
            )

            val purchases = Label.Text(purchasesTabName)
            SelectableButton(
                label = purchases,
                selected = tabFocus == MyListTab.PURCHASES,
                enabled = !state.isEditing(),
                onClick = { onTabSelected(MyListTab.PURCHASES) },
            )
        }
    }

    /**
     * Stacks two remote images for a springboard tile. The first is the hover image, cropped and
     * centered at the springboard width. An overlay rectangle colored by interaction state is
     * drawn over it, animated with a spring from the normal color. Its own drawing happens only
     * while an animated visibility value, starting at 0, is above zero. The second is the tile
     * image, padded 16 dp on mobile and 24 dp on TV. It shows a painted fallback label both while
     * loading and on error.
     */
    @Composable
    private fun springboardTile() {
        val interactionSource = first as MutableInteractionSource
        val localItem = second as Swimlane.Springboard.Tile
        val localStyleDictionary = fifth as StyleDictionary

        val normalOverlayColor = localStyleDictionary.springboardItemNormalOverlayColor.color
        RemoteImage(
            localItem.hoverImageUrl,
            Modifier
                .drawWithContentIndication(
                    interactionSource,
                    ColorInteractionState(
                        normal = normalOverlayColor,
                        focus = localStyleDictionary.springboardItemFocusOverlayColor.color,
                        active = localStyleDictionary.springboardItemActiveOverlayColor.color,
                        hover = localStyleDictionary.springboardItemHoverOverlayColor.color,
                    ),
                    InteractionStateHolder.Animated(Animatable(normalOverlayColor), spring()),
                ) { overlayColor ->
                    drawContent()
                    // drawContent comes first, so the overlay color is painted over the image
                    // rather than under it.
                    drawRect(overlayColor)
                }
                .drawWithContentIndication(
                    interactionSource,
                    VisibilityInteractionState(),
                    InteractionStateHolder.Animated(Animatable(0f), spring(400f, 0.01f)),
                ) { visibility ->
                    if (visibility > 0f) drawContent()
                }
                .width(storefrontComposeConfigProvider.teaserSizes.springboardWidth),
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center
        )

        // One painter serves as both placeholder and error image. It draws the fallback label in
        // the tile title style recolored to the normal text color.
        val fallbackPainter = fallbackLabelPainter(
            localItem.fallbackLabel,
            localStyleDictionary.tileFallbackTitle.copy(
                color = localStyleDictionary.springboardItemNormalTextColor.color
            ),
        )
        RemoteImage(
            localItem.imageUrl,
            Modifier.padding(resolve(mobile = { 16.dp }, tv = { 24.dp })),
            placeholder = fallbackPainter,
            error = fallbackPainter,
        )
    }

    /**
     * Shows the collapsed label, a gap of the style dictionary's medium button gap, and a
     * down-angle icon in the row. The icon tint follows the same interaction source as the text,
     * through resolveNavigationItemContentColor with false as the second argument. A null content
     * description leaves the icon out of accessibility descriptions.
     */
    @Composable
    private fun RowScope.collapsedTopNavigationItem() {
        val interactionSource = first as MutableInteractionSource
        val item = second as StorefrontContainerViewState.MultiPage.TopNavigation.Item
        val styleDictionary = fifth as StyleDictionary

        TopNavigationItemText(item.collapsedLabel, interactionSource = interactionSource)
        Gap(styleDictionary.buttonMediumGap.toFloat().dp)
        Icon(
            painterResource(R.drawable.ic_streamz_angle_down),
            null,
            tint = resolveNavigationItemContentColor(interactionSource, false).value,
        )
    }

    /**
     * Shows the chapter teaser image at the chapters size from the teaser sizes in fifth.
     */
    @Composable
    private fun chapterTeaser() {
        val interactionSource = first as MutableInteractionSource
        val teaserViewState = second as TeaserViewState.Chapters
        val teaserSizes = fifth as StorefrontComposeConfig.TeaserSizes

        TeaserImage(
            teaserViewState.imageUrl,
            Modifier.size(teaserSizes.chapters),
            interactionSource,
        )
    }

    /**
     * Adds a view-all tile only when the large branded swimlane has a detail. The tile width is
     * the portrait or landscape teaser width, depending on orientation. Without a detail, the
     * builder is left unchanged.
     */
    @Composable
    private fun TeaserLaneDecorationBuilderImpl.largeBrandedSwimlane() {
        val swimlane = first as Swimlane.LargeBranded
        val teaserSizes = (second as StorefrontComposeConfig).teaserSizes
        val onViewAll = fifth as () -> Unit

        if (swimlane.hasDetail) {
            // The when is exhaustive over both orientations, so a new orientation value would fail
            // to compile here until it gets a width.
            val itemWidth = when (swimlane.orientation) {
                Swimlane.LargeBranded.Orientation.PORTRAIT -> teaserSizes.portrait
                Swimlane.LargeBranded.Orientation.LANDSCAPE -> teaserSizes.landscape
            }
            viewAllTile(itemWidth, onViewAll)
        }
    }

    /**
     * Always replaces the builder's decoration with a logo teaser of the swimlane's branding logo
     * at the orientation-based item width. Then it adds a view-all tile at that same width when
     * the swimlane has a detail.
     */
    @Composable
    private fun TeaserLaneDecorationBuilderImpl.smallBrandedSwimlane() {
        val swimlane = first as Swimlane.SmallBranded
        val teaserSizes = (second as StorefrontComposeConfig).teaserSizes
        val onViewAll = fifth as () -> Unit

        val itemWidth = when (swimlane.orientation) {
            Swimlane.SmallBranded.Orientation.PORTRAIT -> teaserSizes.portrait
            Swimlane.SmallBranded.Orientation.LANDSCAPE -> teaserSizes.landscape
        }

        // The rebuilt decoration copies decoration.viewAllTile from the current decoration, so a
        // tile already set on the builder survives the logo replacement.
        decoration = TeaserLaneDecorationBuilder.TeaserLaneDecoration(
            TeaserLaneDecorationBuilder.TeaserLaneDecoration.LogoTeaser(swimlane.branding.logoUrl, itemWidth),
            decoration.viewAllTile,
        )

        if (swimlane.hasDetail) {
            viewAllTile(itemWidth, onViewAll)
        }
    }

    /**
     * Shows a coming-soon teaser image in the caller's modifier, with ComingSoonOverlay drawn as
     * the image's content.
     */
    @Composable
    private fun comingSoonLandscapeWithOverlay() {
        val interactionSource = first as MutableInteractionSource
        val teaserViewState = second as TeaserViewState.ComingSoon
        val modifier = fifth as Modifier

        TeaserImage(
            teaserViewState.title,
            teaserViewState.imageUrl,
            modifier,
            teaserViewState.overlayImageUrl,
            interactionSource = interactionSource,
        ) {
            ComingSoonOverlay(teaserViewState)
        }
    }

    /**
     * Shows a coming-soon teaser image sized by the comingSoonLandscape entry of the teaser sizes
     * in fifth, without the overlay content.
     */
    @Composable
    private fun comingSoonLandscapeTeaser() {
        val interactionSource = first as MutableInteractionSource
        val largeImage = second as TeaserViewState.ComingSoon
        val teaserSizes = fifth as StorefrontComposeConfig.TeaserSizes

        TeaserImage(
            largeImage.title,
            largeImage.imageUrl,
            Modifier.size(teaserSizes.comingSoonLandscape),
            largeImage.overlayImageUrl,
            interactionSource = interactionSource,
        )
    }

    /**
     * Shows a default teaser image with its title, image and overlay image URLs, sized only by the
     * caller's modifier.
     */
    @Composable
    private fun landscapeTeaser() {
        val interactionSource = first as MutableInteractionSource
        val largeImage = second as TeaserViewState.Default
        val modifier = fifth as Modifier

        TeaserImage(
            largeImage.title,
            largeImage.imageUrl,
            modifier,
            largeImage.overlayImageUrl,
            interactionSource = interactionSource,
        )
    }

    /**
     * Shows a purchases teaser image with its title, image and overlay image URLs in the caller's
     * modifier. This is also the body that runs for any classId outside 0 to 27.
     */
    @Composable
    private fun purchaseTeaser() {
        val interactionSource = first as MutableInteractionSource
        val largeImage = second as MyListStorefrontViewModel.ViewState.Purchases.Teaser
        val modifier = fifth as Modifier

        TeaserImage(
            largeImage.title,
            largeImage.imageUrl,
            modifier,
            largeImage.overlayImageUrl,
            interactionSource = interactionSource,
        )
    }
}
