/*
 * Hosts a media3 PlayerView inside Compose to show the trailer video at full size. It has no
 * playback controls, and its subtitles follow the view's own styling.
 */
package be.pellatix.lfvp.detail.presentation.composables

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import be.pellatix.lfvp.libs.player.PlayerImpl

@Composable
internal fun TrailerPlayer(player: PlayerImpl) {
    // update reattaches the player whenever it runs, and onRelease clears it, so the view stops
    // holding the player once it leaves the composition.
    AndroidView(
        factory = { context ->
            PlayerView(context).apply {
                useController = false
                subtitleView?.apply {
                    // Converts 8 dp to pixels; at a density of 2.0 that gives 16 px on each side.
                    val sidePadding = (8 * resources.displayMetrics.density).toInt()

                    setPadding(sidePadding, sidePadding, sidePadding, sidePadding)
                    // Styles embedded in the subtitle track are ignored.
                    setApplyEmbeddedStyles(false)
                    // Hides the subtitle view from accessibility services.
                    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
            }
        },
        modifier = Modifier.fillMaxSize(),
        update = { it.player = player.player.exo },
        onRelease = { it.player = null },
    )
}
