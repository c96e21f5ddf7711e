/*
 * Supplies the default mapping from offered subtitles and audio tracks to popup rows, as a lambda
 * that reads its strings from the receiving Context. Rows are built in order: a subtitles heading,
 * an off row, and one row per subtitle. An audio section follows only when there is more than one
 * track to choose from.
 */
package net.pellatix.popcorn.view.popup

import android.content.Context
import java.util.Locale
import net.pellatix.popcorn.R
import net.pellatix.popcorn.player.Player

internal fun Context.defaultSubtitlesAndAudioTracksPopupWindowItemMapper(): SubtitlesAndAudioTracksPopupWindowItemMapper {
    return SubtitlesAndAudioTracksPopupWindowItemMapper { subtitles, selectedSubtitle, audioTracks, selectedAudioTrack ->
        buildList {
            add(PopupMenuItem.Title(getString(R.string.video_player_subtitles)))
            // The off row has a null tag, which the popup treats as turning subtitles off. It is
            // checked when nothing is selected and disabled when no subtitles exist.
            add(
                PopupMenuItem.Item(
                    title = getString(R.string.video_player_disable_subtitles),
                    checked = selectedSubtitle == null,
                    enabled = subtitles.isNotEmpty(),
                    tag = null
                )
            )
            subtitles.forEach { subtitle ->
                add(PopupMenuItem.Item(
                    title = Locale(subtitle.language).getDisplayLanguage(Locale.getDefault())
                        .let {
                            when {
                                subtitle.isDescriptive -> "$it ${getString(R.string.video_player_closed_captions)}"
                                else -> it
                            }
                        },
                    checked = subtitle == selectedSubtitle,
                    enabled = true,
                    tag = subtitle
                ))
            }
            // A single audio track gets no section at all. With two subtitles and two tracks the
            // list has eight rows: four for subtitles, then a separator, a heading and two tracks.
            if(audioTracks.size > 1) {
                add(PopupMenuItem.Separator)
                add(PopupMenuItem.Title(getString(R.string.video_player_audio_tracks)))
                audioTracks.forEach { track ->
                    add(
                        PopupMenuItem.Item(
                            title = track.label ?: track.id,
                            checked = track == selectedAudioTrack,
                            enabled = audioTracks.size > 1,
                            tag = track
                        )
                    )
                }
            }
        }
    }
}

/** Builds the popup's rows from the subtitles and audio tracks on offer. */
internal fun interface SubtitlesAndAudioTracksPopupWindowItemMapper {
    /**
     * The popup uses the default lambda above when no mapper is passed to it.
     */
    fun map(
        subtitles: List<Player.Video.Subtitle>,
        selectedSubtitle: Player.Video.Subtitle?,
        audioTracks: List<Player.AudioTrack>,
        selectedAudioTrack: Player.AudioTrack?,
    ): List<PopupMenuItem>
}
