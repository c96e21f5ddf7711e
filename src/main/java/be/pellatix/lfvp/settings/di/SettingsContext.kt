/*
 * Bundles the settings feature's dependencies: a data source, an optional push interactor, an
 * analytics tracker and a navigator. At construction it builds the view-model factory from the
 * data source and push interactor. Equality and hashing go by the four constructor values, and the
 * shared resource provider object is mixed into the hash and text form as a fixed term.
 */
package be.pellatix.lfvp.settings.di

import be.pellatix.lfvp.settings.SettingsDataSource
import be.pellatix.lfvp.settings.api.SettingsFeatureNavigator
import be.pellatix.lfvp.settings.api.SettingsPushInteractor
import be.pellatix.lfvp.settings.presentation.SettingsViewModel
import be.pellatix.streamz.features.settings.StreamzSettingsResourceProvider
import garnolin.lfvp.analytics.AnalyticsEventTracker

class SettingsContext(
    val settingsDataSource: SettingsDataSource,
    val pushInteractor: SettingsPushInteractor?,
    val callbacks: AnalyticsEventTracker,
    val navigator: SettingsFeatureNavigator,
) {

    /**
     * Built once per context and left out of equals, hashCode and toString.
     */
    val viewModelFactory = SettingsViewModel.Factory(settingsDataSource, pushInteractor)

    /**
     * Checks identity first, then all four constructor values; two null push interactors count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsContext) return false
        return settingsDataSource == other.settingsDataSource &&
            pushInteractor == other.pushInteractor &&
            callbacks == other.callbacks &&
            navigator == other.navigator
    }

    // The resource provider is always the shared StreamzSettingsResourceProvider instance.
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next hash, and a null push interactor adds 0;
        // the constant provider term shifts every hash alike, so equal contexts still hash equal.
        var result = settingsDataSource.hashCode()
        result = result * 31 + StreamzSettingsResourceProvider.hashCode()
        result = result * 31 + (pushInteractor?.hashCode() ?: 0)
        result = result * 31 + callbacks.hashCode()
        result = result * 31 + navigator.hashCode()
        return result
    }

    override fun toString(): String =
        "SettingsContext(settingsDataSource=" + settingsDataSource + ", resourceProvider=" +
            StreamzSettingsResourceProvider + ", pushInteractor=" + pushInteractor + ", callbacks=" +
            callbacks + ", navigator=" + navigator + ")"
}
