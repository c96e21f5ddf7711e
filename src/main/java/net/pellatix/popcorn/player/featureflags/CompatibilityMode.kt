/*
 * Enumerates the compatibility modes, each except NONE tied to a string resource.
 */
package net.pellatix.popcorn.player.featureflags

import androidx.annotation.StringRes
import net.pellatix.popcorn.base.R

/**
 * description stays null for NONE, so callers must allow for a missing text.
 */
enum class CompatibilityMode(@StringRes val description: Int? = null) {
    NONE,
    SYNC_QUEUEING(R.string.compatibility_mode_sync_queueing),
    FORCE_L3(R.string.compatibility_mode_force_l3),
    LIMIT_RESOLUTION(R.string.compatibility_mode_limit_resolution),
    SOFTW_RENDERING(R.string.compatibility_mode_software_rendering),
}
