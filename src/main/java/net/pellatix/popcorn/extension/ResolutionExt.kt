package net.pellatix.popcorn.extension

import net.pellatix.popcorn.player.Player

/**
 * True when the given video resolution fits within this resolution.
 */
fun Player.Resolution.allows(videoResolution: Player.Resolution): Boolean {
    // Both dimensions must fit. For example, 1920x1080 allows 1280x720 but not 1080x1920.
    return videoResolution.width <= this.width && videoResolution.height <= this.height
}

/**
 * HD from 720 lines up.
 */
val Player.Resolution.isHD: Boolean
    get() = height >= 720
