package be.pellatix.lfvp.libs.videoplayerview.presentation

import android.text.format.DateUtils
import be.pellatix.lfvp.libs.videoplayerview.viewstate.Chapter
import net.pellatix.popcorn.player.Player

/** Maps the player's chapters to what the chapter list shows; the start time reads as the controls' times do. */
internal class DefaultChaptersViewStateMaker {
    fun Player.Video.Info.Chapter.mapChapterToViewState(): Chapter = Chapter(
        key = "$start-$title",
        startTimeSeconds = start,
        formattedStartTime = DateUtils.formatElapsedTime(start.toLong()),
        title = title,
        thumbnailImageUrl = image,
    )
}
