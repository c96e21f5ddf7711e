package net.pellatix.popcorn.player.exoplayer.download.interactor

import java.util.UUID

/**
 * Generates ids of type UUID, for use as a Popcorn download ID
 */
object DefaultDownloadIdGenerator : DownloadIdGenerator {
    override fun invoke(): String {
        // Random version 4 UUID in 36-character hyphenated text form.
        return UUID.randomUUID().toString()
    }
}
