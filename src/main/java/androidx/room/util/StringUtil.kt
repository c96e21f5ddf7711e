/*
 * Gathers static helpers of two kinds. The first is composable functions: a video player progress
 * bar, a selection dialog with radio and switch rows, a version entry, a genre chip, a logo and a
 * selectable button. The second is plain utilities for text bounds, byte escaping, Cache-Control
 * parsing, media route conversion, view focus search and a cached SharedPreferences. Every
 * composable opens a restart group, folds argument comparisons into change bits, skips when all
 * read as equal, otherwise emits content, and then installs a restart block built from its
 * arguments. SelectableItem dispatches to RadioSelectableItem or SwitchSelectableItem, which both
 * build a Box node, call SelectableItemText and pass one remembered interaction source down. The
 * only mutable shared state is the zza preferences cache, which is filled under a lock.
 */
package androidx.room.util

import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Rect
import android.icu.text.DecimalFormatSymbols
import android.media.MediaRoute2Info
import android.media.RouteDiscoveryPreference
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.text.style.StyleSpan
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListMeasuredItem
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.InteractiveComponentSizeKt
import androidx.compose.material.TextKt
import androidx.compose.material3.`DatePickerKt$DatePicker$6`
import androidx.compose.material3.`TooltipKt$TooltipBox$3`
import androidx.compose.runtime.`Anchor$$ExternalSyntheticOutline0`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.AtomicInt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.focus.`FocusOwnerImpl$takeFocus$1`
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.node.`ComposeUiNode$Companion$SetModifier$1`
import androidx.compose.ui.node.`LayoutNode$Companion$Constructor$1`
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.window.DialogProperties
import androidx.core.os.LocaleListCompat
import androidx.core.text.TextUtilsCompat
import androidx.core.util.DebugUtils
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.datasource.DataSource
import androidx.mediarouter.media.MediaRouteDescriptor
import androidx.mediarouter.media.`MediaRouteDescriptor$Builder`
import androidx.mediarouter.media.MediaRouteDiscoveryRequest
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.`MediaRouter2Utils$$ExternalSyntheticApiModelOutline0`
import androidx.mediarouter.media.`MediaRouter2Utils$Api34Impl`
import androidx.navigation.`Navigator$navigate$1`
import androidx.versionedparcelable.ParcelImpl
import androidx.versionedparcelable.VersionedParcelable
import androidx.work.`Data$Companion`

import be.garnolin.streamz.R
import be.pellatix.lfvp.common.presentation.tv.`MenuItemsKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.designsystem.`AddProfileKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.designsystem.`Brush$SolidColor`
import be.pellatix.lfvp.designsystem.ContrastColorProviderKt
import be.pellatix.lfvp.designsystem.`CurrentAccountKt$$ExternalSyntheticLambda3`
import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.`InputKt$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.designsystem.LfvpStyleDictionaryKt
import be.pellatix.lfvp.designsystem.LocalLfvpResProviderKt
import be.pellatix.lfvp.designsystem.`ModalsKt$$ExternalSyntheticLambda3`
import be.pellatix.lfvp.designsystem.`ModalsKt$TransparentModalDialog$2`
import be.pellatix.lfvp.designsystem.`PopUpKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.designsystem.`TvPopUpKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.designsystem.buttons.`SelectableButtonKt$SelectableButton$2$1`
import be.pellatix.lfvp.designsystem.buttons.`Size$Medium`
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.detail.api.`DetailResourceProvider$ButtonIcons`
import be.pellatix.lfvp.detail.domain.`Detail$Button$Icon`
import be.pellatix.lfvp.explore.datasource.`ExploreDataSourceKt$$ExternalSyntheticLambda2`
import be.pellatix.lfvp.explore.presentation.viewstate.`ExploreItemViewState$GenreViewState`
import be.pellatix.lfvp.features.devsettings.`DefaultDeveloperPrivacyInformationProvider$providePrivacyInformation$1`
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.`AdAwareProgressBarKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.`PlayerState$AdState`
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.`PlayerState$AdState$AdBreakType`
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SelectableItem
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.`SelectableItem$Type`
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.`TvSelectionDialogKt$$ExternalSyntheticLambda3`
import be.pellatix.lfvp.libs.videoplayerview.presentation.viewstate.Chapter
import be.pellatix.lfvp.privacy.NoOpPrivacyPresenterListener
import be.pellatix.lfvp.privacy.PrivacyGateSdk
import be.pellatix.lfvp.profile.presentation.domain.`AddKidProfileViewStateMakerKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.profile.presentation.domain.`ProfileOverviewItemViewState$CurrentVersionNumber`
import be.pellatix.lfvp.push.`PushPermissionFragmentKt$$ExternalSyntheticLambda2`
import be.pellatix.lfvp.storefront.StorefrontContainerFragment
import be.pellatix.lfvp.storefront.domain.`BannerRowMapperKt$$ExternalSyntheticLambda0`
import be.pellatix.streamz.theme.gen.TvStyleDictionary

import coil3.network.NetworkHeaders
import coil3.network.cachecontrol.internal.CacheControl
import coil3.network.cachecontrol.internal.UtilsKt

import com.google.android.gms.flags.impl.zze
import com.google.android.material.shape.ShapePath
import com.google.protobuf.`ByteString$LiteralByteString`

import dagger.internal.Preconditions

import io.ktor.http.ContentTypesKt
import io.ktor.http.`URLParserKt$$ExternalSyntheticLambda0`
import io.ktor.util.`ByteChannelsKt$$ExternalSyntheticLambda0`

import java.io.IOException
import java.util.Locale

import kotlinx.datetime.format.YearMonthFormat

import org.slf4j.helpers.Util

abstract class StringUtil {
  public abstract fun getCornerPath(shapePath: ShapePath, angle: Float, interpolation: Float)

  public companion object {
    // Cache for the preferences returned by zza(context). It is null until that method first
    // succeeds, and that method writes it inside its lock.
    @JvmField
    public var zza: SharedPreferences? = null

    // Shows the content progress bar while no ad plays, or an ad bar whose progress is the time
    // left in the break, or nothing at all.
    @JvmStatic
    public fun AdAwareProgressBar(
      progress: Double,
      duration: Double,
      markers: List<*>?,
      chapters: List<*>?,
      currentChapter: Chapter?,
      seekThumbnails: List<*>,
      isAdPlaying: Boolean,
      adState: `PlayerState$AdState`?,
      onSeekStarted: Function0<*>,
      onSeekEnded: Function1<*, *>,
      onSeekProgressChanged: Function1<*, *>,
      onClick: Function0<*>,
      modifier: Modifier?,
      composer: ComposerImpl,
      changed: Int,
      changed1: Int,
    ) {
      // Opens a restartable group that endRestartGroup below must close on every path, the skip
      // path included, so the groups stay balanced.
      composer.startRestartGroup(150257042)
      // Each parameter owns a three-bit slot above bit 0: progress takes bits 1–3, duration bits
      // 4–6, and so on. The lower value of a slot (2, 16, 128, ...) means the argument equals the
      // last one. The higher value (4, 32, 256, ...) means it differs. The caller's changed word
      // is ORed in with what the composer finds.
      val dirty = (if (composer.changed(progress)) 4 else 2) or changed or
        (if (composer.changed(duration)) 32 else 16)
      val dirtyLists = dirty or (if (composer.changed(markers)) 256 else 128) or
        (if (composer.changed(chapters)) 2048 else 1024)
      // currentChapter is compared only when the caller left its slot (mask 0x6000) empty;
      // otherwise the caller's bits stand. The lambdas go through changedInstance, which compares
      // by identity.
      val dirtyAll = (if ((changed and 0x6000) == 0) dirtyLists or (if (composer.changed(currentChapter)) 16384 else 8192) else dirtyLists) or
        (if (composer.changed(seekThumbnails)) 131072 else 65536) or
        (if (composer.changed(isAdPlaying)) 1048576 else 524288) or
        (if (composer.changed(adState)) 8388608 else 4194304) or
        (if (composer.changedInstance(onSeekStarted)) 67108864 else 33554432) or
        (if (composer.changedInstance(onSeekEnded)) 536870912 else 268435456)
      // The thirteen parameters do not fit in one Int, so a second word starts again at slot 0.
      // onSeekProgressChanged takes slot 0 of that word as changed1 gives it, and onClick and
      // modifier are compared into slots 1 and 2.
      val dirty1 = (if ((changed1 and 0x30) == 0) changed1 or (if (composer.changedInstance(onClick)) 32 else 16) else changed1) or
        (if (composer.changed(modifier)) 256 else 128)
      // Skips only when bit 0 is clear and every slot reads equal. The mask 0x12492493 keeps bit 0
      // plus the low bit of each of the ten slots, and 306783378 is 0x12492492, the same pattern
      // with bit 0 off. A slot value of 4 leaves its low bit clear and breaks the match.
      if ((dirtyAll and 0x12492493) == 306783378 && (dirty1 and 0x93) == 146 && composer.skipping) {
        // The previous composition's children are kept unchanged.
        composer.skipToGroupEnd()
      } else {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.AdAwareProgressBar (AdAwareProgressBar.kt:21)")
        }
        // Each branch opens a replace group with its own key, so switching from content to ad bar
        // discards the old branch's slots instead of reusing them for different calls.
        if (!isAdPlaying) {
          composer.startReplaceGroup(952131322)
          // A null markers list becomes an empty list; chapters, currentChapter and seekThumbnails
          // are passed on as received.
          val contentMarkers = markers ?: emptyList<Any?>()
          val shifted = dirtyAll shr 12
          // The callee's change bits move each forwarded slot to that argument's position.
          // progress and duration stay in slots 0 and 1. modifier moves from dirty1 slot 2 to slot
          // 3 (shl 3). onSeekStarted and onSeekEnded drop twelve bits from slots 8 and 9 to slots
          // 4 and 5, and onClick moves from dirty1 slot 1 to slot 7. In the second word, chapters,
          // currentChapter and seekThumbnails drop nine bits from slots 3–5 to slots 0–2.
          DebugUtils.ContentProgressBar(
            progress, duration, true, modifier, onSeekStarted, onSeekEnded, onSeekProgressChanged, onClick, false,
            contentMarkers, chapters, currentChapter, seekThumbnails, composer,
            ((dirty1 shl 3) and 0x1c00) or ((dirtyAll and 0xe) or 0x180 or (dirtyAll and 0x70)) or
              (shifted and 0xe000) or (shifted and 0x70000) or 0x180000 or ((dirty1 shl 18) and 0x1c00000),
            (dirtyAll shr 9) and 0x3fe, 8448,
          )
          composer.end(false)
        } else if (adState != null && adState.currentAdBreakType != `PlayerState$AdState$AdBreakType`.PAUSE_MIDROLL) {
          composer.startReplaceGroup(952714463)
          val currentAdBreakDuration = adState.currentAdBreakDuration
          // Progress is the time left in the break against the break duration. For example,
          // duration 30.0 and position 12.0 give 18.0. Every callback, marker and chapter argument
          // is null here.
          DebugUtils.ContentProgressBar(
            currentAdBreakDuration - adState.currentAdBreakPosition,
            currentAdBreakDuration, false, modifier, null, null, null, null, false, null, null, null, null,
            composer, ((dirty1 shl 3) and 0x1c00) or 0x6000180, 0, 16112,
          )
          composer.end(false)
        } else {
          // The empty group is still opened and closed, so a later switch to another branch finds
          // a group with its own key.
          composer.startReplaceGroup(952976816)
          composer.end(false)
        }
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd()
        }
      }
      // endRestartGroup may return null, in which case no block is set. Otherwise the block holds
      // every argument and the original changed words, so the scope can run this call again on its
      // own.
      val scope: RecomposeScopeImpl? = composer.endRestartGroup()
      if (scope != null) {
        scope.block = `AdAwareProgressBarKt$$ExternalSyntheticLambda0`(
          progress, duration, markers, chapters, currentChapter, seekThumbnails, isAdPlaying,
          adState, onSeekStarted, onSeekEnded, onSeekProgressChanged, onClick, modifier, changed, changed1,
        )
      }
    }

    // Renders the version entry inside a contrasting-colour provider keyed to the dark base
    // colour. The content lambda captures the dictionary, modifier, onMultiClick and version.
    @JvmStatic
    public fun CurrentVersionNumber(
      version: `ProfileOverviewItemViewState$CurrentVersionNumber`,
      onMultiClick: Function0<*>,
      modifier: Modifier?,
      composer: ComposerImpl,
      changed: Int,
    ) {
      composer.startRestartGroup(-1404857717)
      // The skip test covers version, onMultiClick and modifier with mask 0x93 against 146.
      // modifier is never compared, so when the caller leaves its slot at 0 the 128 bit is missing
      // and the call never skips.
      if ((((if (composer.changed(version)) 4 else 2) or changed or (if (composer.changedInstance(onMultiClick)) 32 else 16)) and 0x93) == 146 &&
        composer.skipping
      ) {
        composer.skipToGroupEnd()
      } else {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart("be.pellatix.lfvp.profile.presentation.composable.CurrentVersionNumber (CurrentVersionNumber.kt:41)")
        }
        val lfvpStyleDictionary: TvStyleDictionary = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
        // rememberComposableLambda keeps one lambda object under its key across recompositions, so
        // the provider's content argument stays the same object while its captured values are
        // refreshed.
        ContrastColorProviderKt.ProvideContrastingColor(
          lfvpStyleDictionary.getBaseColorUiDark1(),
          ComposableLambdaKt.rememberComposableLambda(
            2068313990,
            `ModalsKt$TransparentModalDialog$2`(lfvpStyleDictionary, modifier, onMultiClick, version),
            composer,
          ),
          composer, 48,
        )
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd()
        }
      }
      val scope: RecomposeScopeImpl? = composer.endRestartGroup()
      if (scope != null) {
        scope.block = `PushPermissionFragmentKt$$ExternalSyntheticLambda2`(changed, 17, version, onMultiClick, modifier)
      }
    }

    // Draws a genre chip whose background brush follows interaction state, inside a ripple
    // configuration provider. Whenever the body runs, a remembered source takes the place of the
    // interactionSource argument.
    @JvmStatic
    public fun GenreFilterItem(
      genre: `ExploreItemViewState$GenreViewState`?,
      modifier: Modifier?,
      interactionSource: MutableInteractionSourceImpl?,
      onClick: Function0<*>,
      composer: ComposerImpl,
      changed: Int,
    ) {
      composer.startRestartGroup(1533567790)
      val dirty: Int
      // A zero slot in changed means the caller has no answer for genre, so the composer compares.
      // A non-zero slot is used as given. The same test repeats for modifier (0x30) and onClick
      // (0xc00).
      if ((changed and 6) == 0) {
        dirty = (if (composer.changed(genre)) 4 else 2) or changed
      } else {
        dirty = changed
      }
      // 0x180 fills interactionSource's slot with a fixed value, so that argument is never
      // compared and never stops a skip.
      var dirty2 = (if ((changed and 0x30) == 0) dirty or (if (composer.changed(modifier)) 32 else 16) else dirty) or 0x180
      if ((changed and 0xc00) == 0) {
        dirty2 = dirty2 or (if (composer.changedInstance(onClick)) 2048 else 1024)
      }
      val source: MutableInteractionSourceImpl?
      if ((dirty2 and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
        // On a skip the argument is kept, so the restart block receives it unchanged.
        source = interactionSource
      } else {
        // While the remembered slot still holds Composer$Companion.Empty, the source comes from
        // `Anchor$$ExternalSyntheticOutline0`.m(composer). Otherwise the remembered object is cast
        // back.
        composer.startReplaceGroup(1849434622)
        val remembered = composer.rememberedValue()
        source = (if (remembered === `Composer$Companion`.Empty) `Anchor$$ExternalSyntheticOutline0`.m(composer) else remembered) as MutableInteractionSourceImpl
        composer.end(false)
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart("be.pellatix.lfvp.explore.presentation.compose.GenreFilterItem (genreFilterItem.kt:33)")
        }
        // Picks one of four neutral colours from the dictionary's id field. Ids 0, 1 and 2 and any
        // other value each map to their own getter, so an unexpected id still gets a colour.
        val color: `Brush$SolidColor` = when (LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).`$r8$classId`) {
          0 -> TvStyleDictionary.`getCoreColorNeutrals15$3`()
          1 -> TvStyleDictionary.getCoreColorNeutrals15()
          2 -> TvStyleDictionary.`getCoreColorNeutrals15$1`()
          else -> TvStyleDictionary.`getCoreColorNeutrals15$2`()
        }
        // resolveVariant gets the source, the neutral colour and the hover colour twice. Its
        // change bits, (dirty2 shr 6) and 0xe, move slot 2 (the interactionSource) down to slot 0,
        // where the callee takes its source. The result is cast to the design-system Brush and
        // then converted.
        val brush: Brush = (
          GapKt.resolveVariant(
            source, color,
            LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getGenreFilterColorHover(),
            LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getGenreFilterColorHover(), null, composer,
            (dirty2 shr 6) and 0xe, 8,
          ) as be.pellatix.lfvp.designsystem.Brush
          ).toComposeBrush()
        // The chip content is a remembered composable lambda that captures modifier, the
        // remembered source, onClick, brush and genre.
        GapKt.LfvpRippleConfigurationProvider(
          0.0f,
          ComposableLambdaKt.rememberComposableLambda(
            -996124934,
            `DatePickerKt$DatePicker$6`(modifier, source, onClick, brush, genre, 3),
            composer,
          ),
          composer, 24960, 11,
        )
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd()
        }
      }
      val scope: RecomposeScopeImpl? = composer.endRestartGroup()
      if (scope != null) {
        scope.block = `ModalsKt$$ExternalSyntheticLambda3`(genre, modifier, source, onClick, changed, 9)
      }
    }

    // Shows a remote image for logoUrl under a semantics block that is created once and remembered
    // without keys.
    @JvmStatic
    public fun LogoTeaser(logoUrl: String, modifier: Modifier?, composer: ComposerImpl, changed: Int) {
      composer.startRestartGroup(-1088249438)
      val dirty = (if (composer.changed(logoUrl)) 4 else 2) or changed or (if (composer.changed(modifier)) 32 else 16)
      if ((dirty and 0x13) == 18 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart("be.pellatix.lfvp.storefront.presentation.composables.teasers.LogoTeaser (BrandingLogoTeaser.kt:12)")
        }
        composer.startReplaceGroup(1849434622)
        var remembered = composer.rememberedValue()
        // With no keys, the lambda is built only on the first composition and stored by
        // updateRememberedValue. Later passes reuse it, so the semantics modifier compares equal.
        if (remembered === `Composer$Companion`.Empty) {
          remembered = `BannerRowMapperKt$$ExternalSyntheticLambda0`(27)
          composer.updateRememberedValue(remembered)
        }
        val semanticsBlock = remembered as Function1<*, *>
        composer.end(false)
        // (dirty and 0xe) forwards logoUrl's slot. The false passed to semantics is
        // mergeDescendants.
        GapKt.RemoteImage(
          logoUrl, SemanticsModifierKt.semantics(modifier, false, semanticsBlock), null, null, null,
          false, null, null, null, null, null, composer, (dirty and 0xe) or 0x180, 2040,
        )
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd()
        }
      }
      val scope: RecomposeScopeImpl? = composer.endRestartGroup()
      if (scope != null) {
        scope.block = `CurrentAccountKt$$ExternalSyntheticLambda3`(logoUrl, modifier, changed, 6)
      }
    }

    // Draws one radio row: a Box whose background depends on focus and selection, a check icon
    // when the item is selected, and the title text. A click runs a remembered handler built from
    // onItemSelected and item.
    @JvmStatic
    public fun RadioSelectableItem(
      item: SelectableItem,
      onItemSelected: Function1<*, *>?,
      interactionSource: MutableInteractionSourceImpl?,
      modifier: Modifier?,
      composer: ComposerImpl,
      changed: Int,
    ) {
      val alignment: BiasAlignment = `Alignment$Companion`.CenterStart
      composer.startRestartGroup(39018320)
      var dirty: Int
      if ((changed and 6) == 0) {
        dirty = (if (composer.changed(item)) 4 else 2) or changed
      } else {
        dirty = changed
      }
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(onItemSelected)) 32 else 16)
      }
      if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(interactionSource)) 256 else 128)
      }
      val dirty2 = if ((changed and 0xc00) == 0) dirty or (if (composer.changed(modifier)) 2048 else 1024) else dirty
      if ((dirty2 and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.RadioSelectableItem (TvSelectionDialog.kt:198)")
        }
        val baseColorSetInteractionNormal: be.pellatix.lfvp.designsystem.Brush
        // Focus wins over selection. A focused row uses the interaction colour even when selected,
        // an unfocused selected row gets the transparent button background, and any other row gets
        // the naked-on-dark background. The source's slot 2 is shifted six bits to slot 0 for the
        // focus query.
        if (GapKt.collectIsFocusedAsState(((dirty2 shr 6) and 0xe) or 0x30, interactionSource, composer, true).value as Boolean) {
          composer.startReplaceGroup(-1158088723)
          baseColorSetInteractionNormal = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
            .getBaseColorSetInteractionNormal()
          composer.end(false)
        } else if (item.isSelected) {
          composer.startReplaceGroup(-1158086250)
          baseColorSetInteractionNormal = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
            .getButtonTransparentNormalBackgroundColor()
          composer.end(false)
        } else {
          composer.startReplaceGroup(-1158083850)
          baseColorSetInteractionNormal = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
            .getButtonNakedOnDarkNormalBackgroundColor()
          composer.end(false)
        }
        composer.startReplaceGroup(-1633490746)
        // itemDirty == 4 means item changed, and (dirty2 and 0x70) == 32 means onItemSelected
        // changed. Either one rebuilds the click handler, so it holds the current callback and
        // item.
        val itemDirty = dirty2 and 0xe
        val clickInvalid = (if ((dirty2 and 0x70) == 32) 1 else 0) or (if (itemDirty == 4) 1 else 0)
        var rememberedClick = composer.rememberedValue()
        val empty: NeverEqualPolicy = `Composer$Companion`.Empty
        if (clickInvalid != 0 || rememberedClick === empty) {
          rememberedClick = `InputKt$$ExternalSyntheticLambda1`(17, onItemSelected, item)
          composer.updateRememberedValue(rememberedClick)
        }
        val onClick = rememberedClick as Function0<*>
        composer.end(false)
        // The clickable uses the caller's interactionSource, the same one the focus query reads,
        // so focus from clicking or navigation recolours this row.
        val clickableModifier = ImageKt.`clickable_O2vRcR0$default`(modifier, interactionSource, null, false, null, onClick, 28)
        composer.startReplaceGroup(5004770)
        // The semantics block depends only on item and is rebuilt when item's slot reads changed.
        val semanticsInvalid = if (itemDirty == 4) 1 else 0
        var rememberedSemantics = composer.rememberedValue()
        if (semanticsInvalid != 0 || rememberedSemantics === empty) {
          rememberedSemantics = `TvSelectionDialogKt$$ExternalSyntheticLambda3`(item, 0)
          composer.updateRememberedValue(rememberedSemantics)
        }
        val semanticsBlock = rememberedSemantics as Function1<*, *>
        composer.end(false)
        // clearAndSetSemantics replaces the semantics of everything inside the row with the
        // block's own, so the icon and text are not announced separately. The corner radius comes
        // from the dictionary's small button radius.
        val backgroundModifier = ImageKt.`background$default`(
          SemanticsModifierKt.clearAndSetSemantics(clickableModifier, semanticsBlock),
          baseColorSetInteractionNormal.toComposeBrush(),
          RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
            LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getButtonSmallBorderRadius().toFloat(),
          ),
          0.0f, 4,
        )
        // Inline Box node. The measure policy, composition locals, composite key hash and modifier
        // are written in that order, and the startReusableNode here is closed by end(true) after
        // the children.
        val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
        val currentCompositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
        val localMap: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
        val materializedModifier: Modifier = Preconditions.materializeModifier(composer, backgroundModifier)
        val constructor: `LayoutNode$Companion$Constructor$1` = `ComposeUiNode$Companion`.Constructor
        composer.startReusableNode()
        // A new node is created only while inserting; on recomposition the existing node is
        // reused.
        if (composer.inserting) {
          composer.createNode(constructor)
        } else {
          composer.useNode()
        }
        Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
        Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
        val setCompositeKeyHash: `ComposeUiNode$Companion$SetModifier$1` = `ComposeUiNode$Companion`.SetCompositeKeyHash
        // The key hash is written only on insert or when it differs from the remembered value,
        // which saves a write on every pass.
        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
          `Anchor$$ExternalSyntheticOutline0`.m(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
        }
        Updater.set_impl(composer, materializedModifier, `ComposeUiNode$Companion`.SetModifier)
        // A replace group wraps the optional icon, so its slots come and go cleanly as isSelected
        // flips.
        composer.startReplaceGroup(-720328613)
        val isSelected = item.isSelected
        val companion: `Modifier$Companion` = `Modifier$Companion`.`$$INSTANCE`
        val instance = BoxScopeInstance.INSTANCE
        if (isSelected) {
          // A 26 by 16 icon with start padding 10, centred at the start edge and tinted through
          // interactionSource using the normal text colour and the on-normal interaction colour.
          ImageKt.Image(
            androidx.core.util.Preconditions.painterResource(
              LocalLfvpResProviderKt.getDesignSystemResProvider(composer).selectableItemCheckIcon.resId,
              0, composer,
            ),
            null,
            `Data$Companion`.tintContentIndication(
              instance.align(
                OffsetKt.`padding_qDBjuR0$default`(
                  SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(companion, 26.0f), 16.0f),
                  10.0f, 0.0f, 0.0f, 0.0f, 14,
                ),
                alignment,
              ),
              interactionSource,
              ColorInteractionState(
                12,
                GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getButtonNakedOnDarkNormalTextColor()),
                GapKt.getColor(LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getBaseColorSetInteractionOnNormal()),
              ),
            ),
            null, null, 0.0f, null, composer, 48, 120,
          )
        }
        composer.end(false)
        // Start padding 36 keeps the title in one column whether or not the icon (10 plus 26) is
        // shown. item's slot 0 stays. interactionSource moves from slot 2 to slot 1 by shifting
        // three bits, so 256 becomes 32.
        SelectableItemText(
          item, interactionSource,
          OffsetKt.`padding_qDBjuR0$default`(instance.align(companion, alignment), 36.0f, 0.0f, 0.0f, 0.0f, 14),
          composer, itemDirty or ((dirty2 shr 3) and 0x70),
        )
        // Closes the node opened by startReusableNode.
        composer.end(true)
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd()
        }
      }
      val scope: RecomposeScopeImpl? = composer.endRestartGroup()
      if (scope != null) {
        scope.block = `ModalsKt$$ExternalSyntheticLambda3`(item, onItemSelected, interactionSource, modifier, changed, 11)
      }
    }

    // Provides a content lambda that draws the button with minimum interactive size enforcement
    // turned off. The interaction source used is remembered here, not taken from the argument.
    @JvmStatic
    public fun SelectableButton(
      style: Util?,
      selected: Boolean,
      modifier: Modifier?,
      enabled: Boolean,
      interactionSource: MutableInteractionSourceImpl?,
      onClick: Function0<*>,
      composer: ComposerImpl,
      changed: Int,
      defaults: Int,
    ) {
      var isEnabled = enabled
      composer.startRestartGroup(1469831137)
      // Slot 1 is filled by comparing Size$Medium.INSTANCE. style, selected and modifier take
      // slots 0, 2 and 3.
      val dirty = changed or (if (composer.changed(style)) 4 else 2) or
        (if (composer.changed(`Size$Medium`.INSTANCE)) 32 else 16) or
        (if (composer.changed(selected)) 256 else 128) or
        (if (composer.changed(modifier)) 2048 else 1024)
      // Bit 0x10 of defaults means enabled was not supplied. Its slot then gets the fixed value
      // 0x6000 instead of a comparison, and on the non-skip path isEnabled becomes true.
      val enabledDefault = defaults and 0x10
      // Skip test over slots 0–6: the mask 0x92493 must equal 599186, which is 0x92492. 0x30000
      // fixes interactionSource's slot 5, so that argument never blocks a skip.
      val source: MutableInteractionSourceImpl?
      if ((
          (
            (if (enabledDefault != 0) dirty or 0x6000 else dirty or (if (composer.changed(isEnabled)) 16384 else 8192)) or 0x30000 or
              (if (composer.changedInstance(onClick)) 1048576 else 524288)
            ) and 0x92493
          ) == 599186 && composer.skipping
      ) {
        composer.skipToGroupEnd()
        source = interactionSource
      } else {
        if (enabledDefault != 0) {
          isEnabled = true
        }
        composer.startReplaceGroup(1849434622)
        val remembered = composer.rememberedValue()
        source = (if (remembered === `Composer$Companion`.Empty) `Anchor$$ExternalSyntheticOutline0`.m(composer) else remembered) as MutableInteractionSourceImpl
        composer.end(false)
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart("be.pellatix.lfvp.designsystem.buttons.SelectableButton (SelectableButton.kt:62)")
        }
        val lfvpStyleDictionary: TvStyleDictionary = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
        // Provides false for LocalMinimumInteractiveComponentEnforcement, so material components
        // inside are not padded out to the minimum touch size.
        Updater.CompositionLocalProvider(
          InteractiveComponentSizeKt.LocalMinimumInteractiveComponentEnforcement.`defaultProvidedValue$runtime`(false),
          ComposableLambdaKt.rememberComposableLambda(
            -1229215884,
            `SelectableButtonKt$SelectableButton$2$1`(lfvpStyleDictionary, modifier, source, isEnabled, selected, style, onClick),
            composer,
          ),
          composer, 56,
        )
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd()
        }
      }
      val scope: RecomposeScopeImpl? = composer.endRestartGroup()
      if (scope != null) {
        // The block receives the original changed and defaults words, so a restart applies the
        // enabled default again.
        scope.block = `MenuItemsKt$$ExternalSyntheticLambda0`(style, selected, modifier, isEnabled, source, onClick, changed, defaults)
      }
    }

    // Dispatches a row by item.type to the radio or switch variant at full width and height 36.
    // One remembered interaction source is shared by the row's parts.
    @JvmStatic
    public fun SelectableItem(
      item: SelectableItem,
      onItemSelected: Function1<*, *>?,
      onItemCheckedChanged: Function2<*, *, *>?,
      modifier: Modifier?,
      interactionSource: MutableInteractionSourceImpl?,
      composer: ComposerImpl,
      changed: Int,
    ) {
      composer.startRestartGroup(-1916343331)
      // 0x6000 fixes interactionSource's slot 4. The argument is used only on the skip path and in
      // the restart block; otherwise the remembered source replaces it.
      val dirty = changed or (if (composer.changed(item)) 4 else 2) or
        (if (composer.changedInstance(onItemSelected)) 32 else 16) or
        (if (composer.changedInstance(onItemCheckedChanged)) 256 else 128) or
        (if (composer.changed(modifier)) 2048 else 1024) or 0x6000
      val source: MutableInteractionSourceImpl?
      if ((dirty and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
        source = interactionSource
      } else {
        composer.startReplaceGroup(1849434622)
        val remembered = composer.rememberedValue()
        source = (if (remembered === `Composer$Companion`.Empty) `Anchor$$ExternalSyntheticOutline0`.m(composer) else remembered) as MutableInteractionSourceImpl
        composer.end(false)
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SelectableItem (TvSelectionDialog.kt:153)")
        }
        // fillMaxWidth with fraction 1.0f and then a fixed height of 36 are chained after the
        // caller's modifier.
        val rowModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(modifier, 1.0f), 36.0f)
        val type: `SelectableItem$Type` = item.type
        // Only RadioButton and Switch are handled. Any other type reaches the else branch, which
        // throws what `Anchor$$ExternalSyntheticOutline0`.m returns.
        when (type) {
          `SelectableItem$Type`.RadioButton -> {
            composer.startReplaceGroup(935042918)
            // (dirty and 0x7e) forwards item and onItemSelected in slots 0 and 1, and 0x180 fixes
            // slot 2, the remembered source. modifier's slot 3 stays 0, so the radio row compares
            // it.
            RadioSelectableItem(item, onItemSelected, source, rowModifier, composer, (dirty and 0x7e) or 0x180)
            composer.end(false)
          }
          `SelectableItem$Type`.Switch -> {
            composer.startReplaceGroup(935049593)
            // The switch takes modifier before the source. onItemCheckedChanged moves from slot 2
            // to slot 1, item stays in slot 0, and 0xc00 fixes slot 3, the source.
            SwitchSelectableItem(item, onItemCheckedChanged, rowModifier, source, composer, ((dirty shr 3) and 0x70) or (dirty and 0xe) or 0xc00)
            composer.end(false)
          }
          else -> throw `Anchor$$ExternalSyntheticOutline0`.m(935041229, composer, false)
        }
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd()
        }
      }
      val scope: RecomposeScopeImpl? = composer.endRestartGroup()
      if (scope != null) {
        scope.block = `TvPopUpKt$$ExternalSyntheticLambda0`(item, onItemSelected, onItemCheckedChanged, modifier, source, changed, 2)
      }
    }

    // Draws item.title in the small button label style. Its colour is picked by resolveVariant
    // from the normal text colour and the on-normal interaction colour for the given
    // interactionSource.
    @JvmStatic
    public fun SelectableItemText(
      item: SelectableItem,
      interactionSource: MutableInteractionSourceImpl?,
      modifier: Modifier?,
      composer: ComposerImpl,
      changed: Int,
    ) {
      composer.startRestartGroup(1507650485)
      var dirty: Int
      if ((changed and 6) == 0) {
        dirty = (if (composer.changed(item)) 4 else 2) or changed
      } else {
        dirty = changed
      }
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(interactionSource)) 32 else 16)
      }
      if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
      }
      if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SelectableItemText (TvSelectionDialog.kt:179)")
        }
        val normalColorValue = GapKt.getColor(
          LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getButtonNakedOnDarkNormalTextColor(),
        )
        val normalColor = Color(normalColorValue)
        val focusedColorValue = GapKt.getColor(
          LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getBaseColorSetInteractionOnNormal(),
        )
        val focusedColor = Color(focusedColorValue)
        // shifted moves interactionSource from slot 1 to slot 0 for resolveVariant (and 0xe), and
        // modifier from slot 2 to slot 1 for Text (and 0x70). This matches each callee's parameter
        // order.
        val shifted = dirty shr 3
        // Both colours are wrapped in Color, so the result is a Color, and its packed value is
        // what Text takes.
        val textColor = (GapKt.resolveVariant(interactionSource, normalColor, focusedColor, null, null, composer, shifted and 0xe, 12) as Color).value
        TextKt.Text__4IGK_g(
          item.title, modifier, textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null,
          LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getButtonSmallLabel(), composer, shifted and 0x70, 0,
          65528,
        )
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd()
        }
      }
      val scope: RecomposeScopeImpl? = composer.endRestartGroup()
      if (scope != null) {
        scope.block = `PopUpKt$$ExternalSyntheticLambda0`(item, interactionSource, modifier, changed, 20)
      }
    }

    // Draws a switch row: a Box background chosen by focus alone, the title at the start and a
    // Toggle at the end. The row click and the toggle both call handlers built from
    // onCheckedChange and item.
    @JvmStatic
    public fun SwitchSelectableItem(
      item: SelectableItem,
      onCheckedChange: Function2<*, *, *>?,
      modifier: Modifier?,
      interactionSource: MutableInteractionSourceImpl?,
      composer: ComposerImpl,
      changed: Int,
    ) {
      composer.startRestartGroup(565805372)
      var dirty: Int
      if ((changed and 6) == 0) {
        dirty = (if (composer.changed(item)) 4 else 2) or changed
      } else {
        dirty = changed
      }
      if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(onCheckedChange)) 32 else 16)
      }
      if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
      }
      if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(interactionSource)) 2048 else 1024)
      }
      if ((dirty and 0x493) == 1170 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SwitchSelectableItem (TvSelectionDialog.kt:253)")
        }
        val baseColorSetInteractionNormal: be.pellatix.lfvp.designsystem.Brush
        // Selection does not change this background; the Toggle shows it. The source sits in slot
        // 3 (bits 10–12), so it is shifted nine bits down to slot 0.
        if (GapKt.collectIsFocusedAsState(((dirty shr 9) and 0xe) or 0x30, interactionSource, composer, true).value as Boolean) {
          composer.startReplaceGroup(-1721872103)
          baseColorSetInteractionNormal = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
            .getBaseColorSetInteractionNormal()
          composer.end(false)
        } else {
          composer.startReplaceGroup(-1721869982)
          baseColorSetInteractionNormal = LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer)
            .getButtonNakedOnDarkNormalBackgroundColor()
          composer.end(false)
        }
        composer.startReplaceGroup(-1633490746)
        val callbackDirty = dirty and 0x70
        val itemDirty = dirty and 0xe
        // Same rebuild rule as the radio row: a changed item (4 in slot 0) or a changed callback
        // (32 in slot 1) rebuilds the click handler.
        val clickInvalid = (if (callbackDirty == 32) 1 else 0) or (if (itemDirty == 4) 1 else 0)
        var rememberedClick = composer.rememberedValue()
        val empty: NeverEqualPolicy = `Composer$Companion`.Empty
        if (clickInvalid != 0 || rememberedClick === empty) {
          rememberedClick = `InputKt$$ExternalSyntheticLambda1`(18, onCheckedChange, item)
          composer.updateRememberedValue(rememberedClick)
        }
        val onClick = rememberedClick as Function0<*>
        composer.end(false)
        val clickableModifier = ImageKt.`clickable_O2vRcR0$default`(modifier, interactionSource, null, false, null, onClick, 28)
        composer.startReplaceGroup(5004770)
        val semanticsInvalid = if (itemDirty == 4) 1 else 0
        var rememberedSemantics = composer.rememberedValue()
        if (semanticsInvalid != 0 || rememberedSemantics === empty) {
          rememberedSemantics = `TvSelectionDialogKt$$ExternalSyntheticLambda3`(item, 1)
          composer.updateRememberedValue(rememberedSemantics)
        }
        val semanticsBlock = rememberedSemantics as Function1<*, *>
        composer.end(false)
        // Uses semantics rather than clearAndSetSemantics, so the text and the toggle keep their
        // own semantics alongside the block's.
        val backgroundModifier = ImageKt.`background$default`(
          SemanticsModifierKt.semantics(clickableModifier, false, semanticsBlock),
          baseColorSetInteractionNormal.toComposeBrush(),
          RoundedCornerShapeKt.RoundedCornerShape_0680j_4(
            LfvpStyleDictionaryKt.getLfvpStyleDictionary(composer).getButtonSmallBorderRadius().toFloat(),
          ),
          0.0f, 4,
        )
        val measurePolicy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
        val currentCompositeKeyHash = Updater.getCurrentCompositeKeyHash(composer)
        val localMap: PersistentCompositionLocalMap = composer.currentCompositionLocalScope()
        val materializedModifier: Modifier = Preconditions.materializeModifier(composer, backgroundModifier)
        val constructor: `LayoutNode$Companion$Constructor$1` = `ComposeUiNode$Companion`.Constructor
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(constructor)
        } else {
          composer.useNode()
        }
        Updater.set_impl(composer, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
        Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
        val setCompositeKeyHash: `ComposeUiNode$Companion$SetModifier$1` = `ComposeUiNode$Companion`.SetCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
          `Anchor$$ExternalSyntheticOutline0`.m(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
        }
        Updater.set_impl(composer, materializedModifier, `ComposeUiNode$Companion`.SetModifier)
        val alignment: BiasAlignment = `Alignment$Companion`.CenterStart
        val instance = BoxScopeInstance.INSTANCE
        val companion: `Modifier$Companion` = `Modifier$Companion`.`$$INSTANCE`
        // The text has start padding 10 and end padding 42, leaving room for the toggle at
        // CenterEnd with end padding 8. The source moves from slot 3 to slot 1 by shifting six
        // bits, so 2048 becomes 32.
        SelectableItemText(
          item, interactionSource,
          OffsetKt.`padding_qDBjuR0$default`(instance.align(companion, alignment), 10.0f, 0.0f, 42.0f, 0.0f, 10),
          composer, ((dirty shr 6) and 0x70) or itemDirty,
        )
        val isSelected = item.isSelected
        val toggleModifier = OffsetKt.`padding_qDBjuR0$default`(
          instance.align(companion, `Alignment$Companion`.CenterEnd),
          0.0f, 0.0f, 8.0f, 0.0f, 11,
        )
        composer.startReplaceGroup(-1633490746)
        // The toggle handler uses the same keys as the click handler and is rebuilt under the same
        // conditions.
        val toggleInvalid = (if (itemDirty == 4) 1 else 0) or (if (callbackDirty == 32) 1 else 0)
        var rememberedToggle = composer.rememberedValue()
        if (toggleInvalid != 0 || rememberedToggle === empty) {
          rememberedToggle = `ByteChannelsKt$$ExternalSyntheticLambda0`(5, onCheckedChange, item)
          composer.updateRememberedValue(rememberedToggle)
        }
        val onToggle = rememberedToggle as Function1<*, *>
        composer.end(false)
        // (dirty shr 3) and 0x380 moves the source from slot 3 to slot 2, Toggle's third
        // parameter. The slots for isSelected and toggleModifier stay 0, so Toggle compares them.
        ContentTypesKt.Toggle(isSelected, toggleModifier, interactionSource, onToggle, composer, (dirty shr 3) and 0x380)
        composer.end(true)
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd()
        }
      }
      val scope: RecomposeScopeImpl? = composer.endRestartGroup()
      if (scope != null) {
        scope.block = `ModalsKt$$ExternalSyntheticLambda3`(changed, 12, modifier, item, onCheckedChange, interactionSource)
      }
    }

    // Opens a dialog whose content lambda captures groups, onItemSelected and
    // onItemCheckedChanged. onDismissRequest goes straight to the dialog.
    @JvmStatic
    public fun TvSelectionDialog(
      groups: List<*>,
      onDismissRequest: Function0<*>,
      onItemSelected: Function1<*, *>,
      onItemCheckedChanged: Function2<*, *, *>,
      modifier: Modifier?,
      composer: ComposerImpl,
      changed: Int,
    ) {
      var currentModifier: Modifier? = modifier
      composer.startRestartGroup(-566849518)
      val dirty = (if (composer.changed(groups)) 4 else 2) or changed or
        (if (composer.changedInstance(onDismissRequest)) 32 else 16) or
        (if (composer.changedInstance(onItemSelected)) 256 else 128)
      // onItemCheckedChanged is compared only when the caller left slot 3 empty. 0x6000 fixes
      // modifier's slot 4.
      val dirty2 = (if ((changed and 0xc00) == 0) dirty or (if (composer.changedInstance(onItemCheckedChanged)) 2048 else 1024) else dirty) or 0x6000
      if ((dirty2 and 0x2493) == 9362 && composer.skipping) {
        composer.skipToGroupEnd()
      } else {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventStart("be.pellatix.lfvp.libs.videoplayerview.presentation.composable.TvSelectionDialog (TvSelectionDialog.kt:78)")
        }
        // onDismissRequest moves from slot 1 to slot 0 (shr 3, and 0xe), and 0x1b0 fixes slots 1
        // and 2, the properties and the content.
        TextUtilsCompat.Dialog(
          onDismissRequest, DialogProperties(false, 7, 0),
          ComposableLambdaKt.rememberComposableLambda(
            1641774441,
            `TooltipKt$TooltipBox$3`(groups, onItemSelected, onItemCheckedChanged),
            composer,
          ),
          composer, ((dirty2 shr 3) and 0xe) or 0x1b0,
        )
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd()
        }
        // After a full run, the restart block receives the empty Modifier.Companion. A skipped run
        // passes the caller's modifier on.
        currentModifier = `Modifier$Companion`.`$$INSTANCE`
      }
      val resultModifier = currentModifier
      val scope: RecomposeScopeImpl? = composer.endRestartGroup()
      if (scope != null) {
        scope.block = `AddProfileKt$$ExternalSyntheticLambda0`(
          groups, onDismissRequest, onItemSelected,
          onItemCheckedChanged, resultModifier, changed,
        )
      }
    }

    /**
     * Looks for the view the focused view names as its next focus target, walking up from
     * [focused] towards [root]. Direction 1 searches backward, direction 2 forward.
     */
    @JvmStatic
    public fun `_access$findUserSetNextFocus`(focused: View?, root: View?, direction: Int): View? {
      // Any direction other than 1 or 2 returns null. For those two, focused must be non-null,
      // because !! throws otherwise.
      if (direction != 1) {
        if (direction == 2) {
          val nextFocusForwardId = focused!!.nextFocusForwardId
          // -1 is View.NO_ID, meaning no forward target was set, which gives null.
          if (nextFocusForwardId != -1) {
            // Each pass searches the subtree of current, leaving out the child just climbed from
            // because the previous pass searched it, and then moves up one parent. The walk ends
            // at root, or at the first parent that is not a View, and then returns null.
            val predicate = `FocusOwnerImpl$takeFocus$1`(nextFocusForwardId, 2)
            var current: View = focused
            var skip: View? = null
            while (true) {
              val found = findViewByPredicateTraversal(current, predicate, skip)
              if (found != null || current === root) {
                return found
              }
              val parent: ViewParent? = current.parent
              if (parent == null || parent !is View) {
                break
              }
              skip = current
              current = parent
            }
            return null
          }
        }
      } else if (focused!!.id != -1) {
        // The backward search runs only when focused has an id. Its predicate is built from root
        // and focused, and it climbs the same way as the forward walk.
        val predicate = `Navigator$navigate$1`(23, root, focused)
        var current: View = focused
        var skip: View? = null
        while (true) {
          val found = findViewByPredicateTraversal(current, predicate, skip)
          if (found != null || current === root) {
            return found
          }
          val parent: ViewParent? = current.parent
          if (parent == null || parent !is View) {
            break
          }
          skip = current
          current = parent
        }
        return null
      }
      return null
    }

    // Packs the low four bits of the value into bits 27 to 30.
    @JvmStatic
    public fun `_access$pack_impl`(value: Int): Int {
      // Bits above the low four are dropped: 27 (0b11011) keeps 11, giving 11 shl 27 = 0x58000000.
      // The largest result, from 15, is 0x78000000, so bit 31 stays clear and the result is never
      // negative.
      return (value and 0xf) shl 27
    }

    // Appends count "?" placeholders separated by commas.
    @JvmStatic
    public fun appendPlaceholders(count: Int, builder: StringBuilder?) {
      // Count 3 appends ?,?,? with no trailing comma. A count of 0 or less appends nothing, and
      // then a null builder is never dereferenced.
      for (index in 0 until count) {
        builder!!.append("?")
        if (index < count - 1) {
          builder.append(",")
        }
      }
    }

    // Does nothing for a null source and swallows IOException from close; any other exception
    // still propagates.
    @JvmStatic
    public fun closeQuietly(source: DataSource?) {
      if (source != null) {
        try {
          source.close()
        } catch (ignored: IOException) {
        }
      }
    }

    @JvmStatic
    @JvmName(name = "colorToColorViewStateMaker")
    public fun colorToColorViewStateMaker(): `AddKidProfileViewStateMakerKt$$ExternalSyntheticLambda0` {
      return `AddKidProfileViewStateMakerKt$$ExternalSyntheticLambda0`(2)
    }

    @JvmStatic
    public fun constructor_impl(): AtomicInt {
      // Each call returns a new counter that starts at 0.
      return AtomicInt(0)
    }

    @JvmStatic
    public fun coroutineBoundary(): StackTraceElement {
      // stackTrace[0] is this method's own frame, so the returned element carries this file's name
      // and line. The class and method names are fixed strings.
      val element: StackTraceElement = Exception().stackTrace[0]
      return StackTraceElement("_COROUTINE._BOUNDARY", "_", element.fileName, element.lineNumber)
    }

    // Maps each of the five listed icons to a drawable. Any other value throws
    // NoWhenBranchMatchedException.
    @JvmStatic
    public fun `DetailResourceProvider$ButtonIcons`.drawableResId(icon: `Detail$Button$Icon`): Int {
      return when (icon) {
        `Detail$Button$Icon`.PLAY -> R.drawable.ic_streamz_play
        `Detail$Button$Icon`.TVOD -> R.drawable.ic_streamz_ticket
        `Detail$Button$Icon`.BLOCKED -> R.drawable.ic_streamz_no_globe
        `Detail$Button$Icon`.RESTART -> R.drawable.ic_streamz_replay
        `Detail$Button$Icon`.UPSELL -> R.drawable.ic_streamz_shopping_bag
        else -> throw NoWhenBranchMatchedException()
      }
    }

    /**
     * Escapes the bytes for use inside a quoted string: quotes, backslashes and control
     * characters become backslash escapes, other non-printable bytes become three-digit octal escapes.
     */

    @JvmStatic
    public fun escapeBytes(input: `ByteString$LiteralByteString`): String {
      // The capacity starts at the input size, which is the output length when no byte needs
      // escaping.
      val builder: java.lang.StringBuilder = java.lang.StringBuilder(input.size())
      for (i in 0 until input.size()) {
        // byteAt is signed, so bytes 0x80 to 0xFF arrive negative and always take the octal
        // branch. For 0xFF the int is -1, and the three groups give 3, 7 and 7, which produces
        // \377.
        val byteAt: Int = input.byteAt(i).toInt()
        // 34, 39 and 92 are the ASCII codes for double quote, single quote and backslash, and each
        // is written with a leading backslash.
        if (byteAt != 34) {
          if (byteAt != 39) {
            if (byteAt != 92) {
              // Codes 7 to 13 get letter escapes. Codes 0–6, 14–31 and 127 fall to octal, so 0
              // gives \000 and 127 gives \177.
              when (byteAt) {
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                else -> if (byteAt >= 32 && byteAt <= 126) {
                  builder.append(byteAt.toChar())
                } else {
                  builder.append('\\')
                  // Adding 48, the code for '0', to each three-bit group turns the three groups
                  // into octal digits.
                  builder.append(((byteAt ushr 6 and 3) + 48).toChar())
                  builder.append(((byteAt ushr 3 and 7) + 48).toChar())
                  builder.append(((byteAt and 7) + 48).toChar())
                }
              }
            } else {
              builder.append("\\\\")
            }
          } else {
            builder.append("\\'")
          }
        } else {
          builder.append("\\\"")
        }
      }
      return builder.toString()
    }

    // Depth-first preorder search. self is tested first, then each child of a ViewGroup in index
    // order, and the first match is returned. A child identical to skip is left out along with its
    // whole subtree. The predicate's result is cast to Boolean, so it must return one.
    @JvmStatic
    public fun findViewByPredicateTraversal(
      self: View?,
      predicate: Function1<View?, Any?>,
      skip: View?,
    ): View? {
      if (predicate.invoke(self) as Boolean) {
        return self
      }
      if (self is ViewGroup) {
        val viewGroup: ViewGroup = self
        val childCount = viewGroup.childCount
        for (index in 0 until childCount) {
          val child: View? = viewGroup.getChildAt(index)
          if (child !== skip) {
            val result = findViewByPredicateTraversal(child, predicate, skip)
            if (result != null) {
              return result
            }
          }
        }
      }
      return null
    }

    // Accepts only ParcelImpl. A null or any other Parcelable throws IllegalArgumentException,
    // which getVersionedParcelable catches.
    @JvmStatic
    @JvmName(name = "fromParcelable")
    public fun fromParcelable(p: Parcelable?): VersionedParcelable? {
      if (p !is ParcelImpl) {
        throw IllegalArgumentException("Invalid parcel")
      } else {
        return p.getVersionedParcel<VersionedParcelable>()
      }
    }

    // Reads activeNetwork directly, which is null when there is no default network.
    @JvmStatic
    @JvmName(name = "getActiveNetworkCompat")
    public fun ConnectivityManager.getActiveNetworkCompat(): Network? {
      return activeNetwork
    }

    /**
     * Computes the boundary rectangle for the characters in a given range of text.
     *
     * When the text has metric affecting spans in the range, each span run is measured with the
     * spans applied and the right coordinate is the summed width of the runs. Otherwise it is the
     * result of [Paint.getTextBounds].
     *
     * @param paint the paint
     * @param sequence the text
     * @param start start of the text
     * @param end end of the text
     * @return a bounding rectangle for the text
     */

    @JvmStatic
    public fun getCharSequenceBounds(
      paint: TextPaint,
      sequence: CharSequence,
      start: Int,
      end: Int,
    ): Rect {
      if (sequence is Spanned) {
        val spannedText: Spanned = sequence
        // Starting nextSpanTransition at start - 1 lets a span that begins exactly at start count.
        // A result equal to end means no MetricAffectingSpan boundary lies in the range, and the
        // plain measurement below is used.
        if (spannedText.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java) != end) {
          val totalBounds: Rect = Rect()
          val currBounds: Rect = Rect()
          // A fresh TextPaint is reset from paint before each run, so span changes from one run do
          // not carry over and the caller's paint is left as it was.
          val paintCopy: TextPaint = TextPaint()
          var prevEnd: Int = start
          while (prevEnd < end) {
            // Each run ends at the next span start or end, so every span covers whole runs. Text
            // 0–10 with a span on 3–6 gives the runs 0–3, 3–6 and 6–10.
            val currEnd: Int = spannedText.nextSpanTransition(prevEnd, end, MetricAffectingSpan::class.java)
            val spans = spannedText.getSpans(prevEnd, currEnd, MetricAffectingSpan::class.java)
            paintCopy.set(paint)
            for (span in spans) {
              // Zero-length spans are not applied.
              if (spannedText.getSpanStart(span) != spannedText.getSpanEnd(span)) {
                span.updateMeasureState(paintCopy)
              }
            }
            // From API 29 getTextBounds accepts a CharSequence; earlier levels need the String
            // copy.
            if (Build.VERSION.SDK_INT >= 29) {
              paintCopy.getTextBounds(sequence, prevEnd, currEnd, currBounds)
            } else {
              paintCopy.getTextBounds(sequence.toString(), prevEnd, currEnd, currBounds)
            }
            // left stays 0 and right adds up the run widths, so widths 30 and 42 give 72. top and
            // bottom start at 0, so the result always spans the baseline.
            totalBounds.right = currBounds.width() + totalBounds.right
            totalBounds.top = Math.min(totalBounds.top, currBounds.top)
            totalBounds.bottom = Math.max(totalBounds.bottom, currBounds.bottom)
            prevEnd = currEnd
          }
          return totalBounds
        }
      }
      val bounds = Rect()
      if (Build.VERSION.SDK_INT >= 29) {
        paint.getTextBounds(sequence, start, end, bounds)
        return bounds
      }
      paint.getTextBounds(sequence.toString(), start, end, bounds)
      return bounds
    }

    @JvmStatic
    @JvmName(name = "getInstance")
    public fun getInstance(locale: Locale?): DecimalFormatSymbols {
      return DecimalFormatSymbols.getInstance(locale)
    }

    /**
     * Packs the drag event's x and y into a Long: x in the upper 32 bits and y in the
     * lower 32 bits.
     */

    @JvmStatic
    @JvmName(name = "getPositionInRoot")
    public fun GestureDetectorCompat.getPositionInRoot(): Long {
      val dragEvent = this.mDetector as DragEvent
      val x = dragEvent.x
      val y = dragEvent.y
      return (java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or
        (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
    }

    // A null list gives an empty list and null entries are skipped. Ids keep list order,
    // duplicates included.
    @JvmStatic
    @JvmName(name = "getRouteIds")
    public fun getRouteIds(routes: List<MediaRoute2Info?>?): ArrayList<String> {
      if (routes == null) {
        return ArrayList()
      }
      val ids = ArrayList<String>()
      for (route in routes) {
        if (route == null) {
          continue
        }
        ids.add(route.id)
      }
      return ids
    }

    // Returns the VersionedParcelable stored under key "a" of the bundle at the SESSION_TOKEN2
    // key. It returns null when that bundle is missing or reading it fails.
    @JvmStatic
    @JvmName(name = "getVersionedParcelable")
    public fun getVersionedParcelable(extras: Bundle?): VersionedParcelable? {
      // The catch turns any RuntimeException into null. This includes the NullPointerException
      // from extras!! on null extras and the IllegalArgumentException from fromParcelable.
      try {
        val token = extras!!.getParcelable<Bundle>("android.support.v4.media.session.SESSION_TOKEN2")
        if (token != null) {
          // The class loader is set on the inner bundle before it is read, so the ParcelImpl
          // inside is unparcelled with the loader that loaded StringUtil.
          token.classLoader = StringUtil::class.java.classLoader
          return fromParcelable(token.getParcelable<Parcelable>("a"))
        }
      } catch (e: RuntimeException) {
      }
      return null
    }

    // Reads the Cache-Control and Pragma headers into a CacheControl.
    @JvmStatic
    @JvmName(name = "parse")
    public fun NetworkHeaders.parse(): CacheControl {
      // Flags start false and numbers start at -1, the values the result keeps when a directive is
      // absent.
      var cacheControlValue: String? = null
      var noCache: Boolean = false
      var noStore: Boolean = false
      var maxAgeSeconds: Int = -1
      var mustRevalidate: Boolean = false
      var maxStaleSeconds: Int = -1
      var minFreshSeconds: Int = -1
      // Each header maps to a list of values, and only the first value is parsed. An empty list
      // gives null and the header is skipped.
      for (element in (data as Map<*, *>).entries) {
        val key = element.key as String
        val value = (element.value as List<*>).firstOrNull() as String?
        if (value == null) {
          continue
        }
        if (key.equals("Cache-Control", ignoreCase = true)) {
          if (cacheControlValue == null) {
            cacheControlValue = value
          }
        } else if (!key.equals("Pragma", ignoreCase = true)) {
          continue
        }
        // Each pass reads one directive and its optional argument and leaves pos after what it
        // used. For "max-age=60, no-cache", pass one reads max-age with 60 and stops on the comma
        // at 10. Pass two meets the comma at once, yields an empty directive that matches nothing
        // and steps past it. Pass three reads no-cache to the end.
        var pos = 0
        while (pos < value.length) {
          val browserDateTimeFormat: YearMonthFormat = UtilsKt.BROWSER_DATE_TIME_FORMAT
          val length = value.length
          var tokenEnd = pos
          while (true) {
            if (tokenEnd >= length) {
              tokenEnd = value.length
              break
            }
            if ("=,;".contains(value[tokenEnd])) {
              break
            }
            tokenEnd++
          }
          val directive = value.substring(pos, tokenEnd).trim()
          // An argument follows only when the name stopped on '='. Spaces and tabs after the '='
          // are skipped.
          val argument: String?
          if (tokenEnd != value.length && value[tokenEnd] != ',' && value[tokenEnd] != ';') {
            tokenEnd++
            val valueLength = value.length
            while (true) {
              if (tokenEnd >= valueLength) {
                tokenEnd = value.length
                break
              }
              val ch = value[tokenEnd]
              if (ch != ' ' && ch != '\t') {
                break
              }
              tokenEnd++
            }
            // A quoted argument runs to the next double quote, or to the end of the value when
            // none follows, and parsing resumes just after it.
            if (tokenEnd < value.length && value[tokenEnd] == '"') {
              tokenEnd++
              val closingQuote = value.indexOf('"', tokenEnd).let { if (it == -1) value.length else it }
              argument = value.substring(tokenEnd, closingQuote)
              pos = closingQuote + 1
            } else {
              // An unquoted argument runs to the next ',' or ';' and is trimmed. pos stays on that
              // delimiter, so the next pass uses it up as an empty directive.
              val argumentLength = value.length
              pos = tokenEnd
              while (true) {
                if (pos >= argumentLength) {
                  pos = value.length
                  break
                }
                if (",;".contains(value[pos])) {
                  break
                }
                pos++
              }
              argument = value.substring(tokenEnd, pos).trim()
            }
          } else {
            // With no '=', the scan steps past the delimiter, or past the end when tokenEnd
            // already equals the length, which ends the loop.
            tokenEnd++
            pos = tokenEnd
            argument = null
          }
          if ("no-cache".equals(directive, ignoreCase = true)) {
            noCache = true
          } else {
            if ("no-store".equals(directive, ignoreCase = true)) {
              noStore = true
              continue
            }
            if ("max-age".equals(directive, ignoreCase = true)) {
              // max-age, max-stale and min-fresh arguments go through UtilsKt.toNonNegativeInt.
              // max-stale passes Int.MAX_VALUE where the others pass -1. A repeated directive
              // overwrites the earlier value, across both headers.
              maxAgeSeconds = UtilsKt.toNonNegativeInt(-1, argument)
              continue
            }
            if ("s-maxage".equals(directive, ignoreCase = true)) {
              UtilsKt.toNonNegativeInt(-1, argument)
              continue
            }
            if ("private".equals(directive, ignoreCase = true) || "public".equals(directive, ignoreCase = true)) {
              continue
            }
            if ("must-revalidate".equals(directive, ignoreCase = true)) {
              mustRevalidate = true
              continue
            }
            if ("max-stale".equals(directive, ignoreCase = true)) {
              maxStaleSeconds = UtilsKt.toNonNegativeInt(Int.MAX_VALUE, argument)
              continue
            }
            if ("min-fresh".equals(directive, ignoreCase = true)) {
              minFreshSeconds = UtilsKt.toNonNegativeInt(-1, argument)
              continue
            }
            if ("only-if-cached".equals(directive, ignoreCase = true) || "no-transform".equals(directive, ignoreCase = true)) {
              continue
            }
            "immutable".equals(directive, ignoreCase = true)
          }
        }
      }
      // Directives that are recognised but not stored, such as s-maxage, private or no-transform,
      // leave the result unchanged.
      return CacheControl(noCache, noStore, maxAgeSeconds, mustRevalidate, maxStaleSeconds, minFreshSeconds)
    }

    /**
     * Refreshes the consent with a no-op presenter listener.
     */

    @JvmStatic
    public fun `refreshConsent$default`(
      gate: PrivacyGateSdk,
      activity: FragmentActivity?,
      continuation: `DefaultDeveloperPrivacyInformationProvider$providePrivacyInformation$1`?,
    ): Any? {
      // The gate's result is returned as is, and continuation is passed straight through.
      return gate.refreshConsent(activity, NoOpPrivacyPresenterListener.INSTANCE, continuation)
    }

    // Each edge is rounded on its own with Math.round, half up, so 1.5 becomes 2 and -1.5 becomes
    // -1.
    @JvmStatic
    public fun roundToIntRect(rect: androidx.compose.ui.geometry.Rect): IntRect {
      return IntRect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom))
    }

    // Spans only the first occurrence of text. Missing text gives start -1 and empty text gives
    // start equal to end; either way nothing is set. "Hello world" with "world" spans 6 to 11.
    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
    @JvmStatic
    public fun setCustomSpan(
      ssb: SpannableString,
      style: StyleSpan?,
      text: String,
    ) {
      val start: Int = ssb.toString().indexOf(text)
      val end: Int = text.length + start
      if (start >= 0 && end <= ssb.toString().length && start < end) {
        ssb.setSpan(style, start, end, 33)
      }
    }

    // Hands the platform LocaleList held in the compat object's mImpl to the configuration.
    @JvmStatic
    @JvmName(name = "setLocales")
    public fun setLocales(
      configuration: Configuration,
      locales: LocaleListCompat,
    ) {
      configuration.setLocales(locales.mImpl.mLocaleList)
    }

    // Listens on the activity's fragment manager, not the fragment's child manager, and is tied to
    // the fragment's view lifecycle. It must run while the fragment has a view, because
    // viewLifecycleOwner throws otherwise and requireActivity throws when the fragment is
    // detached. A new registration under the same key replaces the earlier listener.
    @JvmStatic
    public fun subscribeOnDropDownItemChanges(
      fragment: StorefrontContainerFragment,
      onItemClicked: `URLParserKt$$ExternalSyntheticLambda0`?,
    ) {
      fragment.requireActivity().supportFragmentManager.setFragmentResultListener(
        "be.pellatix.lfvp.storefront.legacy.presentation.viewmodel.StorefrontContainerViewModel_CATEGORY_SELECTION_REQUEST_KEY",
        fragment.viewLifecycleOwner,
        `ExploreDataSourceKt$$ExternalSyntheticLambda2`(22, onItemClicked),
      )
    }

    /**
     * Creates a framework [RouteDiscoveryPreference] from a [MediaRouteDiscoveryRequest].
     *
     * If the control categories contain null, an empty preference is returned. Otherwise the
     * remote playback, live audio and live video categories are mapped to the matching route
     * features and the other categories are passed on unchanged.
     */

    @JvmStatic
    public fun toDiscoveryPreference(request: MediaRouteDiscoveryRequest): RouteDiscoveryPreference {
      // The ensure calls come before mSelector and mControlCategories are read, so both fields
      // hold values when read.
      request.ensureSelector()
      val selector: MediaRouteSelector = request.mSelector
      selector.ensureControlCategories()
      if (selector.mControlCategories.contains(null)) {
        `MediaRouter2Utils$$ExternalSyntheticApiModelOutline0`.m_3()
        return `MediaRouter2Utils$$ExternalSyntheticApiModelOutline0`.m(ArrayList<String>()).build()
      }
      // isActiveScan is read only on this path; the empty preference above is built without it.
      val activeScan: Boolean = request.isActiveScan
      val categories = ArrayList<String>()
      request.ensureSelector()
      // Categories keep their order. Any category other than the three listed passes through as
      // its own string.
      for (category in request.mSelector.getControlCategories()) {
        val feature: String = when (category) {
          "android.media.intent.category.REMOTE_PLAYBACK" -> "android.media.route.feature.REMOTE_PLAYBACK"
          "android.media.intent.category.LIVE_AUDIO" -> "android.media.route.feature.LIVE_AUDIO"
          "android.media.intent.category.LIVE_VIDEO" -> "android.media.route.feature.LIVE_VIDEO"
          else -> category
        }
        categories.add(feature)
      }
      return `MediaRouter2Utils$$ExternalSyntheticApiModelOutline0`.m(categories, activeScan).build()
    }

    /**
     * Converts a [MediaRoute2Info] to [MediaRouteDescriptor].
     *  Returns null if the given `routerInfo` is null or its extras lack the media router keys.
     */

    @JvmStatic
    public fun toMediaRouteDescriptor(routerInfo: MediaRoute2Info?): MediaRouteDescriptor? {
      if (routerInfo != null) {
        // id and name.toString() seed the builder; every other field is written straight into its
        // mBundle.
        val resultRouterInfoBuilder = `MediaRouteDescriptor$Builder`(
          routerInfo.id,
          routerInfo.name.toString(),
        )
        val connectionState = routerInfo.connectionState
        val bundle: Bundle = resultRouterInfoBuilder.mBundle
        bundle.putInt("connectionState", connectionState)
        bundle.putInt("volumeHandling", routerInfo.volumeHandling)
        bundle.putInt("volumeMax", routerInfo.volumeMax)
        bundle.putInt("volume", routerInfo.volume)
        val routeExtras: Bundle? = routerInfo.extras
        if (routeExtras == null) {
          bundle.putBundle("extras", null)
        } else {
          // Bundle(routeExtras) copies the mappings, so later puts into the descriptor's bundle do
          // not reach the route's extras.
          bundle.putBundle("extras", Bundle(routeExtras))
        }
        // Converted routes are always enabled, and canDisconnect is always false.
        bundle.putBoolean("enabled", true)
        bundle.putBoolean("canDisconnect", false)
        val deviceType: Int
        // Deduplication ids and the route type are read only from API 34. Below that, deviceType
        // stays 0.
        if (Build.VERSION.SDK_INT >= 34) {
          val deduplicationIds: Set<String> = `MediaRouter2Utils$Api34Impl`.getDeduplicationIds(routerInfo)
          bundle.putStringArrayList("deduplicationIds", ArrayList<String>(deduplicationIds))
          // Maps the framework route type to the media router device type.
          deviceType = when (`MediaRouter2Utils$Api34Impl`.getType(routerInfo)) {
            2 -> 12
            3 -> 13
            4 -> 14
            22 -> 20
            23 -> 21
            26 -> 22
            29 -> 24
            2000 -> 1000
            8 -> 3
            9 -> 16
            10 -> 23
            11 -> 17
            12 -> 18
            13 -> 19
            1001 -> 1
            1002 -> 2
            1003 -> 4
            1004 -> 5
            1005 -> 6
            1006 -> 7
            1007 -> 8
            1008 -> 9
            1009 -> 10
            1010 -> 11
            else -> 0
          }
        } else {
          deviceType = 0
        }
        val description: CharSequence? = routerInfo.description
        if (description != null) {
          bundle.putString("status", description.toString())
        }
        val iconUri: Uri? = routerInfo.iconUri
        if (iconUri != null) {
          bundle.putString("iconUri", iconUri.toString())
        }
        val extras: Bundle? = routerInfo.extras
        // All three keys, KEY_EXTRAS, KEY_DEVICE_TYPE and KEY_CONTROL_FILTERS, must be present.
        // Otherwise the filled builder is dropped and null is returned.
        if (extras != null && extras.containsKey("androidx.mediarouter.media.KEY_EXTRAS") &&
          extras.containsKey("androidx.mediarouter.media.KEY_DEVICE_TYPE") &&
          extras.containsKey("androidx.mediarouter.media.KEY_CONTROL_FILTERS")
        ) {
          // The provider extras replace the copy stored earlier under "extras".
          val mediaRouteProviderExtras: Bundle? = extras.getBundle("androidx.mediarouter.media.KEY_EXTRAS")
          if (mediaRouteProviderExtras == null) {
            bundle.putBundle("extras", null)
          } else {
            bundle.putBundle("extras", Bundle(mediaRouteProviderExtras))
          }
          // A type from the API 34 mapping wins. Only when deviceType is 0, on older levels or for
          // unlisted types, is KEY_DEVICE_TYPE read, with 0 as its default. Route type 1001 gives
          // 1 whatever the extra holds.
          bundle.putInt(
            "deviceType",
            if (deviceType == 0) extras.getInt("androidx.mediarouter.media.KEY_DEVICE_TYPE", 0) else deviceType,
          )
          // playbackType is 1 when the key is absent.
          bundle.putInt("playbackType", extras.getInt("androidx.mediarouter.media.KEY_PLAYBACK_TYPE", 1))
          val filters = extras.getParcelableArrayList<IntentFilter>("androidx.mediarouter.media.KEY_CONTROL_FILTERS")
          if (filters != null) {
            resultRouterInfoBuilder.addControlFilters(filters)
          }
          return resultRouterInfoBuilder.build()
        }
      }
      return null
    }

    @JvmStatic
    @JvmName(name = "toRect")
    public fun IntRect.toRect(): androidx.compose.ui.geometry.Rect {
      return androidx.compose.ui.geometry.Rect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }

    // Returns the truncated mean size of the visible items plus the main axis spacing. Sizes 100,
    // 120 and 130 with spacing 8 give 350 / 3 = 116, then 124. At least one item must be visible,
    // since integer division by a size of 0 throws ArithmeticException.
    @JvmStatic
    public fun visibleItemsAverageSize(layoutInfo: LazyListMeasureResult): Int {
      val items = layoutInfo.visibleItemsInfo as List<*>
      val itemsSize: Int = items.size
      var totalSize: Int = 0
      for (i in 0 until itemsSize) {
        totalSize = totalSize + (items[i] as LazyListMeasuredItem).size
      }
      return totalSize / items.size + layoutInfo.mainAxisItemSpacing
    }

    // Builds the preferences once and caches them in zza. The lock on the SharedPreferences class
    // object stops concurrent first calls from building two. Only the first successful call's
    // context is used, and later calls ignore context. If building throws, the exception
    // propagates and zza stays null, so the next call tries again.
    @JvmStatic
    @Throws(Exception::class)
    public fun zza(context: Context?): SharedPreferences? {
      val preferences: SharedPreferences?
      synchronized(SharedPreferences::class.java) {
        if (zza == null) {
          zza = TableInfoKt.zza(zze(0, context)) as SharedPreferences
        }
        preferences = zza
      }
      return preferences
    }
  }
}
