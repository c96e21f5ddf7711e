/*
 * Gathers independent helpers that share no state: a Compose Material theme that publishes colors,
 * shapes, typography, ripple indication and contrast-tuned text selection colors through
 * composition locals; navigation-graph extensions that register fragment and dialog destinations
 * with typed route arguments; a suspending bridge from a Play services Task to a coroutine;
 * package-fragment lookups on a provider; a reader that walks a memory-mapped font's table
 * directory to a flatbuffer-backed MetadataList; and bold and italic typeface synthesis. The font
 * reader reads its header from the buffer's current position but treats table offsets as absolute
 * indexes into the buffer.
 */
package arrow.core

import android.graphics.Typeface
import android.os.Build

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Colors
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalShapes
import androidx.compose.material.LocalTypography
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.contentColorFor
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.ResourceFont
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import androidx.work.impl.utils.calculateContrastRatio

import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionDialogFragment
import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionFragment
import be.pellatix.lfvp.collection.presentation.CollectionFragment
import be.pellatix.lfvp.common.DistinctPartitionResult
import be.pellatix.lfvp.common.navigation.jsonParcelableNavType
import be.pellatix.lfvp.download.presentation.DownloadConnectionMode
import be.pellatix.lfvp.download.presentation.DownloadUpsellArgs
import be.pellatix.lfvp.download.presentation.DownloadsFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragment
import be.pellatix.lfvp.download.presentation.DownloadsProgramFragmentArgs
import be.pellatix.lfvp.functional.popup.FunctionalPopUp
import be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment
import be.pellatix.lfvp.functional.popup.FunctionalPopUpTrackingMeta
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.marketingmessages.overlay.MarketingOverlayPopUp
import be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog
import be.pellatix.lfvp.marketingmessages.overlay.MarketingTrackingMetaData
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment
import be.pellatix.lfvp.profile.presentation.domain.ProfileSwitcherViewState.Profiles.ProfileSwitcherMode
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment
import be.pellatix.lfvp.settings.NotificationSettingsRedirectionFragment
import be.pellatix.lfvp.settings.SettingsFragment
import be.pellatix.lfvp.storefront.StorefrontContainerFragment
import be.pellatix.lfvp.storefront.StorefrontFragment
import be.pellatix.lfvp.storefront.SwimlaneDetailArgs
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerArguments
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment
import be.pellatix.streamz.features.storefront.StorefrontContext

import com.google.android.gms.tasks.Task

import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized
import kotlin.reflect.jvm.internal.impl.name.FqName

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.DirectExecutor

import timber.log.Timber

/**
 * Wraps content in a Material theme. The passed colors are copied once into a remembered Colors
 * instance and then overwritten field by field on every recomposition. LocalColors therefore
 * always receives the same object while its values follow the caller. Colors fields are observable
 * state in Compose Material, so readers of a changed field recompose. Typography and shapes
 * default to whatever is already provided higher in the tree.
 */
@Composable
fun MaterialTheme(
  colors: Colors,
  typography: Typography = LocalTypography.current,
  shapes: Shapes = LocalShapes.current,
  content: @Composable () -> Unit
) {
  // Without keys this block runs only on the first composition, so a later, different colors
  // argument never replaces the instance; the assignments below carry the new values over.
  val rememberedColors = remember {
    Colors(
      colors.primary,
      colors.primaryVariant,
      colors.secondary,
      colors.secondaryVariant,
      colors.background,
      colors.surface,
      colors.error,
      colors.onPrimary,
      colors.onSecondary,
      colors.onBackground,
      colors.onSurface,
      colors.onError,
      colors.isLight
    )
  }
  // Keep the remembered instance in sync with the latest colors.
  rememberedColors.primary = colors.primary
  rememberedColors.primaryVariant = colors.primaryVariant
  rememberedColors.secondary = colors.secondary
  rememberedColors.secondaryVariant = colors.secondaryVariant
  rememberedColors.background = colors.background
  rememberedColors.surface = colors.surface
  rememberedColors.error = colors.error
  rememberedColors.onPrimary = colors.onPrimary
  rememberedColors.onSecondary = colors.onSecondary
  rememberedColors.onBackground = colors.onBackground
  rememberedColors.onSurface = colors.onSurface
  rememberedColors.onError = colors.onError
  rememberedColors.isLight = colors.isLight

  // The ripple goes into LocalIndication, so clickable components inside the theme use it by
  // default.
  val rippleIndication = ripple()

  val primaryColor = rememberedColors.primary
  val backgroundColor = rememberedColors.background
  // The text color used for contrast is the content color paired with the background, or the
  // ambient LocalContentColor when that pairing is unspecified. It is then dimmed to medium alpha,
  // so contrast is judged against dimmed text.
  val textColor = rememberedColors.contentColorFor(backgroundColor)
    .takeOrElse { LocalContentColor.current }
    .copy(alpha = ContentAlpha.medium)
  // Keyed on the three colors, so the alpha search reruns only when one of them changes. The
  // handle keeps the full primary color; only the selection background gets the computed alpha.
  val selectionColors = remember(primaryColor, backgroundColor, textColor) {
    val handleColor = rememberedColors.primary
    val maxAlphaContrast = calculateContrastRatio(primaryColor, 0.4f, textColor, backgroundColor)
    val minAlphaContrast = calculateContrastRatio(primaryColor, 0.2f, textColor, backgroundColor)
    // Pick the highest selection alpha (between 0.2 and 0.4) that keeps a contrast ratio of 4.5.
    val alpha = when {
      // At alpha 0.4 the contrast already meets 4.5, so the strongest alpha is kept without
      // searching.
      maxAlphaContrast >= 4.5f -> 0.4f
      // Even 0.2 falls short, so the weakest alpha is used as a floor rather than failing.
      minAlphaContrast < 4.5f -> 0.2f
      else -> {
        // Otherwise the target lies between 0.2 and 0.4. This is a binary search where highAlpha
        // is the bound known to give too little contrast and lowAlpha the bound that gives enough.
        var highAlpha = 0.4f
        var lowAlpha = 0.2f
        var candidateAlpha = 0.4f
        // Runs at most seven rounds, each halving the 0.2-wide bracket down to about 0.0016. If
        // the tolerance is never met, the last midpoint is returned without being tested.
        for (attempt in 0 until 7) {
          val contrastOffset =
            calculateContrastRatio(primaryColor, candidateAlpha, textColor, backgroundColor) / 4.5f - 1f
          // Accepts a ratio from 4.5 up to 1% above it.
          if (0f <= contrastOffset && contrastOffset <= 0.01f) {
            break
          }
          // Trace: the first round tests 0.4, which is known to fall short, so highAlpha becomes
          // 0.4 and the candidate becomes 0.3. If 0.3 gives 5.0 (offset 0.111), lowAlpha becomes
          // 0.3 and the next candidate is 0.35.
          if (contrastOffset < 0f) {
            highAlpha = candidateAlpha
          } else {
            lowAlpha = candidateAlpha
          }
          candidateAlpha = (highAlpha + lowAlpha) / 2f
        }
        candidateAlpha
      }
    }
    TextSelectionColors(handleColor = handleColor, backgroundColor = primaryColor.copy(alpha = alpha))
  }

  // Content alpha starts at ContentAlpha.high for everything inside the theme.
  CompositionLocalProvider(
    LocalColors provides rememberedColors,
    LocalContentAlpha provides ContentAlpha.high,
    LocalIndication provides rippleIndication,
    LocalShapes provides shapes,
    LocalTextSelectionColors provides selectionColors,
    LocalTypography provides typography
  ) {
    // Merges body1 into the current text style, so text without an explicit style uses it.
    ProvideTextStyle(value = typography.body1, content = content)
  }
}

/**
 * The id is the single path segment, read as a string. It is required because a path placeholder
 * has no default.
 */
fun NavGraphBuilder.addCollectionRoute() {
  fragment<CollectionFragment>("collection/{collectionIdParameter}") {
    argument("collectionIdParameter") {
      type = NavType.StringType
    }
  }
}

/**
 * The one path argument carries a whole DownloadsProgramFragmentArgs value, encoded and decoded by
 * a nav type built from the passed serializer. It must be supplied when navigating.
 */
fun NavGraphBuilder.addDownloadsProgramFragment(json: JsonSerializer) {
  fragment<DownloadsProgramFragment>(
    route = "downloads_program/{downloadProgramFragmentArgs}") {
    argument(
      name = "downloadProgramFragmentArgs") {
      type = jsonParcelableNavType<DownloadsProgramFragmentArgs>(json)
    }
  }
}

/**
 * Both arguments are query parameters, so the route also matches with either one omitted. The
 * connection mode then falls back to the caller-supplied default, and the upsell args fall back to
 * null. Each argument name must match its placeholder in the route text exactly, or the value is
 * not bound.
 */
fun NavGraphBuilder.addDownloadsRoute(
  json: JsonSerializer,
  downloadConnectionMode: DownloadConnectionMode
) = fragment<DownloadsFragment>(route = "downloads?be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_CONNECTION_MODE_ARG_KEY={be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_CONNECTION_MODE_ARG_KEY}&be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_UPSELL_ARG_KEY={be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_UPSELL_ARG_KEY}") {
  argument("be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_CONNECTION_MODE_ARG_KEY") {
    // EnumType parses the enum constant by its name from the route string.
    type = NavType.EnumType(DownloadConnectionMode::class.java)
    defaultValue = downloadConnectionMode
  }
  argument("be.pellatix.lfvp.download.presentation.DownloadsFragment.DOWNLOAD_UPSELL_ARG_KEY") {
    type = jsonParcelableNavType<DownloadUpsellArgs>(json)
    nullable = true
  }
}

/**
 * Both arguments are path segments, so both are required. Each is decoded by its own type, built
 * from the same serializer.
 */
fun NavGraphBuilder.addFunctionalPopUpDialogRoute(serializer: JsonSerializer) =
  dialog<FunctionalPopUpDialogFragment>("functional_pop_up/{be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment.FUNCTIONAL_POPUP_ARG}/{be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment.TRACKING_META_POPUP_ARG}") {
    argument("be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment.FUNCTIONAL_POPUP_ARG") {
      type = jsonParcelableNavType<FunctionalPopUp>(serializer)
    }
    argument("be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment.TRACKING_META_POPUP_ARG") {
      type = jsonParcelableNavType<FunctionalPopUpTrackingMeta>(serializer)
    }
  }

/**
 * The same argument name and string type are registered on a full-screen fragment and on a dialog,
 * so one argument value can open either destination.
 */
fun NavGraphBuilder.addLoginPersuasion() {
  fragment<LoginPersuasionFragment>(route = "login_persuasion/{loginPersuasionArgs}") {
    argument("loginPersuasionArgs") {
      type = NavType.StringType
    }
  }
  dialog<LoginPersuasionDialogFragment>(route = "login_persuasion_dialog/{loginPersuasionArgs}") {
    argument("loginPersuasionArgs") {
      type = NavType.StringType
    }
  }
}

fun NavGraphBuilder.addMarketingPopUpDialogRoute(serializer: JsonSerializer) =
  dialog<MarketingPopUpDialog>("marketing_popup/{be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog.MARKETING_OVERLAY_POP_UP}/{be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog.MARKETING_TRACKING_META_DATA}") {
    argument("be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog.MARKETING_OVERLAY_POP_UP") {
      type = jsonParcelableNavType<MarketingOverlayPopUp>(serializer)
    }
    argument("be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog.MARKETING_TRACKING_META_DATA") {
      type = jsonParcelableNavType<MarketingTrackingMetaData>(serializer)
    }
  }

/**
 * The single required path argument carries the whole player arguments object through the
 * serializer-backed nav type.
 */
fun NavGraphBuilder.addPlayerRoute(json: JsonSerializer) =
  fragment<LfvpVideoPlayerFragment>("player/{lfvpArguments}") {
    argument("lfvpArguments") {
      type = jsonParcelableNavType<LfvpVideoPlayerArguments>(json)
    }
  }

/**
 * MODE is a path segment with Select as its default. DEEPLINK is an optional query parameter, and
 * it is null when absent.
 */
fun NavGraphBuilder.addProfileSwitcherRoute() =
  fragment<ProfileSwitcherFragment>("profile_switcher/{be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment.Arg.MODE}?be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment.Arg.DEEPLINK={be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment.Arg.DEEPLINK}") {
    argument("be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment.Arg.MODE") {
      type = NavType.EnumType(ProfileSwitcherMode::class.java)
      defaultValue = ProfileSwitcherMode.Select
    }
    argument("be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment.Arg.DEEPLINK") {
      type = NavType.StringType
      nullable = true
    }
  }

/**
 * The query argument is nullable, so the bare "search" route matches and passes a null query.
 */
fun NavGraphBuilder.addSearchRoute() =
  fragment<SearchContainerFragment>("search?be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY={be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY}") {
    argument("be.pellatix.lfvp.search.presentation.SearchFragment_ARG_QUERY") {
      type = NavType.StringType
      nullable = true
    }
  }

/**
 * Neither destination takes arguments; the notification redirection is pushed as a dialog
 * destination.
 */
fun NavGraphBuilder.addSettingsRoutes() {
  fragment<SettingsFragment>(route = "settings")
  dialog<NotificationSettingsRedirectionFragment>(
    route = "settings_notification_settings_redirection"
  )
}

/**
 * Suspends until the Task finishes and returns its result. An already-complete task is handled
 * without suspending: its exception is rethrown as-is, a cancelled task without an exception
 * becomes a CancellationException, and otherwise the result is returned. Exception is checked
 * before cancellation on both paths, so a stored exception always wins.
 */
suspend fun <T> Task<T>.await(): T {
  if (isComplete) {
    val exception = exception
    if (exception != null) {
      throw exception
    }
    if (isCanceled) {
      throw CancellationException("Task $this was cancelled normally.")
    }
    return result
  }
  // The listener runs on DirectExecutor, that is, on whichever thread completes the task.
  // Cancelling the continuation makes the suspended caller throw CancellationException.
  return suspendCancellableCoroutine { continuation ->
    addOnCompleteListener(DirectExecutor) { completed ->
      val exception = completed.exception
      if (exception != null) {
        continuation.resumeWithException(exception)
      } else if (completed.isCanceled) {
        continuation.cancel()
      } else {
        continuation.resume(completed.result)
      }
    }
  }
}

/**
 * Appends the fragments for fqName to a caller-owned list instead of returning a new one, so
 * repeated calls accumulate into one list.
 */
fun PackageFragmentProviderOptimized.collectPackageFragmentsOptimizedIfPossible(
  fqName: FqName, packageFragments: ArrayList<PackageFragmentDescriptor>
) {
  if (this is PackageFragmentProviderOptimized) {
    collectPackageFragments(fqName, packageFragments)
    return
  }
  packageFragments.addAll(getPackageFragments(fqName))
}

/**
 * Builds the performance console address by plain string interpolation. Neither id is encoded, and
 * the application id gets a platform prefix.
 */
fun getRootUrl(projectId: String, applicationId: String): String =
  "https://console.firebase.google.com/project/$projectId/performance/app/android:$applicationId"

/**
 * The fallback branch builds the full fragment list through packageFragments and checks whether it
 * is empty.
 */
fun PackageFragmentProviderOptimized.isEmpty(fqName: FqName): Boolean = when (this) {
  is PackageFragmentProviderOptimized -> isEmpty(fqName)
  else                                -> packageFragments(fqName).isEmpty()
}

/**
 * Rethrows fatal throwables; non-fatal ones are ignored.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Throwable.nonFatalOrThrow(): Unit =
  when (this) {
    is VirtualMachineError, is ThreadDeath, is InterruptedException, is LinkageError, is CancellationException -> throw this
    else -> Unit
  }

/**
 * Allocates a fresh list on every call and fills it through the collecting helper, so each caller
 * owns its result.
 */
fun PackageFragmentProviderOptimized.packageFragments(fqName: FqName): ArrayList<PackageFragmentDescriptor> {
  val packageFragments = ArrayList<PackageFragmentDescriptor>()
  collectPackageFragmentsOptimizedIfPossible(fqName, packageFragments)
  return packageFragments
}

/**
 * Returns a MetadataList that views the matching data map in place, without copying bytes. It
 * works on a duplicate, so the caller's buffer keeps its own position and byte order while sharing
 * content. It throws IOException when there are more than 100 tables, or when no matching table or
 * map exists.
 */
@Throws(IOException::class)
fun read(mappedByteBuffer: MappedByteBuffer): MetadataList {
  val buffer = mappedByteBuffer.duplicate()
  buffer.order(ByteOrder.BIG_ENDIAN)
  // Skip the font version.
  buffer.position(buffer.position() + 4)
  // The mask reads the count as an unsigned 16-bit value, so a raw short of -1 becomes 65535 and
  // then fails the limit check.
  val tableCount = buffer.short.toInt() and 0xffff
  if (tableCount > 100) {
    throw IOException("Cannot read metadata.")
  }

  // Skip search range, entry selector and range shift.
  buffer.position(buffer.position() + 6)

  // Search the table directory for the 'meta' table.
  var metaOffset = -1L
  // Each directory entry is 16 bytes: a tag, four skipped bytes, an offset and four more skipped
  // bytes. The loop stops at the first tag equal to the constant.
  for (i in 0 until tableCount) {
    val tag = buffer.int
    buffer.position(buffer.position() + 4)
    // The mask makes the offset unsigned, so values above Int.MAX_VALUE do not turn negative.
    val offset = buffer.int.toLong() and 0xffffffffL
    buffer.position(buffer.position() + 4)

    if (1835365473 == tag) {
      metaOffset = offset
      break
    }
  }

  if (metaOffset != -1L) {
    // The table offset counts from the buffer start, so moving by the difference from the current
    // position lands exactly at index metaOffset.
    val skip = (metaOffset - buffer.position()).toInt()
    buffer.position(buffer.position() + skip)
    // Skips the table's 12-byte header to reach the map count.
    buffer.position(buffer.position() + 12)
    val mapCount = buffer.int.toLong() and 0xffffffffL

    var i = 0
    // Each map record is 12 bytes: a tag, a data offset relative to the table start, and a third
    // int that is read only to advance. The first record with either accepted tag wins.
    while (i < mapCount) {
      val tag = buffer.int
      val dataOffset = buffer.int.toLong() and 0xffffffffL
      buffer.int
      // Look for the 'Emji' or 'emji' data map.
      if (1164798569 != tag && 1701669481 != tag) {
        i++
        continue
      }
      // Example: a table at 1000 with data offset 40 puts the data at 1040.
      buffer.position((dataOffset + metaOffset).toInt())

      val metadataList = MetadataList()
      // The data is a little-endian flatbuffer. Its first int is the distance to the root table,
      // and the vtable lies at the root minus the int stored there. Example: the value 12 at 1040
      // puts the root at 1052; if 1052 holds 8, the vtable starts at 1044 and its first short is
      // the vtable size.
      buffer.order(ByteOrder.LITTLE_ENDIAN)
      val position = buffer.getInt(buffer.position()) + buffer.position()
      metadataList.bb = buffer
      metadataList.bb_pos = position
      metadataList.vtable_start = position - buffer.getInt(position)
      metadataList.vtable_size = metadataList.bb.getShort(metadataList.vtable_start).toInt()
      return metadataList
    }
  }
  // Reached when no directory entry or no map record matched.
  throw IOException("Cannot read metadata.")
}

/**
 * Fakes bold or italic on a platform Typeface when the font lacks them. Anything that is not a
 * Typeface, or needs no synthesis, is returned unchanged.
 */
fun synthesizeTypeface_FxwP2eA(
  synthesis: Int,
  typeface: Any?,
  font: ResourceFont,
  fontWeight: FontWeight,
  fontStyle: Int
): Any? {
  if (typeface !is Typeface) {
    return typeface
  }
  // Bit 0 of synthesis allows weight synthesis, bit 1 allows style synthesis.
  val synthesizeWeight = synthesis and 0x1 != 0 && font.weight != fontWeight &&
    fontWeight >= FontWeight.W600 && font.weight.weight < FontWeight.W600.weight
  // Style synthesis needs bit 1 and a nonzero style. Weight synthesis needs bit 0, a request of at
  // least W600 and a font below 600: a W400 font asked for W700 with synthesis 1 qualifies, while
  // a W500 request does not.
  val synthesizeStyle = synthesis and 0x2 != 0 && fontStyle != 0

  if (!synthesizeStyle && !synthesizeWeight) {
    return typeface
  }

  // Below API 28, Typeface.create only takes style flags, so any synthesized weight collapses to
  // plain bold.
  if (Build.VERSION.SDK_INT < 28) {
    val isItalic = synthesizeStyle && fontStyle == 1
    val style = when {
      isItalic && synthesizeWeight -> Typeface.BOLD_ITALIC
      synthesizeWeight -> Typeface.BOLD
      isItalic -> Typeface.ITALIC
      else -> Typeface.NORMAL
    }
    return Typeface.create(typeface, style)
  }

  // From API 28 the exact weight is applied: the requested weight when synthesizing weight,
  // otherwise the font's own weight so that only italic changes.
  val weight = if (synthesizeWeight) fontWeight.weight else font.weight.weight
  val italic = synthesizeStyle && fontStyle == 1
  return Typeface.create(typeface, weight, italic)
}
