/*
 * Adapts a DownloadCursor to a Kotlin Iterator by moving the cursor itself, so the cursor's
 * position is the iterator's only state.
 */
package net.pellatix.popcorn.player.exoplayer.download.util

import androidx.media3.common.C
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadCursor

internal class DownloadCursorIterator(private val cursor: DownloadCursor) :
    Iterator<Download> {
    /**
     * A fresh cursor sits at the unset position, so the first call moves it to the first row, and
     * moveToFirst returns false when the cursor is empty. After that, items remain until
     * moveToNext passes the last row: with count 2, positions 0 and 1 yield items and position 2
     * ends iteration.
     */
    override fun hasNext(): Boolean {
        return if (cursor.count == 0 || cursor.position == C.POSITION_UNSET) {
            // DownloadCursor hasn't moved
            cursor.moveToFirst()
        } else {
            cursor.count != 0 && cursor.position != cursor.count
        }
    }

    /**
     * Relies on hasNext having moved a fresh cursor onto its first row.
     */
    override fun next(): Download {
        val download = cursor.download
        cursor.moveToNext() // Start of next row
        return download
    }
}
