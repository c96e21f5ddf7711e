/*
 * Shows a popup window whose recycler lists subtitle and audio track rows built by itemMapper, and
 * sends a clicked row to the matching callback. The adapter is created first, with onItemClicked
 * as its click handler. The init block then fills it with the mapped rows once, at construction.
 * The selections shown are therefore those passed in, not later changes.
 */
package net.pellatix.popcorn.view.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import net.pellatix.popcorn.R
import net.pellatix.popcorn.player.Player

internal class SubtitlesAndAudioTracksPopupWindow(
    context: Context,
    private val subtitles: List<Player.Video.Subtitle>,
    private val selectedSubtitle: Player.Video.Subtitle?,
    private val audioTracks: List<Player.AudioTrack>,
    private val selectedAudioTrack: Player.AudioTrack?,
    private val onSubtitleSelected: (Player.Video.Subtitle?) -> Unit,
    private val onAudioTrackSelected: (Player.AudioTrack) -> Unit,
    private val itemMapper: SubtitlesAndAudioTracksPopupWindowItemMapper = context.defaultSubtitlesAndAudioTracksPopupWindowItemMapper(),
) : PopupWindow(
    LayoutInflater.from(context)
        .inflate(R.layout.video_player_popup, null),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    private val adapter = PopupMenuAdapter(
        this::onItemClicked
    )

    init {
        adapter.items = itemMapper.map(
            subtitles = subtitles,
            selectedSubtitle = selectedSubtitle,
            audioTracks = audioTracks,
            selectedAudioTrack = selectedAudioTrack,
        )
        // Outside touches reach the window and it takes focus, so tapping outside the popup can
        // close it.
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = android.R.style.Animation_Dialog
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView.findViewById<RecyclerView>(R.id.popup_recycler).adapter = adapter
        // Measuring with unspecified specs gives the content its full natural width and height
        // before the window is shown.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }

    internal fun onItemClicked(item: PopupMenuItem.Item) {
        // The tag decides the action. A null tag is the disable-subtitles row, and a subtitle or
        // audio track tag selects that item. Each of these cases closes the popup afterwards,
        // while a tag of any other type does nothing and leaves the popup open.
        when(val tag = item.tag) {
            null -> onSubtitleSelected(null).also { dismiss() }
            is Player.Video.Subtitle -> onSubtitleSelected(tag).also { dismiss() }
            is Player.AudioTrack -> onAudioTrackSelected(tag).also { dismiss() }
        }
    }
}
