/*
 * Shows an image button that, when clicked, opens a popup menu listing a disable entry followed by
 * one entry per subtitle track, and reports the chosen track to a listener. Setting subtitles
 * rebuilds the menu labels. loadSubtitles and menu clicks keep selectedIndex in step, so the
 * current entry is marked the next time the menu opens.
 */
package net.pellatix.popcorn.subtitles

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu

import java.util.Locale

import net.pellatix.popcorn.R
import net.pellatix.popcorn.extension.getResId
import net.pellatix.popcorn.extension.setSelected
import net.pellatix.popcorn.player.Player

class SubtitlesSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.videoPlayerSubtitlesButtonStyle,
) : AppCompatImageView(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Menu labels, one longer than subtitles: slot 0 holds the disable entry and slot i holds the
     * label for subtitles[i - 1].
     */
    private var languages: Array<String> = arrayOf()
    /**
     * Index into languages, not into subtitles; 0 means subtitles are off.
     */
    private var selectedIndex = 0

    var subtitles: List<Player.Video.Subtitle> = listOf()
        set(value) {
            field = value
            languages = Array(value.size + 1) { idx ->
                if (idx == 0) {
                    context.getString(R.string.video_player_disable_subtitles)
                } else {
                    // A language code that Locale cannot name gives an empty display name, which
                    // falls back to the closed captions label; any other name gets its first
                    // letter capitalised in the default locale.
                    val language = Locale(value[idx - 1].language).displayLanguage
                    if (language == "") {
                        context.getString(R.string.video_player_closed_captions)
                    } else {
                        language.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }
                    }
                }
            }
        }

    init {
        setOnClickListener(this)
    }

    fun loadSubtitles(subtitles: Player.Video.Subtitle) {
        // indexOf gives -1 for a subtitle that is not in the list, so selectedIndex becomes 0 and
        // the disable entry is marked; the first track gives 1.
        selectedIndex = this.subtitles.indexOf(subtitles) + 1
    }

    var listener: Listener? = null

    // Menu item 0 disables subtitles, so item ids are shifted by one against the subtitle list
    private fun onSubtitleMenuItemSelected(item: MenuItem): Boolean {
        selectedIndex = item.itemId
        // Item 0 leads to getOrNull(-1), which is null, so the listener receives null to mean
        // subtitles are off.
        listener?.onSubtitlesSelected(subtitles.getOrNull(selectedIndex - 1))
        return true
    }

    override fun onClick(view: View?) {
        view ?: return
        val wrapper = ContextThemeWrapper(context, context.getResId(R.attr.videoPlayerSubtitlePopupMenuStyle))
        PopupMenu(wrapper, view).apply {
            // Each item's id and order equal its index in languages, which is what lets the click
            // handler store itemId directly as selectedIndex.
            languages.forEachIndexed { idx, language ->
               menu.add(0, idx, idx, language).setSelected(context, idx == selectedIndex)
            }

            setOnMenuItemClickListener { onSubtitleMenuItemSelected(it) }
            show()
        }
    }

    interface Listener {
        fun onSubtitlesSelected(subtitle: Player.Video.Subtitle?)
    }
}
