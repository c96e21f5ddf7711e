package be.pellatix.lfvp.libs.videoplayerview.presentation

import kotlinx.coroutines.flow.FlowCollector
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.player.Player

internal class LfvpPopcornVideoPlayerViewSubtitlesCollector(
    private val view: LfvpPopcornVideoPlayerView,
) : FlowCollector<Player.Video.Subtitle> {
    override suspend fun emit(value: Player.Video.Subtitle) {
        // The resolver is set again before every load, so each subtitle uses the current
        // Popcorn.subtitlesResolver.
        view.subtitlesView.setSubtitlesResolver(Popcorn.subtitlesResolver)
        view.subtitlesView.loadSubtitles(value)
    }
}
