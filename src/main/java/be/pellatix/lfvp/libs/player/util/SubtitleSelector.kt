/*
 * Sets the player's preferred subtitle by rebuilding the track selector's parameters with the
 * subtitle's language, plus the describes-video role flag when the subtitle describes the video.
 */
package be.pellatix.lfvp.libs.player.util

import androidx.media3.common.C
import arrow.core.raise.nullable
import be.pellatix.lfvp.libs.player.domain.Video

internal val subtitleSelector = object {

    suspend fun selectSubtitle(navigator: MainThreadSafePlayerProxy, subtitle: Video.Subtitle) {
        nullable {
            // The track selector is fetched on the main thread; without one nothing is changed
            val trackSelector = navigator.trackSelector().bind()
            // Builds on the current parameters so other track preferences are kept; a role flag of
            // 0 sets no preferred role.
            val parametersBuilder = trackSelector.parameters.buildUpon()
                .setPreferredTextLanguage(subtitle.languageCode)
                .setPreferredTextRoleFlags(if (subtitle.describesVideo) C.ROLE_FLAG_DESCRIBES_VIDEO else 0)
            trackSelector.parameters = parametersBuilder.build()
        }
    }
}
