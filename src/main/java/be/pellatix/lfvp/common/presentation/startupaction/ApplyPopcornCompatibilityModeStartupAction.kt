/*
 * After Popcorn finishes initializing, reads a compatibility-mode name saved in shared preferences
 * and assigns the matching CompatibilityMode to the global PopcornFeatureFlags. With no saved
 * value, it falls back to the flag's current name, so the flag keeps its value.
 */
package be.pellatix.lfvp.common.presentation.startupaction

import be.pellatix.lfvp.common.CompatibilityModeRepository
import net.pellatix.popcorn.Popcorn
import net.pellatix.popcorn.player.featureflags.CompatibilityMode
import net.pellatix.popcorn.player.featureflags.PopcornFeatureFlags

class ApplyPopcornCompatibilityModeStartupAction(private val compatibilityModeRepository: CompatibilityModeRepository) :
    PopcornInitCallback {
    override fun onPopcornInitialized(popcorn: Popcorn) {
        val desiredPopcornCompatibilityMode =
            compatibilityModeRepository.sharedPrefManager.prefs.getString("COMPATIBILITY_MODE", null)
                ?: PopcornFeatureFlags.compatibilityMode.name

        // first throws NoSuchElementException when the stored name matches no CompatibilityMode
        // entry.
        PopcornFeatureFlags.compatibilityMode =
            CompatibilityMode.entries.first { it.name == desiredPopcornCompatibilityMode }
    }
}
