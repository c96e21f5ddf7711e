/*
 * Shows whether a menu item is selected by rebuilding its title as styled text. The title gets a
 * leading check icon when selected, or a transparent box of the same size when not, plus an
 * optional small red superscript "HD" tag. The same item is returned so calls can be chained.
 */
package net.pellatix.popcorn.extension

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.MenuItem
import net.pellatix.popcorn.base.R

fun MenuItem.setSelected(context: Context, isSelected: Boolean, isHD: Boolean = false): MenuItem {

    // Two leading spaces are added. The ImageSpan over index 0..1 replaces the first space with
    // the icon, and the second space separates the icon from the text, so "720p" becomes "  720p".
    val spannableString = SpannableStringBuilder("  $title")

    val iconWidth = context.resources.getDimensionPixelSize(R.dimen.video_player_popup_menu_selected_item_icon_size)

    var drawable: Drawable? = context.getDrawable(R.drawable.video_player_ic_check)
    // If the check drawable fails to load, drawable stays null and no icon span is added, whether
    // or not the item is selected.
    if (drawable != null && !isSelected) {
        // Transparent placeholder keeps the text aligned with selected items
        drawable = ColorDrawable(Color.TRANSPARENT)
    }
    // ImageSpan sizes itself from the drawable's bounds. Giving both drawables the same square
    // keeps selected and unselected titles aligned.
    drawable?.setBounds(0, 0, iconWidth, iconWidth)

    drawable?.let {
        spannableString.setSpan(ImageSpan(it), 0, 1, 0)
    }

    if (isHD) {
        spannableString.append(" HD")
        // Appending " HD" adds three characters, and length - 2 starts at "H", so the styling
        // skips the space. "  720p HD" has length 9, so the spans cover 7..9.
        val startIndex = spannableString.length - 2
        val endIndex = spannableString.length
        spannableString.setSpan(
            ForegroundColorSpan(Color.rgb(255, 0, 0)),
            startIndex,
            endIndex,
            0
        )
        spannableString.setSpan(
            RelativeSizeSpan(0.7f),
            startIndex,
            endIndex,
            0
        )
        spannableString.setSpan(
            SuperscriptSpan(),
            startIndex,
            endIndex,
            0
        )
    }

    // Assigning a Spanned title keeps its spans when the menu draws it.
    title = spannableString

    return this
}
