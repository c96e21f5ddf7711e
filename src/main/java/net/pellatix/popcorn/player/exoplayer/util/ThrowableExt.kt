package net.pellatix.popcorn.player.exoplayer.util

/**
 * Recursively searches the cause to determine if the given throwable is caused by a specific
 * kind of exception.
 *
 * @param expected the expected exception type.
 * @receiver the throwable to test.
 *
 * @return `true` if the given throwable itself, or a cause (or a cause in its cause), matches
 * the given exception type.
 */
internal fun Throwable.isCausedBy(expected: Class<out Throwable>): Boolean =
    expected.isInstance(this) || cause?.isCausedBy(expected) == true
