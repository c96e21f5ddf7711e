package net.pellatix.popcorn.player

import net.pellatix.popcorn.exception.PopcornException

/**
 * Turns a playback error into the message shown to the user.
 */
interface PlayerExceptionTranslator {
    fun getPlayerExceptionTranslation(exception: PopcornException): String
}
