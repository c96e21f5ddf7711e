/*
 * Renders a dark rounded card that shows a duplicate-content banner's image, title, optional
 * subtitle and call-to-action button. The caller picks one of three layouts through the integer
 * variant. Each branch builds its own Box, so the corner radius, padding, image size and gaps
 * differ per branch, while colours and type styles come from the shared style dictionary. The same
 * onClick drives the button in every layout, and in the fallback layout it also drives the whole
 * card.
 */
package be.pellatix.lfvp.detail.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.toComposeBrush
import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.detail.domain.Detail

// variant 0: stacked and centered, 1: side by side, other: side by side and the whole card is clickable
@Composable
fun DuplicateContentBanner(modifier: Modifier, banner: Detail.DuplicateContentBanner, onClick: () -> Unit, variant: Int) {
    // Any variant other than 0 or 1, including negative values, falls through to the clickable
    // layout, so there is no invalid input.
    when (variant) {
        0 -> {
            // The Box takes the caller's modifier first, so outer placement chosen by the caller
            // applies before the full width, clipping, background and padding added here.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .background(lfvpStyleDictionary.baseColorUiDark3.toComposeBrush())
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The align(Center) on the child overrides the Box's TopStart alignment for this
                // Column, so the stack sits in the middle of the full-width card.
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // 160 by 90 keeps a 16:9 frame for the image in the compact stacked layout.
                    RemoteImage(
                        url = banner.imageUrl,
                        modifier = Modifier.size(
                            width = 160.dp,
                            height = 90.dp
                        )
                    )
                    // With no subtitle, the title is followed directly by the 16dp gap above the
                    // button, so the card gets 4dp plus the subtitle's height shorter.
                    Gap(16.dp)
                    Text(
                        text = banner.title,
                        textAlign = TextAlign.Center,
                        style = lfvpStyleDictionary.baseTypographyTitleLevel11
                    )
                    // The 4dp gap sits inside the let block, so it is added only when a subtitle
                    // exists and no stray spacing is left behind.
                    banner.subTitle?.let { subTitle ->
                        Gap(4.dp)
                        Text(
                            text = subTitle,
                            textAlign = TextAlign.Center,
                            style = lfvpStyleDictionary.baseTypographyTextRegularSmall
                        )
                    }
                    Gap(16.dp)
                    // The button is always enabled; tapping it calls the caller's onClick.
                    Button(
                        text = banner.callToAction.label,
                        size = Size.Medium,
                        style = Style.Primary,
                        enabled = true,
                        onClick = onClick
                    )
                }
            }
        }

        // This side-by-side layout uses larger rounding and padding than variant 0, and its image
        // is 248 by 139, which is close to 16:9.
        1 -> {
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(lfvpStyleDictionary.baseColorUiDark3.toComposeBrush())
                    .padding(24.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The Row is not stretched, so its content stays at the start of the card, and
                // CenterVertically lines the text column up with the middle of the image.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RemoteImage(
                        url = banner.imageUrl,
                        modifier = Modifier.size(
                            width = 248.dp,
                            height = 139.dp
                        )
                    )
                    Gap(16.dp)
                    // Text here is start-aligned rather than centered, because it reads beside the
                    // image instead of under it.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = banner.title,
                            style = lfvpStyleDictionary.baseTypographyTitleLevel11
                        )
                        banner.subTitle?.let { subTitle ->
                            Gap(4.dp)
                            Text(
                                text = subTitle,
                                style = lfvpStyleDictionary.baseTypographyTextRegularSmall
                            )
                        }
                        // The gap above the button is 8dp here, against 16dp in the stacked
                        // layout, which keeps the text block shorter than the image.
                        Gap(8.dp)
                        Button(
                            text = banner.callToAction.label,
                            size = Size.Medium,
                            style = Style.Primary,
                            enabled = true,
                            onClick = onClick
                        )
                    }
                }
            }
        }

        else -> {
            // shared so the card and the button show the same press state
            val interactionSource = remember { MutableInteractionSource() }
            // clickable comes before the sizing, clipping and padding, so the hit area is the
            // whole card including its 20dp padding. With indication = null the card draws no
            // press effect of its own.
            Box(
                modifier = modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClick
                    )
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(lfvpStyleDictionary.baseColorUiDark3.toComposeBrush())
                    .padding(20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // 188 by 106 is a mid size between the other two layouts, again close to 16:9.
                    RemoteImage(
                        url = banner.imageUrl,
                        modifier = Modifier.size(
                            width = 188.dp,
                            height = 106.dp
                        )
                    )
                    // 20dp here against 16dp in variant 1 matches this layout's 20dp outer
                    // padding.
                    Gap(20.dp)
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = banner.title,
                            style = lfvpStyleDictionary.baseTypographyTitleLevel11
                        )
                        banner.subTitle?.let { subTitle ->
                            Gap(4.dp)
                            Text(
                                text = subTitle,
                                style = lfvpStyleDictionary.baseTypographyTextRegularSmall
                            )
                        }
                        Gap(8.dp)
                        // Besides sharing the interaction source, the button also gets onClick
                        // directly, so a tap on the button calls the same callback as a tap on the
                        // card.
                        Button(
                            text = banner.callToAction.label,
                            size = Size.Medium,
                            style = Style.Primary,
                            enabled = true,
                            interactionSource = interactionSource,
                            onClick = onClick
                        )
                    }
                }
            }
        }
    }
}
