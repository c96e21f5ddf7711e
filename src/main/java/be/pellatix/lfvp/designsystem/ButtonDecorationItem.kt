/*
 * A closed set of decorations a button can show: an icon, a circular progress value or a trailing
 * label.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.ui.graphics.Color

sealed class ButtonDecorationItem {

    data class Icon(
        val icon: Int,
        val contentDescription: Text? = null,
        val position: Icon.Position = Icon.Position.Start,
        val tint: Color? = null
    ) : ButtonDecorationItem() {
        /**
         * Start is the default here and in both builder icon methods.
         */
        enum class Position { Start, End }
    }

    sealed class Progress : ButtonDecorationItem() {
        data class Circular(
            val progress: Float,
        ) : Progress()
    }

    data class TrailingLabel(
        val label: Text.Str,
        val minCharacters: Int? = null
    ) : ButtonDecorationItem()
}
