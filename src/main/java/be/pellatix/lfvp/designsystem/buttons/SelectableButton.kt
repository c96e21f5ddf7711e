/*
 * Draws one button of a selectable group in the secondary style, with the selected one coloured as
 * focused. A text label is delegated to Button at the medium size. An image label rebuilds the
 * same container by hand around a remote image, reading the same interaction states and colour
 * rules through buttonColors. The whole subtree runs with minimum touch-target enforcement
 * switched off.
 */
package be.pellatix.lfvp.designsystem.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.RemoteImage
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary

/**
 * A medium button of a group of which one is selected (drawn as focused), showing its label: a
 * text, or a remote image described by its fallback text.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectableButton(
    label: Label,
    selected: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    val dictionary = lfvpStyleDictionary
    // Disable selectable button minimum touch area which enforces minimum accessibility touch targets
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The Text branch passes selected as Button's isSelected and hands over this function's
        // interaction source, so Button does not remember its own.
        when (label) {
            is Label.Text -> Button(label.text, onClick, modifier, Size.Medium, Style.Secondary, enabled, selected, interactionSource = interactionSource)
            is Label.RemoteImage -> {
                val pressed by interactionSource.collectIsPressedAsState()
                val focused by interactionSource.collectIsFocusedAsState()
                val hovered by interactionSource.collectIsHoveredAsState()
                // This keeps Button's rule: selected joins focused, so the selected image label
                // takes the secondary focus colours unless it is disabled or pressed.
                val colors = dictionary.buttonColors(Style.Secondary, enabled, pressed, focused || selected, hovered)
                val shape = RoundedCornerShape(dictionary.buttonMediumBorderRadius.dp)
                Box(
                    modifier
                        .height(dictionary.buttonMediumHeight.dp)
                        .clip(shape)
                        .background(colors.background, shape)
                        .clickable(interactionSource = interactionSource, indication = null, enabled = enabled, role = Role.Button, onClick = onClick)
                        .semantics {
                            // this.selected is the semantics property; the bare selected on the
                            // right is the parameter it shadows.
                            this.selected = selected
                            // An image has no text to read, so the label's fallback becomes the
                            // description.
                            contentDescription = label.contentDescription
                        }
                        .padding(horizontal = dictionary.buttonMediumHorizontalPadding.dp),
                ) {
                    // The image fills the box inside the horizontal padding, at the medium button
                    // height.
                    RemoteImage(url = label.url, modifier = Modifier.fillMaxSize())
                }
            }
        }
    }
}
