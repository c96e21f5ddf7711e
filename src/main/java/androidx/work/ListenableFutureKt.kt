/*
 * Gathers unrelated static helpers in the companion of an abstract animation listener: Compose
 * functions for a video player screen, a genre filter item and a background image, plus utilities
 * for focus search, SVG path parsing, H.264 decoder checks, US date patterns, scroll axes, text
 * spans, card shadow padding and byte escaping. Each Compose function opens a restart group, folds
 * parameter comparisons into a dirty bitmask, then runs or skips its body. It then registers a
 * lambda that recomposes it with the same arguments. The player screen forwards its comparison
 * bits for the view and click callback to ScalablePlayer. The utilities share no state.
 */
package androidx.work

import android.content.Context
import android.content.res.Configuration
import android.text.SpannableString
import android.text.StaticLayout
import android.text.style.StyleSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.cardview.widget.RoundRectDrawable
import androidx.cardview.widget.RoundRectDrawableWithShadow
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.EnterTransitionImpl
import androidx.compose.animation.`Scale$$ExternalSyntheticOutline0`
import androidx.compose.animation.core.AnimatableKt
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.`SwitchKt$Switch$1$1`
import androidx.compose.material3.`DatePickerKt$$ExternalSyntheticLambda17`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.`FocusOwnerImpl$takeFocus$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.`LayoutKt$materializerOf$1`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.node.UiApplier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.android.`StaticLayoutFactory35$$ExternalSyntheticApiModelOutline0`
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.graphics.PathParser
import androidx.core.os.BundleKt
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.datastore.core.SimpleActor
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelKt
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.navigation.NavArgument
import androidx.navigation.internal.`NavControllerImpl$$ExternalSyntheticLambda0`
import androidx.room.coroutines.ConnectionPoolImpl
import androidx.transition.`FragmentTransitionSupport$$ExternalSyntheticLambda0`
import androidx.work.impl.`WorkerWrapperKt$awaitWithin$2$1`
import app.cash.zipline.CallResult
import arrow.core.raise.TolerantAccumulate
import be.pellatix.lfvp.components.navigation.DetailNavigator
import be.pellatix.lfvp.config.`LfvpConfigParserKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.designsystem.`CurrentAccountKt$$ExternalSyntheticLambda3`
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt
import be.pellatix.lfvp.designsystem.`ModalsKt$$ExternalSyntheticLambda4`
import be.pellatix.lfvp.designsystem.`PopUpKt$PopUp$2$1`
import be.pellatix.lfvp.designsystem.`ToolbarKt$Toolbar$lambda$1$8$1$0$2$$inlined$AnimatedNullableVisibility$1`
import be.pellatix.lfvp.designsystem.`TvPopUpKt$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.download.domain.DownloadInfo
import be.pellatix.lfvp.download.domain.DownloadMetadata
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState
import be.pellatix.lfvp.features.offline.`OfflineManagerKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.domain.FunctionalPopUpTrackingMetaData
import be.pellatix.lfvp.libs.player.network.`ButterDeviceTypeProviderKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.libs.videoplayerview.presentation.LfvpPopcornVideoPlayerView
import be.pellatix.lfvp.profile.domain.Profile
import be.pellatix.lfvp.profile.domain.SelectedProfile
import be.pellatix.lfvp.storefront.domain.Overlay
import be.pellatix.lfvp.storefront.domain.SwimlaneItemClickHandler
import be.pellatix.lfvp.videoplayer.domain.LfvpPlayerViewState
import be.pellatix.lfvp.videoplayer.presentation.`LfvpVideoPlayerScreenKt$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.videoplayer.presentation.`LfvpVideoPlayerScreenKt$LfvpVideoPlayerScreen$lambda$0$$inlined$AnimatedNullableVisibility$3`
import be.pellatix.lfvp.videoplayer.presentation.PlayerScaleConfig
import be.pellatix.streamz.components.navigation.StreamzNavigator
import be.pellatix.streamz.features.landingpage.StreamzLandingPageNavigator
import coil3.decode.`StaticImageDecoderKt$$ExternalSyntheticApiModelOutline2`
import coil3.fetch.`ContentUriFetcher$$ExternalSyntheticApiModelOutline0`
import coil3.request.AndroidRequestService
import coil3.util.UtilsKt
import com.google.android.gms.common.internal.zzah
import com.google.android.gms.internal.measurement.zzdl
import com.google.android.gms.internal.measurement.zzlb
import com.google.common.base.Ascii
import com.google.common.base.Predicate
import com.google.common.base.Predicates
import com.google.common.collect.ImmutableList
import com.google.common.collect.RegularImmutableList
import com.google.firebase.analytics.FirebaseAnalytics
import garnolin.lfvp.Platform
import io.didomi.sdk.`a3$$ExternalSyntheticBUOutline0`
import io.ktor.client.engine.okhttp.`OkHttpEngineKt$$ExternalSyntheticLambda1`
import io.ktor.client.plugins.`HttpCallValidatorKt$HttpRequest$1`
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale
import kotlin.collections.`AbstractMap$$ExternalSyntheticLambda0`
import kotlin.coroutines.CoroutineContext
import kotlin.ranges.RangesKt
import kotlin.reflect.TypesJVMKt
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.JobKt
import kotlinx.datetime.InstantKt
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okio.`Path$$ExternalSyntheticBUOutline0`

abstract class ListenableFutureKt : ViewPropertyAnimatorListener {

    override fun onAnimationCancel() {}

    override fun onAnimationStart() {}

    abstract fun getContentDescription(): String

    abstract fun getLocations(): List<*>

    companion object {

        // Draws the image at url cropped to fill the whole available size. The style dictionary's
        // seventh base gradient is layered over it as a foreground, and a ColorPainter is passed
        // to the image call. The body reads the style dictionary, so it must run inside
        // composition. Only url is compared when deciding whether to skip.
        @JvmStatic
        fun BackgroundImage(url: String?, modifier: Modifier?, composer: ComposerImpl, changedFlags: Int) {
            composer.startRestartGroup(-1487343177)
            // Bit value 4 marks url as changed and 2 as unchanged; the caller's flags are OR'd in,
            // and bit 1 forces execution. Example: an unchanged url with changedFlags 0 gives
            // dirty 2, so dirty and 3 equals 2 and the force bit is 0, which lets shouldExecute
            // skip the body.
            val dirty = (if (composer.changed(url)) 4 else 2) or changedFlags
            val modifier1: Modifier?
            if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.videoplayer.presentation.BackgroundImage (LfvpVideoPlayerScreen.kt:123)")
                }
                // A null url is passed on as an empty string; what the image call shows for it is
                // up to that call.
                val imageUrl = url ?: ""
                val painter = ColorPainter(`Constraints$$ExternalSyntheticOutline0`.m(composer))
                GapKt.RemoteImage(
                    imageUrl,
                    GapKt.foreground(
                        SizeKt.FillWholeMaxSize,
                        LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getBaseColorGradient7().toComposeBrush()
                    ),
                    null, ContentScale.Crop, null, false, null, painter, null, null, null, composer, 16780672, 3952
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                modifier1 = Modifier
            } else {
                // On a skip nothing is emitted, and the slots recorded for this group on the last
                // run stay as they are.
                composer.skipToGroupEnd()
                modifier1 = modifier
            }
            // endRestartGroup returns null when nothing in the group read state. Otherwise the
            // stored lambda calls this function again with url, the chosen modifier and the
            // original changedFlags when that state changes.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `CurrentAccountKt$$ExternalSyntheticLambda3`(url, modifier1, changedFlags, 4)
            }
        }

        // Renders one genre filter inside a ripple provider. The provider's content lambda gets
        // the modifier, an interaction source, the click callback, a brush and the genre state.
        // The brush follows the interaction source: the normal genre filter color at rest, and the
        // hover color for both of the other variants that resolveVariant accepts.
        @JvmStatic
        fun GenreFilterItem(
            state: ExploreItemViewState.GenreViewState,
            modifier: Modifier?,
            interactionSource: MutableInteractionSourceImpl?,
            onClick: Function0<*>,
            composer: ComposerImpl,
            changedFlags: Int
        ) {
            composer.startRestartGroup(1533567790)
            // When the caller's flags already hold a decision for state (the 6 mask), that
            // decision is reused instead of comparing again. Otherwise state is compared and gets
            // 4 if changed or 2 if not.
            val dirty = if ((changedFlags and 6) == 0) {
                (if (composer.changed(state)) 4 else 2) or changedFlags
            } else {
                changedFlags
            }
            // The modifier slot (0x30) works the same way, with 32 for changed and 16 for
            // unchanged. 0x180 is OR'd in unconditionally for the interaction source slot, so its
            // bit 128 always matches the unchanged pattern and that parameter never forces a run.
            var dirty2 = (if ((changedFlags and 0x30) == 0) dirty or (if (composer.changed(modifier)) 32 else 16) else dirty) or 0x180
            if ((changedFlags and 0xc00) == 0) {
                // onClick is compared by instance, so a new lambda object on each recomposition
                // counts as a change even if it behaves the same.
                dirty2 = dirty2 or (if (composer.changedInstance(onClick)) 2048 else 1024)
            }
            // 0x493 keeps the force bit and one bit of each of the four parameter slots; 1170 is
            // the pattern where all four read unchanged. Any changed parameter or the force bit
            // makes the body run. Example: a changed state sets bit 4 instead of bit 2, so the
            // masked value no longer equals 1170.
            val source: MutableInteractionSourceImpl?
            if (composer.shouldExecute((dirty2 and 0x493) != 1170, dirty2 and 1)) {
                val remembered = composer.rememberedValue()
                // The interaction source is remembered. It is created once, on first composition
                // when the slot holds Composer.Empty, and the same instance is handed back on
                // every later pass.
                source = (if (remembered === Composer.Empty) `Scale$$ExternalSyntheticOutline0`.m(composer) else remembered) as MutableInteractionSourceImpl
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.explore.presentation.compose.GenreFilterItem (genreFilterItem.kt:33)")
                }
                // (dirty2 shr 6) and 0xe moves the interaction source slot from bit 7 down to the
                // first parameter slot, so resolveVariant sees it under the same unchanged
                // pattern. The result is cast to the design-system Brush before it is converted to
                // a Compose Brush.
                val brush: Brush = (GapKt.resolveVariant(
                    source,
                    LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getGenreFilterColorNormal(),
                    LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getGenreFilterColorHover(),
                    LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getGenreFilterColorHover(),
                    null, composer, (dirty2 shr 6) and 0xe, 8
                ) as be.pellatix.lfvp.designsystem.Brush).toComposeBrush()
                // The ripple configuration receives 0.0f. The content lambda is remembered under a
                // fixed key, so the same composable lambda object is kept between passes.
                GapKt.LfvpRippleConfigurationProvider(
                    0.0f,
                    Thread_jvmKt.rememberComposableLambda(
                        -996124934,
                        `TvPopUpKt$$ExternalSyntheticLambda1`(modifier, source, onClick, brush, state),
                        composer
                    ),
                    composer, 24960, 11
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // On a skip no remembered source is read, so the restart lambda captures the
                // caller's interactionSource instead.
                composer.skipToGroupEnd()
                source = interactionSource
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `ModalsKt$$ExternalSyntheticLambda4`(state, modifier, source, onClick, changedFlags)
            }
        }

        // Stacks the player and three recommendation overlays in a top-start Box, driven by
        // state.recoInPlayer. One overlay is for a recommendation that does not transition to the
        // next playable, one for one that does, and one shows whenever a recommendation exists;
        // that last one also gets the screen size and the player scale state. Box draws children
        // in call order, so the first overlay sits beneath the player and the other two above it.
        // A side effect built from state and the Android context is then registered.
        @JvmStatic
        fun LfvpVideoPlayerScreen(
            state: LfvpPlayerViewState,
            view: LfvpPopcornVideoPlayerView?,
            modifier: Modifier?,
            onRecoDismiss: Function0<*>,
            onRecoItemClick: Function1<*, *>,
            onRecoItemPlay: Function1<*, *>,
            onRecoItemInfo: Function1<*, *>,
            onRecoItemTrack: Function1<*, *>,
            onPlayerClick: Function0<*>,
            composer: ComposerImpl,
            changedFlags: Int
        ) {
            // Read once before the group opens, so all three overlays and their remembered refs
            // see the same value in this pass.
            val recoInPlayer = state.recoInPlayer
            composer.startRestartGroup(-1985678521)
            // Every parameter is compared here, ignoring any decision already in changedFlags. The
            // nine slots sit three bits apart starting at bit 1, and the higher bit of each pair
            // means changed. Example: onPlayerClick uses 67108864 (bit 26) for changed and
            // 33554432 (bit 25) for unchanged.
            val dirty = changedFlags or (if (composer.changedInstance(state)) 4 else 2) or
                (if (composer.changedInstance(view)) 32 else 16) or
                (if (composer.changed(modifier)) 256 else 128) or
                (if (composer.changedInstance(onRecoDismiss)) 2048 else 1024) or
                (if (composer.changedInstance(onRecoItemClick)) 16384 else 8192) or
                (if (composer.changedInstance(onRecoItemPlay)) 131072 else 65536) or
                (if (composer.changedInstance(onRecoItemInfo)) 1048576 else 524288) or
                (if (composer.changedInstance(onRecoItemTrack)) 8388608 else 4194304) or
                (if (composer.changedInstance(onPlayerClick)) 67108864 else 33554432)
            // 0x2492493 keeps the force bit and the lower bit of each of the nine slots. 38347922
            // is 0x2492492, the value when all nine read unchanged and the force bit is clear;
            // that is the only case that can skip.
            if (composer.shouldExecute((0x2492493 and dirty) != 38347922, dirty and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerScreen (LfvpVideoPlayerScreen.kt:52)")
                }
                // The measure policy is a Box with TopStart alignment and no propagation of
                // minimum constraints. What follows creates or reuses the layout node and pushes
                // the measure policy, composition locals, key hash and modifier into it.
                val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val compositeKeyHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
                val localMap = composer.currentCompositionLocalScope()
                val materializedModifier = UtilsKt.materializeModifier(composer, modifier)
                val constructor = ComposeUiNode.Constructor
                composer.startReusableNode()
                // While inserting, a new layout node is created; on later passes the node already
                // at this slot is reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                // init_impl writes the key hash only when the node is first created, whereas
                // set_impl writes whenever the value differs from the one last set.
                Updater.init_impl(composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater.set_impl(composer, materializedModifier, ComposeUiNode.SetModifier)

                // Reco overlay without a transition to the next playable
                val enterNone = EnterTransitionImpl.None
                // This overlay has no enter animation and fades out over 300 ms. The tween mask 6
                // leaves delay and easing at their defaults, and fadeOut's mask 2 leaves its
                // target alpha at the default.
                val exitFade = EnterExitTransitionKt.`fadeOut$default`(AnimatableKt.`tween$default`(300, 0, null, 6), 2)
                // Each overlay remembers its own Ref, created only when the slot is empty. The Ref
                // is passed to that overlay's content lambda.
                var rememberedRef = composer.rememberedValue()
                val empty = Composer.Empty
                if (rememberedRef === empty) {
                    rememberedRef = Ref<Any?>()
                    composer.updateRememberedValue(rememberedRef)
                }
                @Suppress("UNCHECKED_CAST")
                val ref = rememberedRef as Ref<Any?>
                // recoInPlayer ?: ref.value keeps the last non-null recommendation in the Ref, so
                // it still holds a value while the exit fade plays. Example: a pass with
                // recoInPlayer = R stores R; a later pass with null leaves R in place while
                // visibility turns false.
                ref.value = recoInPlayer ?: ref.value
                // The second overlay covers the opposite case, so for a non-null recommendation
                // exactly one of these two is shown.
                val recoVisible = recoInPlayer != null && !recoInPlayer.shouldTransitionToNextPlayable
                val recoContent = Thread_jvmKt.rememberComposableLambda(
                    139770676,
                    `ToolbarKt$Toolbar$lambda$1$8$1$0$2$$inlined$AnimatedNullableVisibility$1`(ref, 4),
                    composer
                )
                val companion = Modifier
                // The 16 default mask leaves the fifth parameter, passed here as null, at its
                // default value.
                BundleKt.AnimatedVisibility(recoVisible, companion, enterNone, exitFade, null, recoContent, composer, 199680, 16)

                // Remembered as mutable state starting at PlayerScaleConfig.DEFAULT. The same
                // state object goes to the third overlay's content, and its value is read here for
                // ScalablePlayer, so writing it recomposes this function and rescales the player.
                var rememberedScale = composer.rememberedValue()
                if (rememberedScale === empty) {
                    rememberedScale = Updater.`mutableStateOf$default`(PlayerScaleConfig.DEFAULT)
                    composer.updateRememberedValue(rememberedScale)
                }
                val scaleState = rememberedScale as MutableState<*>
                // The flags forward this function's comparisons instead of recomputing them. dirty
                // and 0x70 keeps the view slot at bits 4 to 6, where ScalablePlayer expects it,
                // and (dirty shr 12) and 0xe000 moves the onPlayerClick slot from bits 25 to 27
                // down to bits 13 to 15. Example: an unchanged onPlayerClick sets bit 25, which
                // arrives as bit 13 (8192).
                ScalablePlayer(
                    state.isPlayerFullscreen, view, scaleState.value as PlayerScaleConfig, null, onPlayerClick, composer,
                    (dirty and 0x70) or ((dirty shr 12) and 0xe000)
                )

                // Overlay shown while transitioning to the next playable
                val enterFade = EnterExitTransitionKt.`fadeIn$default`(AnimatableKt.`tween$default`(300, 0, null, 6), 2)
                val exitFade1 = EnterExitTransitionKt.`fadeOut$default`(AnimatableKt.`tween$default`(300, 0, null, 6), 2)
                var rememberedRef1 = composer.rememberedValue()
                if (rememberedRef1 === empty) {
                    rememberedRef1 = Ref<Any?>()
                    composer.updateRememberedValue(rememberedRef1)
                }
                @Suppress("UNCHECKED_CAST")
                val ref1 = rememberedRef1 as Ref<Any?>
                ref1.value = recoInPlayer ?: ref1.value
                // Fades in and out over 300 ms, and only while the recommendation transitions to
                // the next playable. It has its own Ref, so its exit keeps the last value
                // independently of the other overlays.
                BundleKt.AnimatedVisibility(
                    recoInPlayer != null && recoInPlayer.shouldTransitionToNextPlayable, companion,
                    enterFade, exitFade1, null,
                    Thread_jvmKt.rememberComposableLambda(
                        139770676,
                        `ToolbarKt$Toolbar$lambda$1$8$1$0$2$$inlined$AnimatedNullableVisibility$1`(ref1, 5),
                        composer
                    ),
                    composer, 200064, 16
                )

                val localConfiguration = AndroidCompositionLocals_androidKt.LocalConfiguration
                // Screen width and height in dp, read through the configuration composition local
                // so that a configuration change recomposes this part.
                val screenWidth = (composer.consume(localConfiguration) as Configuration).screenWidthDp.toFloat()
                val screenHeight = (composer.consume(localConfiguration) as Configuration).screenHeightDp.toFloat()
                // The third overlay fades in over 300 ms after a 100 ms delay, with mask 4 keeping
                // only the easing default. It fades out over 300 ms with no delay.
                val enterDelayedFade = EnterExitTransitionKt.`fadeIn$default`(AnimatableKt.`tween$default`(300, 100, null, 4), 2)
                val exitFade2 = EnterExitTransitionKt.`fadeOut$default`(AnimatableKt.`tween$default`(300, 0, null, 6), 2)
                var rememberedRef2 = composer.rememberedValue()
                if (rememberedRef2 === empty) {
                    rememberedRef2 = Ref<Any?>()
                    composer.updateRememberedValue(rememberedRef2)
                }
                @Suppress("UNCHECKED_CAST")
                val ref2 = rememberedRef2 as Ref<Any?>
                ref2.value = recoInPlayer ?: ref2.value
                // Shown for any non-null recommendation, whether or not it transitions. Its
                // content gets every reco callback, onPlayerClick, the screen size and the shared
                // scale state.
                BundleKt.AnimatedVisibility(
                    recoInPlayer != null, companion, enterDelayedFade, exitFade2, null,
                    Thread_jvmKt.rememberComposableLambda(
                        139770676,
                        `LfvpVideoPlayerScreenKt$LfvpVideoPlayerScreen$lambda$0$$inlined$AnimatedNullableVisibility$3`(
                            ref2, onRecoDismiss, onRecoItemClick, onRecoItemPlay, onRecoItemInfo, onRecoItemTrack,
                            onPlayerClick, screenWidth, screenHeight, scaleState
                        ),
                        composer
                    ),
                    composer, 200064, 16
                )
                // Closes the Box node opened by startReusableNode; the true argument marks the
                // closed group as a node group.
                composer.end(true)

                val context = composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
                // The side-effect lambda is rebuilt only when state or the context instance
                // changes; otherwise the remembered one is reused. SideEffect runs it after the
                // composition that scheduled it has been applied.
                val invalid = composer.changedInstance(state) or composer.changedInstance(context)
                var sideEffect = composer.rememberedValue()
                if (invalid || sideEffect === empty) {
                    sideEffect = `OkHttpEngineKt$$ExternalSyntheticLambda1`(5, state, context)
                    composer.updateRememberedValue(sideEffect)
                }
                Updater.SideEffect(sideEffect as Function0<*>, composer)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // On a skip no overlays or side effect are scheduled again; those from the
                // previous pass stay in place.
                composer.skipToGroupEnd()
            }
            // The restart lambda passes the original changedFlags, not dirty, so the next run
            // compares every parameter again.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `LfvpVideoPlayerScreenKt$$ExternalSyntheticLambda1`(
                    state, view, modifier, onRecoDismiss, onRecoItemClick, onRecoItemPlay, onRecoItemInfo,
                    onRecoItemTrack, onPlayerClick, changedFlags
                )
            }
        }

        // Hosts the given player view in an AndroidView and animates a graphics layer between full
        // size and the scale and translation in config. Entering fullscreen, all four values jump
        // to scale 1 and translation 0 with a 1 ms tween delayed by 300 ms. Leaving fullscreen,
        // they move to config's targets over 300 ms with no delay. Only the scaled-down player
        // gets a click modifier built from onClick.
        @JvmStatic
        fun ScalablePlayer(
            isFullscreen: Boolean,
            view: LfvpPopcornVideoPlayerView?,
            config: PlayerScaleConfig,
            modifier: Modifier?,
            onClick: Function0<*>?,
            composer: ComposerImpl,
            changedFlags: Int
        ) {
            composer.startRestartGroup(357908825)
            // isFullscreen and config are always compared. view (0x30) and onClick (0x6000) are
            // compared only when the caller's flags hold no decision for them, and the player
            // screen always supplies one. 0xc00 marks the modifier slot unchanged unconditionally,
            // so modifier never forces a run.
            val dirty = (if (composer.changed(isFullscreen)) 4 else 2) or changedFlags
            var dirty2 = (if ((changedFlags and 0x30) == 0) dirty or (if (composer.changedInstance(view)) 32 else 16) else dirty) or
                (if (composer.changed(config)) 256 else 128) or 0xc00
            if ((changedFlags and 0x6000) == 0) {
                dirty2 = dirty2 or (if (composer.changedInstance(onClick)) 16384 else 8192)
            }
            // The skip test keeps the force bit and one bit from each of the five slots; 9362
            // (0x2492) is the pattern where all five read unchanged.
            val modifier1: Modifier?
            if (composer.shouldExecute((dirty2 and 0x2493) != 9362, dirty2 and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart("be.pellatix.lfvp.videoplayer.presentation.ScalablePlayer (LfvpVideoPlayerScreen.kt:153)")
                }
                // Each call returns a State whose value moves toward its target under the chosen
                // tween. Example: leaving fullscreen with targetScaleX 0.5 moves scaleX from 1.0
                // to 0.5 over 300 ms.
                val scaleX = AnimateAsStateKt.animateFloatAsState(
                    if (isFullscreen) 1.0f else config.targetScaleX,
                    if (isFullscreen) AnimatableKt.`tween$default`(1, 300, null, 4) else AnimatableKt.`tween$default`(300, 0, null, 6),
                    "ScaleX", composer, 3072, 20
                )
                val scaleY = AnimateAsStateKt.animateFloatAsState(
                    if (isFullscreen) 1.0f else config.targetScaleY,
                    if (isFullscreen) AnimatableKt.`tween$default`(1, 300, null, 4) else AnimatableKt.`tween$default`(300, 0, null, 6),
                    "ScaleY", composer, 3072, 20
                )
                val translationX = AnimateAsStateKt.animateFloatAsState(
                    if (isFullscreen) 0.0f else config.targetTranslationX,
                    if (isFullscreen) AnimatableKt.`tween$default`(1, 300, null, 4) else AnimatableKt.`tween$default`(300, 0, null, 6),
                    "TranslationX", composer, 3072, 20
                )
                val translationY = AnimateAsStateKt.animateFloatAsState(
                    if (isFullscreen) 0.0f else config.targetTranslationY,
                    if (isFullscreen) AnimatableKt.`tween$default`(1, 300, null, 4) else AnimatableKt.`tween$default`(300, 0, null, 6),
                    "TranslationY", composer, 3072, 20
                )
                // The layer block captures the four State objects rather than their values. It is
                // therefore rebuilt only when one of those objects changes, not on each frame of
                // the animation.
                val invalid = composer.changed(scaleX) or composer.changed(scaleY) or
                    composer.changed(translationX) or composer.changed(translationY)
                var layerBlock = composer.rememberedValue()
                val empty = Composer.Empty
                if (invalid || layerBlock === empty) {
                    layerBlock = `NavControllerImpl$$ExternalSyntheticLambda0`(scaleX, scaleY, translationX, translationY, 12)
                    composer.updateRememberedValue(layerBlock)
                }
                val companion = Modifier
                // graphicsLayer changes only how the layer is drawn, not how it is measured or
                // placed, so whatever the block sets leaves the layout size unchanged.
                var playerModifier = ColorKt.graphicsLayer(companion, layerBlock as Function1<*, *>)
                if (!isFullscreen) {
                    // Only the scaled-down player reacts to clicks
                    if (`Constraints$$ExternalSyntheticOutline0`.m(-1286904060, 1649208258, composer)) {
                        ComposerKt.traceEventStart("be.pellatix.lfvp.videoplayer.presentation.ScalablePlayer.<anonymous> (LfvpVideoPlayerScreen.kt:186)")
                    }
                    val changedOnClick = composer.changed(onClick)
                    var clickBlock = composer.rememberedValue()
                    if (changedOnClick || clickBlock === empty) {
                        // Remembered and rebuilt only when onClick changes; onClick may be null
                        // here.
                        clickBlock = `PopUpKt$PopUp$2$1`(1, onClick)
                        composer.updateRememberedValue(clickBlock)
                    }
                    playerModifier = UtilsKt.composed(playerModifier, `LayoutKt$materializerOf$1`(1, clickBlock as Function1<*, *>))
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    composer.end(false)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1286875385)
                    composer.end(false)
                }
                // The factory capturing view is recreated when a different view instance is
                // passed. AndroidView calls its factory when it creates the hosted view, so the
                // captured view is the one that appears.
                val changedView = composer.changedInstance(view)
                var factory = composer.rememberedValue()
                if (changedView || factory === empty) {
                    factory = `AbstractMap$$ExternalSyntheticLambda0`(14, view)
                    composer.updateRememberedValue(factory)
                }
                AndroidView_androidKt.AndroidView(factory as Function1<*, *>, playerModifier, null, composer, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
                modifier1 = companion
            } else {
                composer.skipToGroupEnd()
                modifier1 = modifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = `DatePickerKt$$ExternalSyntheticLambda17`(isFullscreen, view, config, modifier1, onClick, changedFlags)
            }
        }

        // Finds the target of this view's user-set focus link for direction 1 (FOCUS_BACKWARD) or
        // 2 (FOCUS_FORWARD), and returns null for any other direction. The search starts in this
        // view's own subtree and widens one ancestor at a time, skipping the child subtree already
        // covered. It stops when a match is found, root has been searched, or the parent is not a
        // View.
        @JvmStatic
        fun View.findUserSetNextFocus(root: View, direction: Int): View? {
            if (direction != 1) {
                if (direction == 2) {
                    val forwardId = nextFocusForwardId
                    // -1 is View.NO_ID: with no forward link set, nothing is searched and the
                    // method falls through to return null.
                    if (forwardId != -1) {
                        val predicate = `FocusOwnerImpl$takeFocus$1`(forwardId, 6)
                        var current: View = this
                        var except: View? = null
                        // Search upwards until the root, skipping the subtree already searched
                        while (true) {
                            // Example: with this view inside P inside root, the first pass
                            // searches this view's subtree, the second searches P's subtree except
                            // this view, and the third searches root's subtree except P.
                            val found = current.findViewByPredicateTraversal(predicate, except)
                            if (found != null || current === root) {
                                return found
                            }
                            val parent = current.parent
                            // A parent that is not a View means the top of the hierarchy was
                            // passed without meeting root, so the search ends with null.
                            if (parent == null || parent !is View) {
                                break
                            }
                            except = current
                            current = parent
                        }
                        return null
                    }
                }
            } else if (id != -1) {
                // Reached only when this view has an id; with id -1 the method returns null. The
                // loop below mirrors the forward search, using a predicate built from root and
                // this view.
                val predicate = `WorkerWrapperKt$awaitWithin$2$1`(5, root, this)
                var current: View = this
                var except: View? = null
                while (true) {
                    val found = current.findViewByPredicateTraversal(predicate, except)
                    if (found != null || current === root) {
                        return found
                    }
                    val parent = current.parent
                    if (parent == null || parent !is View) {
                        break
                    }
                    except = current
                    current = parent
                }
                return null
            }
            return null
        }

        // Only checks that context is non-null through zzah.checkNotNull. Any Exception raised
        // there is logged under the CrashUtils tag and swallowed, so it never reaches the caller.
        @JvmStatic
        fun addDynamiteErrorToDropBox(context: Context?, e: Throwable?) {
            try {
                zzah.checkNotNull(context)
            } catch (e1: Exception) {
                Log.e("CrashUtils", "Error adding exception to DropBox!", e1)
            }
        }

        // Puts both predicates in a fixed-size list in argument order and returns a Guava
        // AndPredicate over it, which tests them in that order.
        @JvmStatic
        fun and(predicate: Predicate<Any?>, predicate1: Predicate<Any?>?): Predicates.AndPredicate<Any?> {
            val list = Arrays.asList(predicate, predicate1)
            return Predicates.AndPredicate(list)
        }

        // Widens an IntArray into a new LongArray element by element. A LongArray is returned as
        // the same instance, without copying. Any other value, including null, gives null.
        // Example: intArrayOf(1, -2) becomes longArrayOf(1L, -2L).
        @JvmStatic
        fun convertToLongArray(serializable: Serializable?): LongArray? {
            if (serializable is IntArray) {
                val longs = LongArray(serializable.size)
                for (index in serializable.indices) {
                    longs[index] = serializable[index].toLong()
                }
                return longs
            }
            if (serializable is LongArray) {
                return serializable
            }
            return null
        }

        // Copies from index 0, so the result always has newLength elements. The first
        // min(newLength, original.size) come from original and the rest stay 0.0f. Example: [1, 2,
        // 3] with 5 gives [1, 2, 3, 0, 0]; with 2 it gives [1, 2]. A negative newLength calls
        // Path$$ExternalSyntheticBUOutline0.m$2 and, if that returns, yields null.
        @JvmStatic
        fun copyOfRange(original: FloatArray, newLength: Int): FloatArray? {
            if (newLength >= 0) {
                val length = original.size
                if (length < 0) {
                    throw ArrayIndexOutOfBoundsException()
                }
                val copyLength = Math.min(newLength, length)
                val result = FloatArray(newLength)
                System.arraycopy(original, 0, result, 0, copyLength)
                return result
            }
            `Path$$ExternalSyntheticBUOutline0`.`m$2`()
            return null
        }

        // Parses SVG-style path data into one PathDataNode per command letter, each holding the
        // numbers that follow that letter. The outer loop cuts the string at every letter other
        // than e or E, and the inner parser splits each piece into floats. copyOfRange then trims
        // the buffer to the numbers found. A piece starting with z or Z gets an empty value array.
        @JvmStatic
        fun createNodesFromPathData(pathData: String): Array<PathParser.PathDataNode>? {
            val list = ArrayList<PathParser.PathDataNode>()
            var start = 0
            var end = 1
            while (end < pathData.length) {
                // Advance to the next command letter (exponent markers are not commands)
                while (end < pathData.length) {
                    val c = pathData[end]
                    // (c - 'Z') * (c - 'A') <= 0 holds exactly when c lies between 'A' and 'Z'
                    // inclusive, because the two differences then have opposite signs or one is
                    // zero; the second product covers lower case the same way. e and E are
                    // excluded because they mark exponents inside numbers.
                    if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }
                // Example: M10,20L30 40z yields the piece M10,20 (end stops at the L at index 6)
                // and the piece L30 40 (end stops at the z at index 12). The outer loop then ends,
                // and the trailing z is added after it. A piece that is empty after trimming is
                // dropped.
                val segment = pathData.substring(start, end).trim()
                if (segment.isNotEmpty()) {
                    val values: FloatArray?
                    if (segment[0] != 'z' && segment[0] != 'Z') {
                        try {
                            // Sized to the piece length, which is an upper bound on how many
                            // numbers the piece can hold, so count never overruns it.
                            val results = FloatArray(segment.length)
                            val length = segment.length
                            var count = 0
                            // Index 0 is the command letter, so scanning starts at 1. The flags
                            // are reset on each pass, so a second dot or a sign only counts
                            // against the current number.
                            var startPosition = 1
                            while (startPosition < length) {
                                var isPrevExponential = false
                                var seenDot = false
                                var foundSeparator = false
                                var endWithNegOrDot = false
                                var currentIndex = startPosition
                                while (currentIndex < segment.length) {
                                    val c = segment[currentIndex]
                                    if (c != ' ') {
                                        if (c != 'E' && c != 'e') {
                                            when (c) {
                                                ',' -> {
                                                    isPrevExponential = false
                                                    foundSeparator = true
                                                }
                                                '-' -> {
                                                    // A minus starts a new number unless it is the first
                                                    // character of the current number or follows an
                                                    // exponent marker. endWithNegOrDot keeps that minus
                                                    // as the first character of the next number instead
                                                    // of skipping it.
                                                    if (currentIndex != startPosition && !isPrevExponential) {
                                                        isPrevExponential = false
                                                        foundSeparator = true
                                                        endWithNegOrDot = true
                                                    } else {
                                                        isPrevExponential = false
                                                    }
                                                }
                                                '.' -> {
                                                    // The first dot belongs to the current number; a
                                                    // second dot starts a new number at that dot.
                                                    if (!seenDot) {
                                                        isPrevExponential = false
                                                        seenDot = true
                                                    } else {
                                                        isPrevExponential = false
                                                        foundSeparator = true
                                                        endWithNegOrDot = true
                                                    }
                                                }
                                                else -> isPrevExponential = false
                                            }
                                        } else {
                                            isPrevExponential = true
                                        }
                                    } else {
                                        isPrevExponential = false
                                        foundSeparator = true
                                    }
                                    if (foundSeparator) {
                                        break
                                    }
                                    currentIndex++
                                }
                                // An empty span, such as the gap between a comma and a following
                                // space, yields no number.
                                if (startPosition < currentIndex) {
                                    results[count] = java.lang.Float.parseFloat(segment.substring(startPosition, currentIndex))
                                    count++
                                }
                                // Example: L-1.5-2.3.4 gives -1.5, -2.3 and .4. The minus at index
                                // 5 and the second dot are kept as the start of the next number,
                                // while a separating space or comma is stepped over.
                                startPosition = if (endWithNegOrDot) currentIndex else currentIndex + 1
                            }
                            values = copyOfRange(results, count)
                        } catch (e: NumberFormatException) {
                            // The error is reported with a message quoting the piece, and the
                            // whole parse returns null rather than a partial array.
                            `LfvpConfigParserKt$$ExternalSyntheticLambda0`.m(
                                `Scale$$ExternalSyntheticOutline0`.m("error in parsing \"", segment, "\""), e
                            )
                            return null
                        }
                    } else {
                        values = FloatArray(0)
                    }
                    val command = segment[0]
                    list.add(PathParser.PathDataNode(command, values))
                }
                // The letter that ended this piece becomes the start of the next one. end++ steps
                // past it so the inner loop looks for the following letter.
                start = end
                end++
            }
            // Reached when the last letter sits at the very end of pathData, like the trailing z
            // in the example above. The outer loop stops before forming a piece from that letter,
            // so it is added here with no values. A one-character input such as z takes the same
            // path, and an empty string gives an empty array.
            if (end - start == 1 && start < pathData.length) {
                val command = pathData[start]
                val values = FloatArray(0)
                list.add(PathParser.PathDataNode(command, values))
            }
            return list.toTypedArray()
        }

        @JvmStatic
        fun decodeFromStringFast(json: Json, serializer: KSerializer<*>, string: String): Any? {
            return json.decodeFromString(string, serializer)
        }

        @JvmStatic
        fun disableUseBoundsForWidth(builder: StaticLayout.Builder) {
            `StaticLayoutFactory35$$ExternalSyntheticApiModelOutline0`.m(builder)
        }

        // Rates H.264 decoding support. It returns 2 if a decoder reports performance points and
        // one of them covers the point from
        // ContentUriFetcher$$ExternalSyntheticApiModelOutline0.m, and 1 if points are reported but
        // none covers it. It returns 0 if no decoder reports any points or the decoder query
        // fails. Only the first decoder with a non-empty point list decides the result.
        @JvmStatic
        fun evaluateH264RequiredSupport(secure: Boolean): Int {
            try {
                val builder = Format.Builder()
                // The MIME type is normalized first, so the decoder lookup and the
                // alternative-type lookup both use the canonical form.
                builder.sampleMimeType = MimeTypes.normalizeMimeType("video/avc")
                val format = Format(builder)
                val sampleMimeType = format.sampleMimeType
                if (sampleMimeType != null) {
                    // secure selects decoders for secure playback; the last argument asks for no
                    // tunneling decoder.
                    val decoderInfos = MediaCodecUtil.getDecoderInfos(sampleMimeType, secure, false)
                    val alternativeCodecMimeType = MediaCodecUtil.getAlternativeCodecMimeType(format)
                    // When getAlternativeCodecMimeType finds no other MIME type, an empty list is
                    // used, so the concatenation below needs no special case.
                    val alternativeInfos: List<*> = if (alternativeCodecMimeType == null) {
                        RegularImmutableList.EMPTY
                    } else {
                        MediaCodecUtil.getDecoderInfos(alternativeCodecMimeType, secure, false)
                    }
                    // Primary decoders are added before alternative ones, so they are checked
                    // first.
                    val listBuilder = ImmutableList.builder<Any?>()
                    listBuilder.addAll(decoderInfos)
                    listBuilder.addAll(alternativeInfos)
                    val allInfos = listBuilder.build()
                    for (index in 0 until allInfos.size) {
                        val info = allInfos.get(index) as MediaCodecInfo
                        val videoCapabilities = info.capabilities.videoCapabilities
                        // Decoders without video capabilities or without a performance point list
                        // are passed over.
                        if (videoCapabilities != null) {
                            val supportedPerformancePoints = videoCapabilities.supportedPerformancePoints
                            if (supportedPerformancePoints != null && !supportedPerformancePoints.isEmpty()) {
                                `StaticImageDecoderKt$$ExternalSyntheticApiModelOutline2`.m()
                                val point = `ContentUriFetcher$$ExternalSyntheticApiModelOutline0`.m()
                                for (pointIndex in 0 until supportedPerformancePoints.size) {
                                    if (supportedPerformancePoints[pointIndex].covers(point)) {
                                        return 2
                                    }
                                }
                                return 1
                            }
                        }
                    }
                }
            } catch (e: MediaCodecUtil.DecoderQueryException) {
                // Treated as no information about support
            }
            // Also reached when the MIME type is null or no decoder has performance points.
            return 0
        }

        // Depth-first, pre-order search: this view is tested before its children, children are
        // visited in index order, and the first match is returned. The except view is skipped
        // wherever it appears as a child, which lets a caller exclude a subtree it has already
        // searched.
        @JvmStatic
        fun View.findViewByPredicateTraversal(predicate: (View) -> Boolean, except: View?): View? {
            if (predicate(this)) {
                return this
            }
            if (this is ViewGroup) {
                val childCount = childCount
                for (index in 0 until childCount) {
                    val child = getChildAt(index)
                    if (child !== except) {
                        val found = child.findViewByPredicateTraversal(predicate, except)
                        if (found != null) {
                            return found
                        }
                    }
                }
            }
            return null
        }

        // Maps each download kind to its metadata type, copying fields one for one. Episodes keep
        // the season, index and program fields; movies keep only asset id, title, hero image and
        // duration. Any other kind calls a3$$ExternalSyntheticBUOutline0.m and, if that returns,
        // yields null.
        @JvmStatic
        fun fromDownloadInfo(info: DownloadInfo): DownloadMetadata? {
            if (info is DownloadInfo.Episode) {
                return DownloadMetadata.Episode(
                    info.assetId, info.title, info.heroImage, info.duration, info.episodeIndex, info.episodeSeason,
                    info.programId, info.programTitle, info.programHeroImage
                )
            }
            if (info is DownloadInfo.Movie) {
                return DownloadMetadata.Movie(info.assetId, info.title, info.heroImage, info.duration)
            }
            `a3$$ExternalSyntheticBUOutline0`.m()
            return null
        }

        // Always throws IllegalStateException with the message Call is not initialized; the
        // request argument is never examined.
        @JvmStatic
        fun getCoroutineContext(request: `HttpCallValidatorKt$HttpRequest$1`?): CoroutineContext {
            throw IllegalStateException("Call is not initialized")
        }

        // Builds a US-locale SimpleDateFormat from java.text.DateFormat style numbers: 0 full, 1
        // long, 2 medium, 3 short. The pattern is the date part, a space, then the time part.
        // Example: (2, 3) gives MMM d, yyyy h:mm a. Full and long time styles share the pattern
        // that includes zone z. A style outside 0 to 3 is reported through
        // Path$$ExternalSyntheticBUOutline0.m$1 and, if that returns, yields null. The date style
        // is checked first.
        @JvmStatic
        fun getUsDateTimeFormat(dateStyle: Int, timeStyle: Int): SimpleDateFormat? {
            val builder = StringBuilder()
            val datePattern = when (dateStyle) {
                0 -> "EEEE, MMMM d, yyyy"
                1 -> "MMMM d, yyyy"
                2 -> "MMM d, yyyy"
                3 -> "M/d/yy"
                else -> {
                    `Path$$ExternalSyntheticBUOutline0`.`m$1`(`Scale$$ExternalSyntheticOutline0`.m(dateStyle, "Unknown DateFormat style: "))
                    return null
                }
            }
            val withDate = builder.append(datePattern).append(" ")
            val timePattern = when (timeStyle) {
                0, 1 -> "h:mm:ss a z"
                2 -> "h:mm:ss a"
                3 -> "h:mm a"
                else -> {
                    `Path$$ExternalSyntheticBUOutline0`.`m$1`(`Scale$$ExternalSyntheticOutline0`.m(timeStyle, "Unknown DateFormat style: "))
                    return null
                }
            }
            val pattern = withDate.append(timePattern).toString()
            return SimpleDateFormat(pattern, Locale.US)
        }

        // Decides which axis of a touch navigation device dominates: 1 for the X motion range, 2
        // for the Y range, and 0 for neither or when the event has no device. A range wins when
        // only its axis reports one, when the other range is 0, or when it is at least five times
        // the other. Example: X 1000 and Y 150 give a ratio above 6.6, so 1; X 1000 and Y 300 give
        // 3.3, so 0.
        @JvmStatic
        fun indirectPrimaryDirectionalScrollAxis(event: MotionEvent): Int {
            // The source checked is the one the error message below calls touch navigation. Other
            // events go to Path$$ExternalSyntheticBUOutline0.m$1 and, if that returns, yield 0.
            if (event.isFromSource(2097152)) {
                val device = event.device
                if (device != null) {
                    // Axes 0 and 1 are MotionEvent.AXIS_X and AXIS_Y; getMotionRange returns null
                    // for an axis the device does not report.
                    val horizontalRange = device.getMotionRange(0)
                    val verticalRange = device.getMotionRange(1)
                    // Only X reported leads to the 1 at the bottom, only Y reported falls through
                    // to 2, and neither reported gives 0.
                    if (horizontalRange == null || verticalRange != null) {
                        if (verticalRange == null || horizontalRange != null) {
                            if (horizontalRange == null || verticalRange == null) {
                                return 0
                            }
                            val rangeX = horizontalRange.range
                            val rangeY = verticalRange.range
                            // With both ranges present, a Y range of 0 lets any larger X range win
                            // without dividing by zero.
                            if (rangeX > rangeY && (rangeY == 0.0f || rangeX / rangeY >= 5.0f)) {
                                return 1
                            }
                            // Returns 0 unless Y is strictly larger and either X is 0 or Y is at
                            // least five times X; equal ranges always give 0.
                            if (!(rangeY > rangeX) || rangeX != 0.0f && !(rangeY / rangeX >= 5.0f)) {
                                return 0
                            }
                        }
                        return 2
                    }
                    return 1
                }
                return 0
            }
            `Path$$ExternalSyntheticBUOutline0`.`m$1`("MotionEvent must be a touch navigation source")
            return 0
        }

        @JvmStatic
        fun launchFuture(context: CoroutineContext, block: Function2<*, *, *>?): CallbackToFutureAdapter.SafeFuture<*> {
            // The start mode is fixed to DEFAULT. The context, start mode and block are captured
            // in one lambda whose SafeFuture comes from TypesJVMKt.getFuture.
            val start = CoroutineStart.DEFAULT
            return TypesJVMKt.getFuture(`FragmentTransitionSupport$$ExternalSyntheticLambda0`(context, start, block))
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            return InstantKt.lerp(start, stop, fraction)
        }

        @JvmStatic
        fun marketingTopOfScreenMapper(
            mapper: `OfflineManagerKt$$ExternalSyntheticLambda0`?
        ): `ButterDeviceTypeProviderKt$$ExternalSyntheticLambda0` {
            return `ButterDeviceTypeProviderKt$$ExternalSyntheticLambda0`(3, mapper)
        }

        // Returns, in the map's iteration order, the keys of required arguments for which
        // isMissing returns true; required means not nullable and without a default value.
        // Example: id (non-nullable, no default), tab (nullable) and page (with a default) leave
        // only id to test. The result is then [id] if isMissing("id") is true, and empty
        // otherwise.
        @JvmStatic
        fun missingRequiredArguments(arguments: Map<*, *>, isMissing: Function1<String, Boolean>): ArrayList<Any?> {
            // A LinkedHashMap keeps the input order, so missing keys come out in the same order as
            // in arguments.
            val required = LinkedHashMap<Any?, Any?>()
            for (entry in arguments.entries) {
                val value = entry.value as NavArgument?
                val isNullable: Boolean? = value?.isNullable
                if (!isNullable!! && !value!!.isDefaultValuePresent) {
                    required.put(entry.key, entry.value)
                }
            }
            val list = ArrayList<Any?>()
            for (key in required.keys) {
                // Keys are cast to String before isMissing is called, so a key of any other type
                // throws ClassCastException.
                if (isMissing.invoke(key as String)) {
                    list.add(key)
                }
            }
            return list
        }

        @JvmStatic
        fun newConnectionPool(accumulate: TolerantAccumulate?, name: String, size: Int): ConnectionPoolImpl {
            return ConnectionPoolImpl(accumulate, name, size)
        }

        @JvmStatic
        fun newSingleConnectionPool(accumulate: TolerantAccumulate?): ConnectionPoolImpl {
            return ConnectionPoolImpl(accumulate)
        }

        // Turns the flag into the string true or false. It then passes that string, under the name
        // allow_personalized_ads, in a zzdl object to zzW on the analytics object's zzb field.
        @JvmStatic
        fun onTargetedAdvertisingConsentChanged(analytics: FirebaseAnalytics, allowed: Boolean) {
            val value = if (allowed) "true" else "false"
            val sdk = analytics.zzb
            sdk.zzW(zzdl(sdk, null, "allow_personalized_ads", value, false))
        }

        // Applies span to the first case-sensitive occurrence of text, with flags 33, which is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not join the span.
        // Nothing happens when text is absent (start -1) or empty (start equals end). Example:
        // Hello World with World gives start 6 and end 11.
        @JvmStatic
        fun setCustomSpan(string: SpannableString, span: StyleSpan?, text: String) {
            val start = string.toString().indexOf(text, 0, false)
            val end = text.length + start
            if (start >= 0 && end <= string.toString().length && start < end) {
                string.setSpan(span, start, end, 33)
            }
        }

        // Sets the card drawable's padding to maxElevation and syncs its two inset flags with the
        // CardView's useCompatPadding and preventCornerOverlap. It then sets the shadow padding:
        // zero without compat padding, otherwise the padding rounded up. Vertical padding uses 1.5
        // times the base, and the corner allowance (1 - cos 45°) × radius is added on both axes
        // when preventCornerOverlap is set.
        @JvmStatic
        fun setMaxElevation(result: CallResult, maxElevation: Float) {
            val drawable = result.result as RoundRectDrawable
            val cardView = result.serviceNames as CardView
            val useCompatPadding = cardView.useCompatPadding
            val preventCornerOverlap = cardView.preventCornerOverlap
            // Bounds are recomputed and the drawable redrawn only when the padding or either flag
            // differs, so an unchanged call causes no extra layout or drawing.
            if (maxElevation != drawable.mPadding || drawable.mInsetForPadding != useCompatPadding ||
                drawable.mInsetForRadius != preventCornerOverlap
            ) {
                drawable.mPadding = maxElevation
                drawable.mInsetForPadding = useCompatPadding
                drawable.mInsetForRadius = preventCornerOverlap
                drawable.updateBounds(null)
                drawable.invalidateSelf()
            }
            if (!cardView.useCompatPadding) {
                result.setShadowPadding(0, 0, 0, 0)
                return
            }
            val currentDrawable = result.result as RoundRectDrawable
            val padding = currentDrawable.mPadding
            val radius = currentDrawable.mRadius
            // Example: padding 8 and radius 10 with preventCornerOverlap give (1 - 0.7071) × 10,
            // about 2.93. Horizontal is then ceil(10.93) = 11 and vertical is ceil(12 + 2.93) =
            // 15. Without preventCornerOverlap they are 8 and 12.
            val horizontal: Float = if (cardView.preventCornerOverlap) {
                ((1.0 - RoundRectDrawableWithShadow.COS_45) * radius + padding).toFloat()
            } else {
                padding
            }
            val horizontalPadding = Math.ceil(horizontal.toDouble()).toInt()
            val vertical: Float = if (cardView.preventCornerOverlap) {
                ((1.0 - RoundRectDrawableWithShadow.COS_45) * radius + padding * 1.5f).toFloat()
            } else {
                padding * 1.5f
            }
            val verticalPadding = Math.ceil(vertical.toDouble()).toInt()
            result.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }

        // True when prefix is non-null, data is at least as long as prefix, and the first
        // prefix.size bytes match. A null prefix gives false and an empty prefix gives true. A
        // null data with a non-null prefix throws NullPointerException from the !! operator.
        @JvmStatic
        fun startsWith(data: ByteArray?, prefix: ByteArray?): Boolean {
            if (prefix != null && data!!.size >= prefix.size) {
                for (index in prefix.indices) {
                    if (data[index] != prefix[index]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun toSelectedProfile(profile: Profile): SelectedProfile {
            val color = profile.color
            return SelectedProfile(profile.id, profile.name, color.start, color.end, profile.isKid)
        }

        // Takes the rectangle that LayoutKt.boundsInWindow returns for these coordinates, with
        // true as its second argument. It maps that rectangle's top-left and bottom-right corners
        // back into the layout's local coordinates and builds the result from them.
        @JvmStatic
        fun visibleBounds(coordinates: LayoutCoordinates): Rect {
            val rect = LayoutKt.boundsInWindow(coordinates, true)
            val topLeft = coordinates.windowToLocal(rect.topLeft)
            val right = rect.right
            val bottom = rect.bottom
            val bottomRight = coordinates.windowToLocal(Offset(right, bottom))
            return Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
        }

        // Renders the bytes with C-style escapes; non-printable bytes become octal escapes
        @JvmStatic
        fun escapeBytes(bytes: zzlb): String {
            // Capacity starts at the input length, which is exact when every value prints as one
            // character; escapes make the builder grow as needed.
            val builder = StringBuilder(bytes.zzd())
            for (index in 0 until bytes.zzd()) {
                val value = bytes.zza(index).toInt()
                when (value) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // 32 to 126 is the printable ASCII range, copied as the character itself.
                        if (value >= 32 && value <= 126) {
                            builder.append(value.toChar())
                        } else {
                            builder.append('\\')
                            // Three octal digits, most significant first, each offset by 48, the
                            // code of '0'. Example: 200 gives 3, 1 and 0, written as \310. Because
                            // ushr 6 is masked with 3, the first digit never exceeds 3.
                            builder.append(((value ushr 6 and 3) + 48).toChar())
                            builder.append(((value ushr 3 and 7) + 48).toChar())
                            builder.append(((value and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }
    }
}
