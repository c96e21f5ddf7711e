package be.pellatix.lfvp.features

/** The app's switchable features, by name, and their stored state. */
interface FeatureFlagManager {
    fun allFlags(): Map<String, Boolean>

    fun saveFeatureFlag(key: String, enabled: Boolean)
}
