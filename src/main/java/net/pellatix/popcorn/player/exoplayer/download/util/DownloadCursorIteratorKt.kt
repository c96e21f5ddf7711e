/*
 * Reads every download from a cursor into a list, and use closes the cursor afterwards, whether
 * reading succeeds or fails.
 */
@file:JvmName("DownloadCursorIteratorKt")

package net.pellatix.popcorn.player.exoplayer.download.util

import androidx.media3.exoplayer.offline.DownloadCursor

import kotlin.sequences.asSequence

import net.pellatix.popcorn.logging.Logger

/**
 * An exception while iterating is logged and returns an empty list, dropping any rows already
 * read.
 */
internal fun DownloadCursor.readAll(logger: Logger) = use {
    try {
        DownloadCursorIterator(it).asSequence().toList()
    } catch (e: Exception) {
        logger.e(
            "DownloadCursorIterator",
            "Failed to read all downloads from cursor",
            e
        )
        emptyList()
    }
}
