/*
 * Implements one Function1 whose behaviour is chosen by classId, with the two captured values cast
 * to whatever that branch expects. Some branches forward the argument to a captured callback, such
 * as a season index, an episode, a selectable item or a key code. Others fill in the receiver
 * passed as the argument: a semantics block, a lazy grid, a button or modal builder, a toolbar or
 * a player view. Others run one of the download DAO's insert adapters on a given connection. A
 * classId that does not match the types of first, second and the argument fails with
 * ClassCastException at the first cast, and the secondary constructor fixes classId to 13.
 */
package be.pellatix.lfvp.navigation

import android.view.KeyEvent
import android.view.View

import androidx.compose.foundation.`MagnifierNode$onAttach$1`
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$2$1$invoke$$inlined$onDispose$1`
import androidx.media3.exoplayer.ExoPlayer
import androidx.room.TransactionElement
import androidx.sqlite.SQLiteConnection

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.ButtonContentBuilderImpl
import be.pellatix.lfvp.designsystem.ButtonDecorationItem
import be.pellatix.lfvp.designsystem.InputLambda0
import be.pellatix.lfvp.designsystem.LazyGridScopeImpl
import be.pellatix.lfvp.designsystem.LazyGridScopeLambda0
import be.pellatix.lfvp.designsystem.ModalBodyBuilderImpl
import be.pellatix.lfvp.designsystem.ModalBodyItem
import be.pellatix.lfvp.designsystem.ModalsLambda0
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.ToolbarScopeImpl
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.detail.DetailRouteLambda0
import be.pellatix.lfvp.detail.domain.Detail
import be.pellatix.lfvp.detail.presentation.composables.NextBestOfferPaneLambda6
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.download.domain.db.DownloadDao_Impl
import be.pellatix.lfvp.download.domain.db.DownloadEntity
import be.pellatix.lfvp.download.domain.db.DownloadLegalTagEntity
import be.pellatix.lfvp.download.domain.db.DownloadedSubtitleEntity
import be.pellatix.lfvp.download.domain.db.LfvpDownloadMetadataEntity
import be.pellatix.lfvp.download.domain.db.OfflineUserPositionEntity
import be.pellatix.lfvp.download.presentation.downloadbutton.DownloadViewState
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData as DomainErrorViewData
import be.pellatix.lfvp.errorhandling.presentation.ErrorDialogLambda2
import be.pellatix.lfvp.errorhandling.presentation.ErrorFragmentLambda2
import be.pellatix.lfvp.errorhandling.presentation.ErrorViewData
import be.pellatix.lfvp.libs.player.Player
import be.pellatix.lfvp.libs.player.PlayerImpl
import be.pellatix.lfvp.libs.player.presentation.ExoPlayerSurfaceView
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpVideoPlayerControlView
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsListener
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SelectableItem
import be.pellatix.lfvp.libs.videoplayerview.presentation.toPopcornChapter
import be.pellatix.lfvp.libs.videoplayerview.viewstate.Chapter
import be.pellatix.lfvp.profile.presentation.composable.GenderSelectorViewState
import be.pellatix.lfvp.profile.presentation.composable.UpDownSelectorItem
import be.pellatix.lfvp.profile.presentation.domain.ProfileForm
import be.pellatix.lfvp.settings.presentation.SettingsViewState

import coil3.util.DrawableUtils

import io.didomi.sdk.`a3$$ExternalSyntheticBUOutline0`

import kotlinx.coroutines.launch

import net.pellatix.popcorn.BaseVideoPlayerView
import net.pellatix.popcorn.view.PlayerControlViewLambda4

import okio.`Path$$ExternalSyntheticBUOutline0`

import kotlin.jvm.internal.Ref

/**
 * Single-argument callbacks of several screens (the Play Store navigation moved to PlayStoreNavigation.kt),
 * selected by [classId] and working on the two captured values [first] and [second].
 */
class PlayStoreNavigationHandler(
    val classId: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    // Download button content; the key is not used.
    constructor(
        state: DownloadViewState,
        key: TransactionElement.Key,
        dictionary: StyleDictionary,
    ) : this(13, state, dictionary)

    /**
     * Most branches return Unit. Branches 18 and 21 return an object built from the view, and some
     * error paths return null. Any classId outside 1 to 28, including 0, falls through to the last
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        when (classId) {
            // The argument is a season index into seasonSelector.items, so it must lie in 0 until
            // size. With three seasons, index 2 passes the third item, and index 3 throws
            // IndexOutOfBoundsException.
            1 -> {
                val callback = first as Function1<Any?, Any?>
                val episodes = second as DetailViewState.Content.Pane.Episodes
                val index = argument as Int
                val items = episodes.seasonSelector.items
                callback.invoke(items[index])
                return Unit
            }
            // Makes the linked content's title its semantics text and sets an onClick action that
            // wraps the captured action in ModalsLambda0 with 3.
            2 -> {
                val content = first as DetailViewState.Content.LinkedContent
                val action = second as Function0<Unit>
                val receiver = argument as SemanticsPropertyReceiver
                receiver.text = AnnotatedString(content.title)
                receiver.onClick(action = ModalsLambda0(3, action))
                return Unit
            }
            3 -> {
                val callback = first as Function2<Any?, Any?, Any?>
                val mobile = second as DetailViewState.Content.Mobile
                val index = argument as Int
                // The index goes first and the mobile content second, so the callback's parameter
                // order must match.
                callback.invoke(index, mobile)
                return Unit
            }
            4 -> {
                val callback = first as Function2<Any?, Any?, Any?>
                val pane = second as DetailViewState.Content.Pane
                val episode = argument as Detail.Season.Episode
                // The pane is declared as Pane but is cast to Episodes, so any other pane subtype
                // throws here. The callback receives the selected season from the selector's
                // domain, followed by the episode.
                callback.invoke((pane as DetailViewState.Content.Pane.Episodes).seasonSelector.domain.selected, episode)
                return Unit
            }
            // Works the same way as branch 2, but takes its text from the teaser's title and wraps
            // the action in ModalsLambda0 with 5.
            5 -> {
                val teaser = first as DetailViewState.Content.Pane.NextBestOffer.Teaser
                val action = second as Function0<Unit>
                val receiver = argument as SemanticsPropertyReceiver
                receiver.text = AnnotatedString(teaser.title)
                receiver.onClick(action = ModalsLambda0(5, action))
                return Unit
            }
            // Adds one grid item per teaser. An offer with an empty teaser list makes size 0, so
            // nothing is added.
            6 -> {
                val offer = first as DetailViewState.Content.Pane.NextBestOffer
                val callback = second as Function2<Any?, Any?, Any?>
                val scope = argument as LazyGridScopeImpl
                val teasers = offer.teasers
                val size = teasers.size
                // Item keys come from DetailRouteLambda0 built on the offer, and content types
                // come from InputLambda0(20).
                val key = DetailRouteLambda0(12, offer)
                // Each teaser cell is drawn by NextBestOfferPaneLambda6, which holds both the
                // offer and the captured callback, so the callback is what runs when a teaser is
                // acted on.
                val teaserContent = ComposableLambdaImpl(-1116705410, true, NextBestOfferPaneLambda6(offer, callback))
                val contentType = InputLambda0(20)
                val lazyGridScope = scope.lazyGridScope
                // Wraps the teaser content together with the key and the scope, which gives the
                // grid its per-index item content.
                val itemContent = LazyGridScopeLambda0(teaserContent, key, scope, 0)
                lazyGridScope.items(size, key, null, contentType, ComposableLambdaImpl(2091852324, true, itemContent))
                return Unit
            }
            7 -> {
                val callback = first as Function2<Any?, Any?, Any?>
                val tv = second as DetailViewState.Content.Tv
                val pane = argument as DetailViewState.Content.Pane
                // The pane passed as the argument goes first and the captured TV content second.
                callback.invoke(pane, tv)
                return Unit
            }
            // Branches 8 to 12 each run one of the DAO's insert adapters on the connection given
            // as the argument. They neither open nor close that connection, so they must be called
            // while the caller holds it.
            8 -> {
                val dao = first as DownloadDao_Impl
                val entity = second as LfvpDownloadMetadataEntity
                val connection = argument as SQLiteConnection
                dao.__insertAdapterOfLfvpDownloadMetadataEntity.insert(connection, entity)
                return Unit
            }
            9 -> {
                val dao = first as DownloadDao_Impl
                val entity = second as OfflineUserPositionEntity
                val connection = argument as SQLiteConnection
                dao.__insertAdapterOfOfflineUserPositionEntity.insert(connection, entity)
                return Unit
            }
            10 -> {
                val dao = first as DownloadDao_Impl
                // Branches 10 and 12 pass the whole array to the adapter in a single call instead
                // of inserting the entities one by one.
                val entities = second as Array<DownloadLegalTagEntity>
                val connection = argument as SQLiteConnection
                dao.__insertAdapterOfDownloadLegalTagEntity.insert(connection, entities)
                return Unit
            }
            11 -> {
                val dao = first as DownloadDao_Impl
                val entity = second as DownloadEntity
                val connection = argument as SQLiteConnection
                dao.__insertAdapterOfDownloadEntity.insert(connection, entity)
                return Unit
            }
            12 -> {
                val dao = first as DownloadDao_Impl
                val entities = second as Array<DownloadedSubtitleEntity>
                val connection = argument as SQLiteConnection
                dao.__insertAdapterOfDownloadedSubtitleEntity.insert(connection, entities)
                return Unit
            }
            // Builds the download button's content from the state. Each branch adds either an icon
            // with a spoken label or a progress decoration, and the dictionary is used only for
            // the error tint.
            13 -> {
                val state = first as DownloadViewState
                val dictionary = second as StyleDictionary
                val builder = argument as ButtonContentBuilderImpl
                if (state is DownloadViewState.Downloading) {
                    builder.icon(
                        R.drawable.ic_streamz_pause_progress,
                        Text.StrRes(R.string.download_a11y_state_stop),
                    )
                    // Turns a percentage into a fraction, so a progress of 45 gives 0.45. No
                    // clamping happens here, so 150 would give 1.5.
                    val progress = state.progress / 100.0f
                    builder.items.add(ButtonDecorationItem.Progress.Circular(progress))
                } else if (state is DownloadViewState.Error) {
                    val res = Text.StrRes(R.string.download_failed)
                    // Only the error icon is tinted, using the dictionary's default highlight
                    // colour.
                    val color = getColor(dictionary.baseColorSetDefaultHighlight)
                    builder.icon(R.drawable.ic_streamz_error, res, tint = color)
                } else if (state is DownloadViewState.Finished) {
                    builder.icon(
                        R.drawable.ic_streamz_downloaded_to_device,
                        Text.StrRes(R.string.download_button_accessibility_downloaded),
                    )
                } else if (state is DownloadViewState.NotDownloaded) {
                    builder.icon(
                        R.drawable.ic_streamz_download,
                        Text.StrRes(R.string.download_a11y_state_start),
                    )
                } else if (state is DownloadViewState.Removing) {
                    // A removal in progress shows only an indeterminate spinner, with no icon or
                    // label.
                    builder.items.add(ButtonDecorationItem.Progress.CircularIndeterminate)
                } else if (state != DownloadViewState.Unknown) {
                    `a3$$ExternalSyntheticBUOutline0`.m()
                    return null
                }
                return Unit
            }
            // Marks the download button as a Button for accessibility and always sets the captured
            // string as its content description.
            14 -> {
                val state = first as DownloadViewState
                val description = second as String
                val receiver = argument as SemanticsPropertyReceiver
                receiver.role = Role.Button
                val statusText = DrawableUtils.getStatusText(state)
                // The status text is set only when getStatusText returns a value, so for some
                // states only the role and the description are announced.
                if (statusText != null) {
                    receiver.text = AnnotatedString(statusText)
                }
                receiver.contentDescription = description
                return Unit
            }
            // Fills in the error dialog body in a fixed order: icon, title, optional subtitle,
            // then buttons. Unlike branch 16, the icon is added without a null check.
            15 -> {
                val data = first as ErrorViewData
                val onButtonClick = second as Function1<Any?, Any?>
                val body = argument as ModalBodyBuilderImpl
                val icon = data.icon
                body.items.add(ModalBodyItem.Icon(icon))
                body.title(data.title)
                val subtitle = data.subtitle
                if (subtitle != null) {
                    body.text(subtitle)
                }
                // Buttons are added in list order. Primary ones go through primaryButton and
                // Secondary ones through nonPrimaryButton, each wrapped in ErrorDialogLambda2 with
                // the callback, the button and 0 or 1.
                for (button in data.buttons) {
                    val type = button.type
                    val text = button.text
                    when (type) {
                        ErrorViewData.Button.Type.Primary ->
                            body.primaryButton(text, ErrorDialogLambda2(onButtonClick, button, 0))
                        ErrorViewData.Button.Type.Secondary ->
                            body.nonPrimaryButton(text, ErrorDialogLambda2(onButtonClick, button, 1))
                        else -> {
                            // An unknown button type ends the loop and returns null. Buttons
                            // already added stay in the body.
                            `a3$$ExternalSyntheticBUOutline0`.m()
                            return null
                        }
                    }
                }
                return Unit
            }
            // Does the same as branch 15 for the domain error model. Here the icon is optional,
            // the callback takes two arguments, and the buttons are wrapped in
            // ErrorFragmentLambda2.
            16 -> {
                val data = first as DomainErrorViewData
                val onButtonClick = second as Function2<Any?, Any?, Any?>
                val body = argument as ModalBodyBuilderImpl
                val icon = data.icon
                if (icon != null) {
                    body.items.add(ModalBodyItem.Icon(icon))
                }
                body.title(data.title)
                val subtitle = data.subtitle
                if (subtitle != null) {
                    body.text(subtitle)
                }
                for (button in data.buttons) {
                    val type = button.type
                    val text = button.text
                    when (type) {
                        DomainErrorViewData.Button.Type.Primary ->
                            body.primaryButton(text, ErrorFragmentLambda2(onButtonClick, button, 0))
                        DomainErrorViewData.Button.Type.Secondary ->
                            body.nonPrimaryButton(text, ErrorFragmentLambda2(onButtonClick, button, 1))
                        else -> {
                            `a3$$ExternalSyntheticBUOutline0`.m()
                            return null
                        }
                    }
                }
                return Unit
            }
            17 -> {
                val player = first as PlayerImpl
                val state = second as State<Player.State>
                val view = argument as ExoPlayerSurfaceView
                // A destroyed player clears the description. Otherwise the video id is appended,
                // and a null video gives "videoplayer playing null" through the string template.
                val description = if (state.value.isDestroyed) {
                    null
                } else {
                    val video = state.value.video
                    "videoplayer playing ${video?.id}"
                }
                view.contentDescription = description
                // The view is rebound only when it holds a different player. Later calls with the
                // same player update nothing but the description.
                if (view.player != player) {
                    view.detachPlayer()
                    if (player !is PlayerImpl) {
                        `Path$$ExternalSyntheticBUOutline0`.`m$2`("Unsupported player")
                        return null
                    }
                    // The ExoPlayer instance is read from the wrapped player's externalLinkNav
                    // field and cast, so that field must hold an ExoPlayer.
                    val exoPlayer = player.player.externalLinkNav as ExoPlayer
                    if (view.player != null) {
                        view.detachPlayer()
                    }
                    // Stores the wrapper before attaching the ExoPlayer, so the next call's
                    // comparison sees it and skips rebinding. Then the view is registered as a
                    // listener on the ExoPlayer.
                    view.player = player
                    view.setPlayer(exoPlayer)
                    exoPlayer.addListener(view)
                }
                return Unit
            }
            // Attaches the controller to the control view and returns an object built from the
            // view with 13.
            18 -> {
                val view = first as LfvpVideoPlayerControlView
                val controller = second as PlayerControlsController
                view.controller = controller
                return `AndroidPopup_androidKt$Popup$2$1$invoke$$inlined$onDispose$1`(13, view)
            }
            // Multiplies the running scale by the factor passed as the argument and keeps it
            // within 0.5 to 1.5.
            19 -> {
                val scale = first as Ref.FloatRef
                val state = second as MutableFloatState
                scale.element = ((argument as Float) * scale.element).coerceIn(0.5f, 1.5f)
                // Compresses the scale into a small range and never lets it go below 1. From a
                // scale of 1.0, a factor of 1.2 gives 1.2, then 0.2/6+1 ≈ 1.033. A factor of 0.8
                // gives 0.967, which is raised to 1.0. The largest possible value is 1.5, giving
                // about 1.083.
                val value = (scale.element - 1.0f) / 6.0f + 1.0f
                state.floatValue = value.coerceAtLeast(1.0f)
                return Unit
            }
            // Jumps to the chosen chapter. The controller's listener must be an
            // LfvpPopcornVideoPlayerView, otherwise the cast throws.
            20 -> {
                val controller = first as PlayerControlsController
                val focusRequester = second as FocusRequester
                val chapter = argument as Chapter
                val listener: BaseVideoPlayerView = controller.listener as LfvpPopcornVideoPlayerView
                listener.seekToChapter(chapter.toPopcornChapter())
                val hideControlsAfterTimeoutJob = controller.hideControlsAfterTimeoutJob
                // Cancels any pending hide job before launching a new one in the controller's
                // scope, so the hide timer restarts from this selection and two jobs never run
                // side by side.
                hideControlsAfterTimeoutJob?.cancel(null)
                controller.hideControlsAfterTimeoutJob = controller.coroutineScope.launch(
                    block = `MagnifierNode$onAttach$1`(controller, null, 23),
                )
                // Focus is requested only after the seek and the timer restart.
                focusRequester.requestFocus()
                return Unit
            }
            // Installs a focus change listener built from the controls listener and returns an
            // object built from the view with 15.
            21 -> {
                val view = first as View
                val listener = second as PlayerControlsListener
                view.onFocusChangeListener = PlayerControlViewLambda4(1, listener)
                return `AndroidPopup_androidKt$Popup$2$1$invoke$$inlined$onDispose$1`(15, view)
            }
            22 -> {
                val callback = first as Function1<Any?, Any?>
                val map = second as Map<Any?, Any?>
                val item = argument as SelectableItem
                // Looks the item up in the captured map. An item that is not a key passes null to
                // the callback.
                callback.invoke(map[item])
                return Unit
            }
            23 -> {
                val callback = first as Function2<Any?, Any?, Any?>
                val item = second as SelectableItem
                // Passes the item along with the opposite of its current selection, so a selected
                // item is sent with false.
                callback.invoke(item, !item.isSelected)
                return Unit
            }
            24 -> {
                val callback = first as Function1<Any?, Any?>
                val state = second as GenderSelectorViewState.GenderViewState
                callback.invoke(state.gender)
                return Unit
            }
            // Adds a dismiss action only when the form state allows going back. The toolbar title
            // always comes from the state's labels.
            25 -> {
                val state = first as ProfileForm.State
                val onDismiss = second as Function0<Unit>
                val toolbar = argument as ToolbarScopeImpl
                if (state.canGoBack) {
                    toolbar.withDismiss(onDismiss)
                }
                val title = state.labels.title
                val res = Text.StrRes(title)
                // Replaces the toolbar configuration with a copy whose first property is the title
                // resource, leaving the rest unchanged.
                toolbar.config = toolbar.config.copy(res)
                return Unit
            }
            26 -> {
                val callback = first as Function1<Any?, Any?>
                val state = second as MutableIntState
                val value = argument as Int
                callback.invoke(value)
                // Increments the counter after every callback, even when the same value is chosen
                // twice, so a counter at 3 becomes 4.
                state.intValue = state.intValue + 1
                return Unit
            }
            27 -> {
                val callback = first as Function1<Any?, Any?>
                val afterSelect = second as Function0<Any?>
                val item = argument as UpDownSelectorItem
                // Calls the selection callback before afterSelect, so anything afterSelect does
                // sees the selection already applied.
                callback.invoke(item)
                afterSelect.invoke()
                return Unit
            }
            28 -> {
                val onUp = first as State<Function0<Any?>>
                val onDown = second as State<Function0<Any?>>
                // D-pad up calls the current up lambda and D-pad down the current down lambda. A
                // null key code or any other key does nothing. Both lambdas are read from State
                // when the call happens, so the latest ones run.
                val keyCode = argument as Int?
                if (keyCode == null || keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                    if (keyCode != null && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        onDown.value.invoke()
                    }
                } else {
                    onUp.value.invoke()
                }
                return Unit
            }
            else -> {
                val callback = first as Function1<Any?, Any?>
                val playback = second as SettingsViewState.Playback
                // Sends the opposite of the current trailer sound setting, so an enabled setting
                // sends false.
                callback.invoke(!playback.trailerSoundEnabled)
                return Unit
            }
        }
    }
}
