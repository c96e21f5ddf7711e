package be.pellatix.lfvp.libs.videoplayerview.presentation.composable

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.Gap
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.getDesignSystemResProvider
import be.pellatix.lfvp.designsystem.getLfvpStyleDictionary
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.indications.tintContentIndication
import kotlin.math.roundToInt

@Composable
fun RadioSelectableItem(item: SelectableItem, onSelect: (SelectableItem) -> Unit, interactionSource: MutableInteractionSource, modifier: Modifier) {
    val focused by interactionSource.collectIsFocusedAsState()
    val backgroundColor =
        when {
            focused -> getLfvpStyleDictionary().baseColorSetInteractionNormal
            item.isSelected -> getLfvpStyleDictionary().buttonTransparentNormalBackgroundColor
            else -> getLfvpStyleDictionary().buttonNakedOnDarkNormalBackgroundColor
        }
    Box(
        modifier = modifier
            .clickable(interactionSource = interactionSource, indication = null) { onSelect(item) }
            .clearAndSetSemantics {
                contentDescription = item.label
                selected = item.isSelected
            }
            .background(
                backgroundColor.toComposeBrush(),
                shape = RoundedCornerShape(
                    getLfvpStyleDictionary().buttonSmallBorderRadius.toFloat().dp
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        if (item.isSelected) {
            Image(
                painterResource(
                    getDesignSystemResProvider().selectableItemCheckIcon.resId
                ),
                null,
                modifier = Modifier
                    .width(26.dp)
                    .height(16.dp)
                    .padding(start = 10.dp)
                    .align(Alignment.CenterStart)
                    .tintContentIndication(
                        interactionSource,
                        ColorInteractionState(
                            getLfvpStyleDictionary().buttonNakedOnDarkNormalTextColor.color,
                            getLfvpStyleDictionary().baseColorSetInteractionOnNormal.color
                        )
                    )
            )
        }
        // The 36.dp start padding is always applied. The text keeps its place when the 26.dp-wide
        // check icon appears, leaving a 10.dp gap after it.
        SelectableItemText(
            item,
            interactionSource,
            Modifier
                .align(Alignment.CenterStart)
                .padding(start = 36.dp)
        )
    }
}
