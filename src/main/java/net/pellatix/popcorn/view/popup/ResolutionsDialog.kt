/*
 * Shows a themed popup menu with one entry per offered resolution and a trailing automatic entry,
 * then reports the pick through onResolutionSelected. Each menu item's id is the resolution's
 * position in iteration order. The click listener uses that id to find the resolution again, and
 * the automatic entry's id maps to null.
 */
package net.pellatix.popcorn.view.popup

import android.content.Context
import android.view.Gravity
import android.view.Menu
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import net.pellatix.popcorn.R
import net.pellatix.popcorn.extension.getResId
import net.pellatix.popcorn.extension.isHD
import net.pellatix.popcorn.extension.setSelected
import net.pellatix.popcorn.player.Player

class ResolutionsDialog(
    context: Context,
    anchor: View,
    availableResolutions: Collection<Player.Resolution>,
    selectedResolution: Player.Resolution?,
    gravity: Int = Gravity.NO_GRAVITY,
    onResolutionSelected: (Player.Resolution?) -> Unit,
) : PopupMenu(
    ContextThemeWrapper(
        context,
        context.getResId(R.attr.videoPlayerPopupMenuStyle)
    ),
    anchor,
    gravity,
) {

    init {
        // The id and the order both equal the index, so the rows follow the collection's iteration
        // order.
        availableResolutions.forEachIndexed { idx, resolution ->
            menu.add(
                Menu.NONE,
                idx,
                idx,
                getResolutionLabel(resolution)
            ).setSelected(
                context,
                selectedResolution == resolution,
                resolution.isHD
            )
        }
        // The automatic entry takes the first id after the resolutions. With 480p, 720p and 1080p
        // it gets id 3, and it is marked only when no resolution is selected.
        val size = availableResolutions.size
        menu.add(
            Menu.NONE,
            size,
            size,
            R.string.video_player_controls_bitrate_automatic
        ).setSelected(
            context,
            selectedResolution == null
        )

        setOnMenuItemClickListener { menuItem ->
            val idx = menuItem.itemId
            // For a list, the id is looked up directly. The automatic id is out of range, so
            // getOrNull gives null and the callback receives null.
            var resolution: Player.Resolution? = (availableResolutions as? List<Player.Resolution>)?.getOrNull(idx)

            // Collections without index access are walked up to the item's position
            if (availableResolutions !is List) {
                if (idx >= 0) {
                    var i = 0
                    for (res in availableResolutions) {
                        if (idx == i++) {
                            resolution = res
                            break
                        }
                    }
                }
            }

            onResolutionSelected(resolution)
            // Returning true tells the menu that the click was handled.
            true
        }
    }

    /** The number of lines, for example "1080p". */
    private fun getResolutionLabel(resolution: Player.Resolution): String = "${resolution.height}p"
}
