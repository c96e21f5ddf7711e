/*
 * Collects button decorations in call order and hands them back as a list. Each adding method
 * returns the builder itself, so calls such as icon(...).trailingLabel(...) can be chained. build
 * is composable and returns the builder's own mutable list, not a copy.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ButtonContentBuilderImpl {
    private val items = mutableListOf<be.pellatix.lfvp.designsystem.ButtonDecorationItem>()

    fun icon(
        icon: Int,
        description: be.pellatix.lfvp.designsystem.Text? = null,
        position: be.pellatix.lfvp.designsystem.ButtonDecorationItem.Icon.Position = be.pellatix.lfvp.designsystem.ButtonDecorationItem.Icon.Position.Start,
        tint: Color? = null
    ) = add(be.pellatix.lfvp.designsystem.ButtonDecorationItem.Icon(icon, description, position, tint))

    /**
     * Maps a DrawableIcon to an Icon item: it keeps the resource id, wraps a present description
     * in Text.StrRes and applies no tint.
     */
    fun icon(
        icon: be.pellatix.lfvp.designsystem.api.DrawableIcon,
        position: be.pellatix.lfvp.designsystem.ButtonDecorationItem.Icon.Position = be.pellatix.lfvp.designsystem.ButtonDecorationItem.Icon.Position.Start
    ) = add(
        be.pellatix.lfvp.designsystem.ButtonDecorationItem.Icon(
            icon = icon.resId,
            contentDescription = icon.contentDescription?.let { Text.StrRes(it) },
            position = position,
            tint = null
        )
    )

    fun trailingLabel(label: be.pellatix.lfvp.designsystem.Text.Str, minCharacters: Int? = null) =
        add(be.pellatix.lfvp.designsystem.ButtonDecorationItem.TrailingLabel(label, minCharacters))

    /**
     * Appends to the end of the list, so item order follows call order.
     */
    private fun add(item: be.pellatix.lfvp.designsystem.ButtonDecorationItem) = apply { items += item }

    @Composable
    fun build(): List<be.pellatix.lfvp.designsystem.ButtonDecorationItem> {
        return items
    }
}
