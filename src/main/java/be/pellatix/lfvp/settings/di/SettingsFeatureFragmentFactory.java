/*
 * Builds the settings feature's fragments for an AndroidX FragmentManager by class name. Each call
 * packs the four dependencies given at construction into a fresh SettingsContext. SettingsFragment
 * and NotificationSettingsRedirectionFragment receive that context through their constructors, and
 * every other class name is handed to the base FragmentFactory.
 */
package be.pellatix.lfvp.settings.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.settings.NotificationSettingsRedirectionFragment;
import be.pellatix.lfvp.settings.SettingsDataSource;
import be.pellatix.lfvp.settings.SettingsFragment;
import be.pellatix.lfvp.settings.api.SettingsFeatureNavigator;
import be.pellatix.lfvp.settings.api.SettingsPushInteractor;

import garnolin.lfvp.analytics.AnalyticsEventTracker;

public final class SettingsFeatureFragmentFactory extends FragmentFactory {

    public final AnalyticsEventTracker callbacks;
    public final SettingsFeatureNavigator navigator;
    public final SettingsDataSource settingsDataSource;
    public final SettingsPushInteractor pushInteractor;

    /**
     * None of the four arguments is null-checked; they reach each SettingsContext as given.
     */
    public SettingsFeatureFragmentFactory(SettingsDataSource settingsDataSource, SettingsPushInteractor pushInteractor, AnalyticsEventTracker callbacks, SettingsFeatureNavigator navigator) {
        this.settingsDataSource = settingsDataSource;
        this.pushInteractor = pushInteractor;
        this.callbacks = callbacks;
        this.navigator = navigator;
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // A null class loader or class name throws NullPointerException before any context is
        // built.
        classLoader.getClass();
        className.getClass();
        // The context is built before the name is matched, so names the base class handles still
        // cost one allocation.
        SettingsContext settingsContext = new SettingsContext(settingsDataSource, pushInteractor, callbacks, navigator);
        if (className.equals(SettingsFragment.class.getName())) {
            return new SettingsFragment(settingsContext);
        }
        if (className.equals(NotificationSettingsRedirectionFragment.class.getName())) {
            return new NotificationSettingsRedirectionFragment(settingsContext);
        }

        // The fallback uses the base class's reflective no-argument construction.
        Fragment fragment = super.instantiate(classLoader, className);
        fragment.getClass();
        return fragment;
    }
}
