/*
 * Platform letters; ANDROID's "A" opens each PopcornException message.
 */
package net.pellatix.popcorn.exception

import androidx.annotation.Keep

@Keep
enum class Platform(val value: String) {
    ANDROID("A")
}
