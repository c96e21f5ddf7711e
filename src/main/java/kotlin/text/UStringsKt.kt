/*
 * Builds the ad-break overlay for a video player and a low-level text primitive.
 * AdRemainingTimeLabel turns the ad state into a localized string. BottomAdControls places that
 * label in a bottom-aligned row and, outside the TV form factor, adds a website button when the ad
 * has a click-through URL. BasicText attaches one of two text modifier elements to an empty
 * Layout, and its shorter overload forwards with autoSize set to null.
 */
package kotlin.text

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.EmptyMeasurePolicy
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringElement
import androidx.compose.foundation.text.modifiers.TextStringSimpleElement
import androidx.compose.foundation.text.selection.LocalSelectionRegistrar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.getPlayerControlsResourceProvider

import kotlin.math.max
import kotlin.time.validateMinMaxLines

@Composable
fun AdRemainingTimeLabel(state: PlayerState.AdState, modifier: Modifier = Modifier) {
    // Resolves the player resources from the composition
    getPlayerControlsResourceProvider()
    val context = LocalContext.current
    // The gap is passed to DateUtils.formatElapsedTime, which reads seconds, so the values are
    // used as seconds. For example, a duration of 30 and a position of 12 give 18, shown as
    // "00:18". A position past the duration is clamped to 0 rather than going negative.
    val remainingTime = max((state.currentAdBreakDuration - state.currentAdBreakPosition).toLong(), 0L)
    val isPauseMidroll = state.currentAdBreakType == PlayerState.AdState.AdBreakType.PAUSE_MIDROLL
    // A pause midroll always gets the pause text, whatever time is left. Any other break shows the
    // formatted countdown while time remains. Once the countdown reaches 0, the same template is
    // filled with an empty argument instead of a time.
    val text = if (!isPauseMidroll && remainingTime > 0L) {
        context.getString(R.string.player_ad_time_remaining, DateUtils.formatElapsedTime(remainingTime))
    } else if (isPauseMidroll) {
        context.getString(R.string.player_ad_pausead)
    } else {
        context.getString(R.string.player_ad_time_remaining, "")
    }
    Text(
        text = text,
        modifier = modifier,
        style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
        color = lfvpStyleDictionary.baseColorWhite,
    )
}

@Composable
fun BasicText(
    text: String,
    modifier: Modifier,
    style: TextStyle,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int,
    minLines: Int = 1,
    color: ColorProducer? = null,
    autoSize: TextAutoSize? = null,
) {
    validateMinMaxLines(minLines, maxLines)
    // Read for the composition local; no selection is attached to the text
    val selectionRegistrar = LocalSelectionRegistrar.current

    // Without a layout callback, the plain-string element is used; it takes no onTextLayout
    // parameter. A callback forces the annotated-string element, which does accept one.
    val finalModifier = if (onTextLayout == null) {
        modifier.then(
            TextStringSimpleElement(
                text = text,
                style = style,
                fontFamilyResolver = LocalFontFamilyResolver.current,
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
                minLines = minLines,
                color = color,
            ),
        )
    } else {
        // The plain string is wrapped as an AnnotatedString with no spans, because the annotated
        // element takes only that type.
        val annotatedText = AnnotatedString(text)
        val fontFamilyResolver = LocalFontFamilyResolver.current
        val element = TextAnnotatedStringElement(
            text = annotatedText,
            style = style,
            fontFamilyResolver = fontFamilyResolver,
            onTextLayout = onTextLayout,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            color = color,
        )
        modifier.then(Modifier).then(element)
    }

    // The Layout has no children, so its size and drawing come from the text element in the
    // modifier chain.
    Layout(modifier = finalModifier, measurePolicy = EmptyMeasurePolicy)
}

// Overload without the last parameter; delegates to the full BasicText.
@Composable
fun BasicText(
    text: String,
    modifier: Modifier,
    style: TextStyle,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    color: ColorProducer? = null,
) {
    // Every argument is passed through positionally, and autoSize is fixed to null.
    BasicText(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, color, autoSize = null)
}

@Composable
fun BottomAdControls(state: PlayerState.AdState?, onVisitWebsiteButtonPressed: () -> Unit) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        // The `!!` throws a NullPointerException when state is null, so callers must supply a
        // non-null state even though the parameter type allows null.
        AdRemainingTimeLabel(
            state!!,
            modifier = Modifier.padding(bottom = 8.dp),
        )

        // On TV the row holds only the time label. Elsewhere, a click-through URL adds a weighted
        // spacer that takes the free width and pushes the button to the row's end.
        if (LocalFormFactor.current != FormFactor.Tv && state.currentAdClickThroughUrl != null) {
            Spacer(modifier = Modifier.weight(1f))

            if (state.currentAdClickThroughUrl != null) {
                VisitWebsiteButton(
                    onVisitWebsiteButtonPressed = onVisitWebsiteButtonPressed,
                )
            }
        }
    }
}
