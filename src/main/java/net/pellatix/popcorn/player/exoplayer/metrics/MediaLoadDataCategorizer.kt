package net.pellatix.popcorn.player.exoplayer.metrics

import androidx.media3.exoplayer.source.MediaLoadData

import net.pellatix.popcorn.player.Player.MediaRequest

/** Tells which kind of request a finished load was: manifest, audio, video and so on. */
internal interface MediaLoadDataCategorizer {
    fun categorize(mediaLoadData: MediaLoadData): MediaRequest.Category
}
