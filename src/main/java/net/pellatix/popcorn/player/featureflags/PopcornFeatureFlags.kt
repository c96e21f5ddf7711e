/*
 * Holds mutable singleton switches that any code may read or change.
 */
package net.pellatix.popcorn.player.featureflags

object PopcornFeatureFlags {
    var enableChromecast: Boolean = true
    var enableAutomaticFramerateSwitching: Boolean = false
    var compatibilityMode: CompatibilityMode = CompatibilityMode.NONE
}
