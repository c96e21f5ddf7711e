package be.pellatix.lfvp.settings.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.features.settings.DefaultSettingsPushInteractor;
import be.pellatix.lfvp.settings.NotificationSettingsRedirectionFragment;
import be.pellatix.lfvp.settings.SettingsDataSource;
import be.pellatix.lfvp.settings.SettingsFragment;
import be.pellatix.lfvp.settings.api.SettingsPushInteractor;

import coil3.util.LimitedFileDescriptorHardwareBitmapService;

import io.ktor.events.Events;

import okhttp3.internal.cache.CacheStrategy;

/**
 * Builds both settings fragments from one SettingsContext. Other class names fall back to default
 * instantiation, which needs a no-argument constructor.
 */
public final class SettingsFeatureFragmentFactory extends FragmentFactory {

    public static final LimitedFileDescriptorHardwareBitmapService Companion = new LimitedFileDescriptorHardwareBitmapService(16);
    public final CacheStrategy callbacks;
    public final Events navigator;
    public final SettingsDataSource settingsDataSource;
    public final SettingsPushInteractor pushInteractor;

    public SettingsFeatureFragmentFactory(SettingsDataSource settingsDataSource, DefaultSettingsPushInteractor pushInteractor, CacheStrategy callbacks, Events navigator) {
        this.settingsDataSource = settingsDataSource;
        this.pushInteractor = pushInteractor;
        this.callbacks = callbacks;
        this.navigator = navigator;
    }

    @Override
    public final Fragment instantiate(String className, ClassLoader classLoader) {
        // Each getClass() throws NullPointerException for a null argument before any context is
        // created.
        classLoader.getClass();
        className.getClass();
        // Each call creates its own context, so fragments built by separate calls get separate
        // SettingsContext objects.
        SettingsContext settingsContext = new SettingsContext(settingsDataSource, pushInteractor, callbacks, navigator);
        if (className.equals(SettingsFragment.class.getName())) {
            return new SettingsFragment(settingsContext);
        }
        if (className.equals(NotificationSettingsRedirectionFragment.class.getName())) {
            return new NotificationSettingsRedirectionFragment(settingsContext);
        }

        Fragment instantiate = super.instantiate(className, classLoader);
        // Fails fast if the superclass returns null.
        instantiate.getClass();
        return instantiate;
    }
}
