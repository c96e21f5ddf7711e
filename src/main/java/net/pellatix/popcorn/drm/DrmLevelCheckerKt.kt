/*
 * Tests whether a size fits inside this resolution in both dimensions: HD allows 1279x719 but not
 * 1280x1080.
 */
@file:JvmName("DrmLevelCheckerKt")

package net.pellatix.popcorn.drm

import net.pellatix.popcorn.player.Player

fun Player.Resolution.allows(size: Player.Resolution): Boolean =
        size.width <= this.width && size.height <= this.height
