package be.pellatix.lfvp.libs.player.util

/** The playback position in milliseconds; 0 before the player knows it. */
internal suspend fun MainThreadSafePlayerProxy.calculatePlayerPosition(): ULong =
    currentPosition().coerceAtLeast(0L).toULong()

/** The duration in milliseconds; 0 while unknown (C.TIME_UNSET is negative). */
internal suspend fun MainThreadSafePlayerProxy.calculatePlayerDuration(): ULong =
    duration().coerceAtLeast(0L).toULong()
