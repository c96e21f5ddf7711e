/*
 * Holds unrelated static helpers in a companion object, behind an abstract slide calculator whose
 * concrete part moves views along the vertical axis. The helpers cover several areas:
 * overflow-checked and rounding long arithmetic, copy-on-write edits of id arrays, turning a
 * parsed subtitle into timed cue batches, cursor and character geometry for the input method,
 * Compose widgets and upsell navigation routes, and small Android lookups for resource names,
 * volume, window size and call-site locations. Almost every helper stands alone. The links are
 * these: the upsell argument key is shared by route registration and navigation, toCuesWithTiming
 * calls outputSubtitleEvent once per event index, and containsInclusive is the hit test used by
 * the cursor-info builder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.ktor.client.call

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Matrix
import android.media.AudioManager
import android.os.Build
import android.util.Property
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorBoundsInfo
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.scrollcapture.ScrollCaptureCandidate
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.isHidden
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntRect
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.leanback.transition.SlideKitkat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleParser
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.fragment.dialog
import androidx.work.Data
import be.garnolin.streamz.R
import be.pellatix.lfvp.analytics.gen.UpsellScreenName
import be.pellatix.lfvp.common.domain.player.PlayableAsset
import be.pellatix.lfvp.common.navigation.encodeUrlSafe
import be.pellatix.lfvp.common.navigation.jsonParcelableNavType
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.LazyRowWithSelectedItem
import be.pellatix.lfvp.designsystem.ProvideContrastingColor
import be.pellatix.lfvp.designsystem.Toolbar
import be.pellatix.lfvp.designsystem.ToolbarLayoutConfig
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.designSystemResProvider
import be.pellatix.lfvp.designsystem.indications.ScaleIndicationNodeFactory
import be.pellatix.lfvp.designsystem.indications.ScaleInteractionStates
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.download.presentation.DefaultDownloadMetaDataViewStateMaker
import be.pellatix.lfvp.json.JsonSerializer
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.libs.videoplayerview.LfvpVideoPlayerView
import be.pellatix.lfvp.live.presentation.composable.ChannelPickerItem
import be.pellatix.lfvp.live.presentation.composable.LocalLiveResourceProvider
import be.pellatix.lfvp.live.presentation.viewstate.LiveStorefrontChannelViewState
import be.pellatix.lfvp.navigation.domain.NavigationTarget
import be.pellatix.lfvp.settings.presentation.SettingsViewState
import be.pellatix.lfvp.settings.presentation.compose.MobileSettingsContent
import be.pellatix.lfvp.settings.presentation.compose.TvSettingsContent
import be.pellatix.lfvp.settings.presentation.compose.settingsResourceProvider
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment
import be.pellatix.lfvp.storefront.presentation.composables.StorefrontVideoPlayerController
import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import be.pellatix.lfvp.upsell.presentation.CurrentSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.NeededSubscriptionsSectionViewState
import be.pellatix.lfvp.upsell.presentation.TvodUpsellFragment
import be.pellatix.lfvp.upsell.presentation.UpsellHeader
import be.pellatix.lfvp.upsell.presentation.UpsellSubscriptionViewState
import be.pellatix.lfvp.upsell.presentation.UpsellViewState
import be.pellatix.streamz.components.navigation.StreamzNavigator
import io.ktor.http.HttpMethod
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.reflect.typeOf
import okhttp3.Dispatcher
import timber.log.Timber

/**
 * Slide calculator that animates along the vertical axis: it reads the current offset from
 * translationY and writes through View.TRANSLATION_Y, so both stay on the same property. The
 * system-bar and visibility members are left abstract for subclasses.
 */
abstract class UtilsKt : SlideKitkat.CalculateSlide {

    abstract fun getContentDescription(): String

    override fun getHere(view: View): Float = view.translationY

    override fun getProperty(): Property<View, Float> = View.TRANSLATION_Y

    abstract fun hide()

    abstract fun isAppearanceLightStatusBars(): Boolean

    abstract fun setAppearanceLightNavigationBars(isLight: Boolean)

    abstract fun setAppearanceLightStatusBars(isLight: Boolean)

    abstract fun setSystemBarsBehavior()

    abstract fun show(types: Int)

    companion object {

        // Used both as the placeholder name inside the route pattern and as the registered
        // argument name, so the two must stay identical for the argument to be extracted from the
        // path.
        private const val TVOD_UPSELL_ARG = "be.pellatix.lfvp.details.presentation.TvodUpsellFragment_ARG"

        // Resource lookup fails for a view whose id has no resource entry, for example a view
        // without an id, and that case is reported as "UNKNOWN" instead of throwing.
        @JvmStatic
        fun getName(view: View): String = try {
            view.context.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            "UNKNOWN"
        }

        // An id of -1 is mapped to "UNKNOWN" without a lookup. Any other id that has no entry
        // becomes "?" followed by the number, so 123 gives "?123".
        @JvmStatic
        fun getName(context: Context, id: Int): String = try {
            if (id != -1) context.resources.getResourceEntryName(id) else "UNKNOWN"
        } catch (e: Exception) {
            "?$id"
        }

        // Draws through a Spacer with drawBehind, so the drawing area is only as large as the
        // passed modifier makes it; a Spacer has no intrinsic size.
        @Composable
        @JvmStatic
        fun Canvas(modifier: Modifier, onDraw: DrawScope.() -> Unit) {
            Spacer(modifier.drawBehind(onDraw))
        }

        // A single selectable row for a popup menu. Its semantics are replaced by one description
        // plus the selected state, so a screen reader announces the row as one item and does not
        // read the icon or the text separately.
        @Composable
        @JvmStatic
        fun PopupMenuItem(
            text: String,
            isSelected: Boolean,
            onClick: () -> Unit,
            modifier: Modifier = Modifier,
            contentDescription: String = text,
        ) {
            Row(
                modifier = modifier
                    .clickable(onClick = onClick)
                    .widthIn(min = 150.dp)
                    .clearAndSetSemantics {
                        this.contentDescription = contentDescription
                        this.selected = isSelected
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Unselected rows get a 40dp gap, which equals the 32dp check icon plus the 8dp
                // gap after it, so the text of every row starts at the same x position whether or
                // not the row is selected.
                if (isSelected) {
                    Image(
                        painter = painterResource(designSystemResProvider.checkIcon.resId),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        colorFilter = BlendModeColorFilter(
                            lfvpStyleDictionary.baseColorSetInteractionNormal.color,
                            BlendMode.SrcIn,
                        ),
                    )
                    Gap(8.dp)
                } else {
                    Gap(40.dp)
                }
                Text(
                    text = text,
                    modifier = Modifier.padding(vertical = 8.dp),
                    color = LocalContentColor.current,
                    style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
                )
            }
        }

        // Shows a clickable text link. ProvideContrastingColor around it picks a content colour
        // that contrasts with the dark UI colour.
        @Composable
        @JvmStatic
        fun ProfileLink(textRes: Int, modifier: Modifier, onClick: () -> Unit) {
            val styleDictionary = lfvpStyleDictionary
            ProvideContrastingColor(styleDictionary.baseColorUiDark1) {
                Text(
                    text = stringResource(textRes),
                    modifier = modifier.clickable(onClick = onClick),
                    style = styleDictionary.baseTypographyTextRegularSmall,
                )
            }
        }

        // Hosts a player view inside Compose. The view is built once inside remember, so
        // isFocusable and isMediaSessionIntegrationEnabled are only read at first composition and
        // later changes do not reconfigure it.
        @Composable
        @JvmStatic
        fun StorefrontComposeVideoPlayer(
            modifier: Modifier,
            videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
            controller: StorefrontVideoPlayerController,
            isFocusable: Boolean,
            isMediaSessionIntegrationEnabled: Boolean,
        ) {
            val scope = rememberCoroutineScope()
            val lifecycle = LocalLifecycleOwner.current.lifecycle
            val context = LocalContext.current
            // Turns off all built-in controls, UI elements and buttons so the controller passed in
            // drives playback alone. The controller is registered as a listener here, once per
            // remembered view.
            val playerView: LfvpVideoPlayerView = remember {
                val popcornView = videoPlayerViewProvider.createLfvpVideoPlayerView(context, lifecycle, null)
                popcornView.view.descendantFocusability =
                    if (isFocusable) ViewGroup.FOCUS_AFTER_DESCENDANTS else ViewGroup.FOCUS_BLOCK_DESCENDANTS
                popcornView.setControlMode(LfvpVideoPlayerView.ControlMode.NONE)
                popcornView.setUiConfig(LfvpVideoPlayerView.UiConfig(false, false, false, false))
                popcornView.setButtonConfig(LfvpVideoPlayerView.ButtonConfig(false, false, false, false, false))
                popcornView.setMediaSessionIntegrationEnabled(isMediaSessionIntegrationEnabled)
                popcornView.addListener(controller)
                popcornView
            }
            // The controller is attached when the view is first created. onRelease removes the
            // listener that was added in remember, so the two always come as a pair.
            AndroidView(
                factory = {
                    controller.attach(scope, lifecycle, playerView)
                    playerView.view
                },
                modifier = modifier,
                onRelease = { playerView.removeListener(controller) },
            )
        }

        // Registers the upsell dialog destination. Its single path argument is decoded from JSON
        // through the given serializer, which must match the one navigateToTvodUpsell uses to
        // encode it.
        @JvmStatic
        fun NavGraphBuilder.addTvodUpsellRoute(json: JsonSerializer) {
            dialog<TvodUpsellFragment>("upsell_tvod/{$TVOD_UPSELL_ARG}") {
                argument(TVOD_UPSELL_ARG) {
                    type = jsonParcelableNavType<TvodUpsellFragment.Arg>(json)
                }
            }
        }

        // Searches a sorted array. It returns the index of a match, or -(insertionPoint + 1) when
        // there is none. For example, searching [10, 20, 30] for 25 moves low to 2, then high to
        // 1, and returns -3. With duplicates, any one matching index may be returned.
        @JvmStatic
        fun binarySearch(array: LongArray, value: Long): Int {
            var high = array.size - 1
            var low = 0
            while (low <= high) {
                // The unsigned shift halves the sum without a sign problem, even if low + high
                // overflows Int.
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (value > midValue) {
                    low = mid + 1
                    continue
                }
                if (value >= midValue) {
                    return mid
                }
                high = mid - 1
            }
            return -(low + 1)
        }

        // Fills a CursorAnchorInfo for the input method from the text field's state. The steps
        // are: selection range, then insertion marker, then per-character boxes of the composing
        // region, then editor bounds, then visible line bounds. The builder is reset first so
        // nothing from an earlier build carries over.
        @JvmStatic
        fun CursorAnchorInfo.Builder.build(
            textFieldValue: TextFieldValue,
            offsetMapping: OffsetMapping,
            textLayoutResult: TextLayoutResult,
            matrix: Matrix,
            innerTextFieldBounds: Rect,
            decorationBoxBounds: Rect,
            includeInsertionMarker: Boolean,
            includeCharacterBounds: Boolean,
            includeEditorBounds: Boolean,
            includeLineBounds: Boolean,
        ): CursorAnchorInfo {
            reset()
            setMatrix(matrix)
            val composition = textFieldValue.composition
            val selectionStart = textFieldValue.selection.min
            setSelectionRange(selectionStart, textFieldValue.selection.max)

            // A negative selection start means there is no cursor, so no marker is sent. The x
            // value is clamped to the layout width, so a cursor at the far edge still falls inside
            // the text.
            if (includeInsertionMarker && selectionStart >= 0) {
                val transformedOffset = offsetMapping.originalToTransformed(selectionStart)
                val cursorRect = textLayoutResult.getCursorRect(transformedOffset)
                val x = cursorRect.left.coerceIn(0f, textLayoutResult.size.width.toFloat())
                val isTopVisible = containsInclusive(innerTextFieldBounds, x, cursorRect.top)
                val isBottomVisible = containsInclusive(innerTextFieldBounds, x, cursorRect.bottom)
                val isRtl = textLayoutResult.getBidiRunDirection(transformedOffset) == ResolvedTextDirection.Rtl
                // The marker counts as visible if either its top or its bottom lies inside the
                // inner field, and as partly invisible if either one lies outside, so both flags
                // can be set at once. The bottom value is also passed as the baseline.
                var flags = if (isTopVisible || isBottomVisible) CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION else 0
                if (!isTopVisible || !isBottomVisible) {
                    flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
                }
                if (isRtl) {
                    flags = flags or CursorAnchorInfo.FLAG_IS_RTL
                }
                setInsertionMarkerLocation(x, cursorRect.top, cursorRect.bottom, cursorRect.bottom, flags)
            }

            if (includeCharacterBounds) {
                // It stays a var because the loop below uses it as the running original offset. A
                // missing or empty composition (start not below end) sends no character bounds.
                var compositionStart = composition?.min ?: -1
                val compositionEnd = composition?.max ?: -1
                if (compositionStart >= 0 && compositionStart < compositionEnd) {
                    setComposingText(
                        compositionStart,
                        textFieldValue.annotatedString.text.subSequence(compositionStart, compositionEnd),
                    )
                    val transformedStart = offsetMapping.originalToTransformed(compositionStart)
                    val transformedEnd = offsetMapping.originalToTransformed(compositionEnd)
                    // fillBoundingBoxes writes four floats per transformed character (left, top,
                    // right, bottom). Each original offset is mapped into that array by its
                    // transformed index minus transformedStart, times 4.
                    val bounds = FloatArray((transformedEnd - transformedStart) * 4)
                    textLayoutResult.multiParagraph.fillBoundingBoxes(TextRange(transformedStart, transformedEnd), bounds)
                    while (compositionStart < compositionEnd) {
                        val transformedIndex = offsetMapping.originalToTransformed(compositionStart)
                        val boxIndex = (transformedIndex - transformedStart) * 4
                        val left = bounds[boxIndex]
                        val top = bounds[boxIndex + 1]
                        val right = bounds[boxIndex + 2]
                        val bottom = bounds[boxIndex + 3]
                        // Visible means the box overlaps the inner field strictly. Invisible is
                        // added when either the top-left or the bottom-right corner falls outside
                        // it, so a box that is cut by the edge carries both flags.
                        var flags = if (
                            innerTextFieldBounds.left < right &&
                            left < innerTextFieldBounds.right &&
                            innerTextFieldBounds.top < bottom &&
                            top < innerTextFieldBounds.bottom
                        ) {
                            CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
                        } else {
                            0
                        }
                        if (!containsInclusive(innerTextFieldBounds, left, top) ||
                            !containsInclusive(innerTextFieldBounds, right, bottom)
                        ) {
                            flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
                        }
                        if (textLayoutResult.getBidiRunDirection(transformedIndex) == ResolvedTextDirection.Rtl) {
                            flags = flags or CursorAnchorInfo.FLAG_IS_RTL
                        }
                        addCharacterBounds(compositionStart, left, top, right, bottom, flags)
                        compositionStart++
                    }
                }
            }

            val sdkInt = Build.VERSION.SDK_INT
            // EditorBoundsInfo exists only from API 33. The decoration box is sent as both the
            // editor bounds and the handwriting bounds.
            if (sdkInt >= 33 && includeEditorBounds) {
                setEditorBoundsInfo(
                    EditorBoundsInfo.Builder()
                        .setEditorBounds(decorationBoxBounds.toAndroidRectF())
                        .setHandwritingBounds(decorationBoxBounds.toAndroidRectF())
                        .build(),
                )
            }

            // Visible line bounds need API 34. Lines are taken from the one at the inner field's
            // top to the one at its bottom, and an empty field rectangle skips this step.
            if (sdkInt >= 34 && includeLineBounds && !innerTextFieldBounds.isEmpty) {
                val multiParagraph = textLayoutResult.multiParagraph
                val firstLine = multiParagraph.getLineForVerticalPosition(innerTextFieldBounds.top)
                val lastLine = multiParagraph.getLineForVerticalPosition(innerTextFieldBounds.bottom)
                for (line in firstLine..lastLine) {
                    addVisibleLineBounds(
                        textLayoutResult.getLineLeft(line),
                        multiParagraph.getLineTop(line),
                        textLayoutResult.getLineRight(line),
                        multiParagraph.getLineBottom(line),
                    )
                }
            }
            return build()
        }

        // Checks the declared length only when it is known and not negative, and never for HEAD
        // requests, whose responses have no body. A mismatch throws IllegalStateException through
        // check.
        @JvmStatic
        fun checkContentLength(contentLength: Long?, bodySize: Long, method: HttpMethod) {
            if (contentLength == null || contentLength < 0 || method == HttpMethod.Head) return
            check(contentLength == bodySize) {
                "Content-Length mismatch: expected $contentLength bytes, but received $bodySize bytes"
            }
        }

        // Addition overflows only when both operands have the same sign and the result's sign
        // differs from them. For example, Long.MAX_VALUE + 1 wraps to a negative value and throws,
        // while MAX_VALUE + (-1) passes.
        @JvmStatic
        fun checkedAdd(value: Long, other: Long): Long {
            val result = value + other
            if (!((value xor other < 0) or (value xor result >= 0))) {
                throw ArithmeticException("overflow: checkedAdd($value, $other)")
            }
            return result
        }

        // Edges count as inside, unlike a half-open rectangle test, so a point exactly on the
        // right or bottom edge is contained.
        @JvmStatic
        fun containsInclusive(rect: Rect, x: Float, y: Float): Boolean =
            x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y

        @JvmStatic
        fun currentThreadId(): Long = Thread.currentThread().id

        // Long division with a chosen rounding mode. Truncating division gives the quotient, and
        // the mode decides whether to step it one unit away from zero. For example, -7 / 2 gives
        // quotient -3 and remainder -1, with signum -1, so FLOOR returns -4 and DOWN returns -3.
        @JvmStatic
        fun divide(dividend: Long, divisor: Long, mode: RoundingMode): Long {
            val quotient = dividend / divisor
            val remainder = dividend - divisor * quotient
            if (remainder == 0L) {
                return quotient
            }
            // Sign of the exact result, used as the rounding step.
            val signum = ((dividend xor divisor) shr 63).toInt() or 1
            val increment = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    if (remainder != 0L) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    false
                }
                RoundingMode.DOWN -> false
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                // Compares the remainder with half the divisor, without division. For 5 / 2, abs
                // remainder 1 minus (2 - 1) is 0, a tie. HALF_EVEN keeps the even quotient 2,
                // while 7 / 2 has odd quotient 3 and rounds to 4.
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRemainder = abs(remainder)
                    val comparedToHalf = absRemainder - (abs(divisor) - absRemainder)
                    if (comparedToHalf == 0L) {
                        mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (quotient and 1L) != 0L)
                    } else {
                        comparedToHalf > 0L
                    }
                }
                else -> throw AssertionError()
            }
            return if (increment) quotient + signum else quotient
        }

        @JvmStatic
        fun equals_impl0(first: Int, second: Int): Boolean = first == second

        // Returns a function that captures the maker and the dispatcher, and passes each download
        // to makeThumbnailButtonState on every call.
        @JvmStatic
        fun fullDownloadThumbnailButtonStateMapper(
            downloadMetaDataViewStateMaker: DefaultDownloadMetaDataViewStateMaker,
            dispatcher: Dispatcher,
        ): (Any) -> Any = { download ->
            downloadMetaDataViewStateMaker.makeThumbnailButtonState(download, dispatcher)
        }

        // Both inputs go through Data.checkNonNegative first; the shift-based steps below assume
        // non-negative values. When either input is zero, the other one is returned.
        @JvmStatic
        fun gcd(a: Long, b: Long): Long {
            Data.checkNonNegative(a, "a")
            Data.checkNonNegative(b, "b")
            if (a == 0L) {
                return b
            }
            if (b == 0L) {
                return a
            }
            // Binary GCD: strip the common factors of two and restore them at the end.
            val aTrailingZeros = a.countTrailingZeroBits()
            var x = a shr aTrailingZeros
            val bTrailingZeros = b.countTrailingZeroBits()
            var y = b shr bTrailingZeros
            // Each round replaces the larger odd value with the odd part of the difference and
            // keeps the smaller one. For gcd(12, 18), x=3 and y=9 give delta -6, so y becomes 3
            // and x becomes 3. The result is 3 shl min(2, 1) = 6.
            while (x != y) {
                val delta = x - y
                // minDeltaOrZero is delta when delta is negative and 0 otherwise. This gives the
                // absolute difference and moves y to the smaller value without branches.
                val minDeltaOrZero = (delta shr 63) and delta
                val absDelta = delta - minDeltaOrZero - minDeltaOrZero
                y += minDeltaOrZero
                x = absDelta shr absDelta.countTrailingZeroBits()
            }
            return x shl minOf(aTrailingZeros, bTrailingZeros)
        }

        // Returns the music stream volume as a fraction of its maximum, for example 7 of 15 gives
        // about 0.47. Any failure while reading the audio service returns 0 after a warning is
        // logged.
        @JvmStatic
        fun getDeviceVolume(context: Context): Float {
            val volume: Float
            val maxVolume: Int
            try {
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            } catch (e: Exception) {
                val message = "Failed to get device volume: $e"
                // The log line is tagged with the file and line taken from the frame two levels up
                // the stack trace. When the trace is too short, a timestamp is used instead.
                val element = Throwable().stackTrace.getOrNull(2)
                val logMessage = if (element != null) {
                    "${element.fileName}:${element.lineNumber} - $message"
                } else {
                    "$message - ${System.currentTimeMillis()}"
                }
                Timber.w(Exception(logMessage))
                return 0f
            }
            return volume / maxVolume
        }

        // Frame 1 of a fresh stack trace is the code that called this method. That caller is
        // formatted as ".(File.kt:42) method()", and getLocation below returns the same text
        // without the method name.
        @JvmStatic
        fun getLoc(): String {
            val element = Throwable().stackTrace[1]
            return ".(" + element.fileName + ":" + element.lineNumber + ") " + element.methodName + "()"
        }

        @JvmStatic
        fun getLocation(): String {
            val element = Throwable().stackTrace[1]
            return ".(" + element.fileName + ":" + element.lineNumber + ")"
        }

        // Uses the direction of the bidi run when the offset shares a line with a neighbouring
        // offset. Empty text, or an offset that sits alone on its line, falls back to the
        // paragraph direction, because a run direction there would be ambiguous.
        @JvmStatic
        fun getTextDirectionForOffset(layoutResult: TextLayoutResult, offset: Int): ResolvedTextDirection {
            val text = layoutResult.layoutInput.text.text
            val multiParagraph = layoutResult.multiParagraph
            if (text.length != 0) {
                val line = multiParagraph.getLineForOffset(offset)
                if ((offset != 0 && line == multiParagraph.getLineForOffset(offset - 1)) ||
                    (offset != text.length && line == multiParagraph.getLineForOffset(offset + 1))
                ) {
                    return layoutResult.getBidiRunDirection(offset)
                }
            }
            return layoutResult.getParagraphDirection(offset)
        }

        // Lets the window draw behind the system bars and outside screen limits. It then sizes the
        // window to match the host activity's decor view.
        @JvmStatic
        fun makeFullscreen(window: Window) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            var context: Context = window.context
            var activityWindow: Window? = null
            // Unwraps ContextWrapper layers until an Activity is found. If the chain ends without
            // one, the flags stay set but the window size is left unchanged.
            while (true) {
                if (context is Activity) {
                    activityWindow = context.window
                    break
                }
                if (context !is ContextWrapper) {
                    break
                }
                context = context.baseContext
            }
            val hostWindow = activityWindow ?: return
            window.setLayout(hostWindow.decorView.width, hostWindow.decorView.height)
        }

        // Maps the four known names to the ints 3, 2, 1 and 0. A null or unrecognised string
        // returns null.
        @JvmStatic
        fun mediaRepeatModeFromString(value: String?): Int? {
            if (value != null) {
                when (value) {
                    "REPEAT_ALL_AND_SHUFFLE" -> return 3
                    "REPEAT_SINGLE" -> return 2
                    "REPEAT_ALL" -> return 1
                    "REPEAT_OFF" -> return 0
                }
            }
            return null
        }

        // Encodes the argument as JSON, makes it URL-safe, and appends it to the path, filling the
        // placeholder that addTvodUpsellRoute declares.
        @JvmStatic
        fun NavHostController.navigateToTvodUpsell(arg: TvodUpsellFragment.Arg, json: JsonSerializer) {
            navigate("upsell_tvod/" + encodeUrlSafe(json.encodeToString(arg, typeOf<TvodUpsellFragment.Arg>())))
        }

        // Emits the cues that are active at one event time, timed until the next event. Events
        // with no cues are skipped, and a zero or negative span is dropped. A non-empty event at
        // the last index throws, because it has no following event to end it.
        @JvmStatic
        fun outputSubtitleEvent(subtitle: Subtitle, index: Int, consumer: Consumer<CuesWithTiming>) {
            val eventTime = subtitle.getEventTime(index)
            val cues = subtitle.getCues(eventTime)
            if (cues.isEmpty()) {
                return
            }
            if (index == subtitle.eventTimeCount - 1) {
                throw IllegalStateException()
            }
            val duration = subtitle.getEventTime(index + 1) - subtitle.getEventTime(index)
            if (duration > 0L) {
                consumer.accept(CuesWithTiming(cues, eventTime, duration))
            }
        }

        @JvmStatic
        fun profileTypeMapper(): (Enum<*>) -> String = { profileType -> profileType.name }

        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            val leadingZeros = a.countLeadingZeroBits() + a.inv().countLeadingZeroBits() +
                b.countLeadingZeroBits() + b.inv().countLeadingZeroBits()
            if (leadingZeros > 65) {
                return a * b
            }
            // Long.MAX_VALUE for a positive result, Long.MIN_VALUE for a negative one.
            val limit = Long.MAX_VALUE + ((a xor b) ushr 63)
            if (!((leadingZeros < 64) or ((b == Long.MIN_VALUE) and (a < 0L)))) {
                val result = a * b
                if (a == 0L || result / a == b) {
                    return result
                }
            }
            return limit
        }

        @JvmStatic
        fun Modifier.scaleIndication(
            interactionSource: MutableInteractionSource,
            scaleInteractionStates: ScaleInteractionStates,
        ): Modifier {
            val factory = ScaleIndicationNodeFactory(scaleInteractionStates)
            return Modifier.indication(interactionSource, factory).then(this)
        }

        @JvmStatic
        fun snapshotIdArrayWithCapacity(capacity: Int): LongArray = LongArray(capacity)

        // Streams all cues to the consumer, starting at outputOptions.startTimeUs. When
        // outputAllCues is set, the cues before that time are sent afterwards, so the order wraps
        // around the start point.
        @JvmStatic
        fun toCuesWithTiming(
            subtitle: Subtitle,
            outputOptions: SubtitleParser.OutputOptions,
            consumer: Consumer<CuesWithTiming>,
        ) {
            val startTimeUs = outputOptions.startTimeUs
            var startIndex: Int
            // With no start time, every event is sent from index 0. Otherwise the index of the
            // first event after startTimeUs is used, or the event count if there is none, and it
            // steps back one when the previous event falls exactly on startTimeUs.
            if (startTimeUs == C.TIME_UNSET) {
                startIndex = 0
            } else {
                startIndex = subtitle.getNextEventTimeIndex(startTimeUs)
                if (startIndex == C.INDEX_UNSET) {
                    startIndex = subtitle.eventTimeCount
                }
                if (startIndex > 0 && subtitle.getEventTime(startIndex - 1) == startTimeUs) {
                    startIndex--
                }
            }
            var outputtedInitialCue = false
            // When the start time falls inside a cue that began earlier, the tail of that cue is
            // sent first, from startTimeUs up to the first event. For events at 0, 100 and 200
            // with a start of 150, this emits the cues at 150 over [150, 200).
            if (startTimeUs != C.TIME_UNSET && startIndex < subtitle.eventTimeCount) {
                val startCues = subtitle.getCues(startTimeUs)
                val firstEventTime = subtitle.getEventTime(startIndex)
                if (startCues.isNotEmpty()) {
                    val outputStartTimeUs = outputOptions.startTimeUs
                    if (outputStartTimeUs < firstEventTime) {
                        consumer.accept(CuesWithTiming(startCues, outputStartTimeUs, firstEventTime - outputStartTimeUs))
                        outputtedInitialCue = true
                    }
                }
            }
            var index = startIndex
            while (index < subtitle.eventTimeCount) {
                outputSubtitleEvent(subtitle, index, consumer)
                index++
            }
            // In the same example, startIndex drops to 1 so the split event is not sent again
            // whole. The loop then sends [0, 100), and the head of the split cue is sent as [100,
            // 150). The two pieces together cover the original cue.
            if (outputOptions.outputAllCues) {
                if (outputtedInitialCue) {
                    startIndex--
                }
                for (earlierIndex in 0 until startIndex) {
                    outputSubtitleEvent(subtitle, earlierIndex, consumer)
                }
                if (outputtedInitialCue) {
                    consumer.accept(
                        CuesWithTiming(
                            subtitle.getCues(startTimeUs),
                            subtitle.getEventTime(startIndex),
                            startTimeUs - subtitle.getEventTime(startIndex),
                        ),
                    )
                }
            }
        }

        @JvmStatic
        fun toSnapshotId(): Long = 1L

        // Walks the semantics tree depth-first, popping from the end of a stack, and reports each
        // vertically scrollable node as a scroll capture candidate. Each candidate's subtree is
        // searched by a recursive call at depth + 1, so nested scrollers get deeper depths. Other
        // descendants keep the depth of the current call.
        @JvmStatic
        fun visitScrollCaptureCandidates(
            node: SemanticsNode,
            depth: Int = 0,
            onCandidate: (ScrollCaptureCandidate) -> Unit,
        ) {
            val stack = mutableVectorOf<SemanticsNode>()
            var children = node.getChildren(false, false)
            while (true) {
                stack.addAll(stack.size, children)
                while (true) {
                    if (stack.size == 0) {
                        return
                    }
                    val child = stack.removeAt(stack.size - 1)
                    val hidden = child.isHidden
                    val config = child.unmergedConfig
                    val props = config.props
                    // Hidden or disabled nodes are skipped together with their whole subtree,
                    // because their children are never pushed onto the stack.
                    if (hidden || props.containsKey(SemanticsProperties.Disabled)) {
                        continue
                    }
                    // A node without a coordinator throws instead of being skipped. Bounds are
                    // rounded to whole pixels, and a zero-width or zero-height result prunes the
                    // node.
                    val coordinator = child.findCoordinatorToGetBounds()
                        ?: throw IllegalStateException("Expected semantics node to have a coordinator.")
                    val bounds = coordinator.boundsInWindow().roundToIntRect()
                    if (bounds.left >= bounds.right || bounds.top >= bounds.bottom) {
                        continue
                    }
                    val scrollByOffset = config.getOrNull(SemanticsActions.ScrollByOffset)
                    val verticalRange = props[SemanticsProperties.VerticalScrollAxisRange] as ScrollAxisRange?
                    if (scrollByOffset != null && verticalRange != null && verticalRange.maxValue() > 0f) {
                        val childDepth = depth + 1
                        onCandidate(ScrollCaptureCandidate(child, childDepth, bounds, coordinator))
                        visitScrollCaptureCandidates(child, childDepth, onCandidate)
                        continue
                    }
                    // Breaking to the outer loop pushes this node's children onto the stack, and
                    // the walk then continues from the last child.
                    children = child.getChildren(false, false)
                    break
                }
            }
        }

        // Returns a new array one element longer with id placed at index, which must be in
        // 0..size. For example, [1, 2, 3] with id 9 at index 1 gives [1, 9, 2, 3]. The input array
        // is left unchanged.
        @JvmStatic
        fun withIdInsertedAt(ids: LongArray, index: Int, id: Long): LongArray {
            val size = ids.size
            val result = LongArray(size + 1)
            ids.copyInto(result, 0, 0, index)
            ids.copyInto(result, index + 1, index, size)
            result[index] = id
            return result
        }

        // Returns a copy without the element at index. For example, removing index 1 from [1, 9,
        // 2, 3] gives [1, 2, 3]. A one-element array gives null instead of an empty array.
        @JvmStatic
        fun withIdRemovedAt(ids: LongArray, index: Int): LongArray? {
            val size = ids.size
            val newSize = size - 1
            if (newSize == 0) {
                return null
            }
            val result = LongArray(newSize)
            // Each copy is skipped when its range is empty, that is, when the removed index is the
            // first or the last element.
            if (index > 0) {
                ids.copyInto(result, 0, 0, index)
            }
            if (index < newSize) {
                ids.copyInto(result, index, index + 1, size)
            }
            return result
        }

        // Zigzag decoding of a signed value.
        @JvmStatic
        fun zzc(value: Long): Long = (value ushr 1) xor -(1L and value)
    }
}
