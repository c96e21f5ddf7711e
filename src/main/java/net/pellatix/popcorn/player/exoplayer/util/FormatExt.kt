/*
 * Flags a track format whose role flags mark it as describing video.
 */
package net.pellatix.popcorn.player.exoplayer.util

import androidx.media3.common.C
import androidx.media3.common.Format

val Format.isDescriptive: Boolean get() = roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO != 0
