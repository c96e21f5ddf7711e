package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.ui.graphics.Color
import be.pellatix.lfvp.profile.presentation.domain.Color as AvatarColor

/**
 * Nothing here ensures selectedColorId matches an entry in availableColors.
 */
internal data class AvatarColorPickerState(
    val selectedColorId: Int?,
    val availableColors: List<AvatarColor>,
) {
    val colors get() = availableColors
    // -1 when no colour is chosen yet.
    val selectedColorIndex = availableColors.indexOfFirst { it.colorId == selectedColorId }
    val selectedColor = availableColors.getOrNull(selectedColorIndex)
}

// A colour swatch is filled with the colour's start and ringed with its end.
internal val AvatarColor.fill get() = Color(android.graphics.Color.parseColor(start))
internal val AvatarColor.stroke get() = Color(android.graphics.Color.parseColor(end))
