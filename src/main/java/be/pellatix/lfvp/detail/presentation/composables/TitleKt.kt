package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.LfvpStyleDictionary
import be.pellatix.lfvp.designsystem.Text
import be.pellatix.lfvp.designsystem.Text.StrRes
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.toText
import be.pellatix.lfvp.detail.domain.Detail

@Composable
fun DuplicateContentBanner(
    banner: Detail.DuplicateContentBanner,
    modifier: Modifier = Modifier,
    onShown: () -> Unit,
    onClose: () -> Unit
) {
    // Runs once when the banner enters the composition
    LaunchedEffect(Unit) { onShown() }
    // Merged semantics make the banner a single accessibility node.
    val bannerModifier = modifier.then(
        Modifier.semantics(mergeDescendants = true) { detailRoute(banner.detailType) }
    )
    // All three form factors render the same banner.
    FormFactorAware(
        compact = {
            DuplicateContentBanner(
                modifier = bannerModifier,
                text = banner.text,
                characterProgramTitle = banner.characterProgramTitle,
                onClose = onClose
            )
        },
        wide = {
            DuplicateContentBanner(
                modifier = bannerModifier,
                text = banner.text,
                characterProgramTitle = banner.characterProgramTitle,
                onClose = onClose
            )
        },
        tv = {
            DuplicateContentBanner(
                modifier = bannerModifier,
                text = banner.text,
                characterProgramTitle = banner.characterProgramTitle,
                onClose = onClose
            )
        }
    )
}

@Composable
fun ExpandableDescription(text: String, hightLighted: Boolean, modifier: Modifier = Modifier) {
    // Paragraph line breaking balances line lengths across the description.
    val textStyle =
        LfvpStyleDictionary.baseTypographyTextRegularXSmall.copy(
            lineBreak = LineBreak.Paragraph
        )

    // Whether the laid out text overflows its collapsed line limit
    val clickableTextState = remember { mutableStateOf<Boolean?>(null) }
    // Saved across configuration changes, unlike the overflow flag, which is recomputed from the
    // next layout.
    val expanded = rememberSaveable { mutableStateOf(false) }

    val showToggle by remember {
        derivedStateOf {
            // Elvis binds tighter than ||, so this reads (overflow ?: false) || expanded. Before
            // the first layout the overflow is null and counts as false. Once expanded, the text
            // no longer overflows, so expanded alone keeps the "read less" toggle visible.
            clickableTextState.value ?: false || expanded.value
        }
    }
    val handleClick = if (showToggle) {
        // The whole column toggles the state, with no ripple or press indication.
        Modifier.clickable(interactionSource = null, indication = null) {
            expanded.value = !expanded.value
        }
    } else {
        Modifier
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = handleClick
    ) {
        // Collapsed text is capped at 4 lines; every layout writes hasVisualOverflow back, which
        // decides whether the toggle and the click handler exist.
        Text(
            text = text.toText(),
            modifier = Modifier.fillMaxWidth(),
            color = if (hightLighted) LfvpStyleDictionary.baseColorUiAccent2.color else LfvpStyleDictionary.baseColorTextDefault.color,
            overflow = TextOverflow.Ellipsis,
            maxLines = if (expanded.value) Integer.MAX_VALUE else 4,
            onTextLayout = { clickableTextState.value = it.hasVisualOverflow },
            style = textStyle
        )
        if (showToggle) {
            val readLessMoreLabel = detailResourceProvider.let {
                if (expanded.value) R.string.read_less else R.string.read_more
            }
            Text(
                text = StrRes(readLessMoreLabel),
                modifier = Modifier
                    .padding(top = 2.dp)
                    .fillMaxWidth(),
                color = if (hightLighted) {
                    LfvpStyleDictionary.baseColorUiAccent2.color
                } else {
                    LfvpStyleDictionary.baseColorTextSubtle.color
                },
                style = LfvpStyleDictionary.baseTypographyUiButton.copy(
                    color = LfvpStyleDictionary.baseColorTextSubtle.color
                )
            )
        }
    }
}
