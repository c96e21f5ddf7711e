package be.pellatix.lfvp.features.devsettings

import be.pellatix.lfvp.features.FeatureFlagManager

/** Flips a feature flag from the developer settings. */
class DefaultDeveloperSettingsFeatureToggleSwitcher(val featureFlagManager: FeatureFlagManager) {
    fun toggle(key: String, enabled: Boolean) {
        featureFlagManager.saveFeatureFlag(key, enabled)
    }
}
