/*
 * Numeric owner codes that follow the platform letter in PopcornException messages.
 */
package net.pellatix.popcorn.exception

import androidx.annotation.Keep

@Keep
enum class Owner(val value: Int) {
    GENERAL(0),
    BUTTER(1),
    EXO_PLAYER(2),
    OTHER(4)
}
