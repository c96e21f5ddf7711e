package be.pellatix.lfvp.profile.presentation.composable

/**
 * Nothing here ensures selectedColorId matches an entry in availableColors.
 */
internal data class AvatarColorPickerState(
    val selectedColorId: Int?,
    val availableColors: List<AvatarColor>,
)
