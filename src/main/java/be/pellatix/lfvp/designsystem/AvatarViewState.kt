/*
 * Plain data for one avatar: an optional name, start and end colors as strings, selection state,
 * display mode and accessibility text.
 */
package be.pellatix.lfvp.designsystem

data class AvatarViewState(
    val name: String?,
    val color: Color,
    val isSelected: Boolean,
    val mode: AvatarMode,
    val contentDescription: String
) {
    sealed interface AvatarMode {
        data class WithFirstLetter(val firstLetter: String?) : AvatarMode
    }

    data class Color(
        val startColor: String,
        val endColor: String
    )
}
