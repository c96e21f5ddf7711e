package net.pellatix.popcorn.player.exoplayer.download.interactor

/**
 * Gives each new download its id.
 */
interface DownloadIdGenerator {
    operator fun invoke(): String
}
