package be.pellatix.lfvp.devsettings.di;

import androidx.compose.ui.draw.DrawResult;
import androidx.compose.ui.graphics.TransformShader;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.devsettings.DeveloperSettingsFragment;
import be.pellatix.lfvp.features.SharedPrefsFeatureFlagManager;
import be.pellatix.lfvp.features.devsettings.DefaultDeveloperSettingsFeatureToggleSwitcher;
import be.pellatix.lfvp.features.devsettings.DefaultDeveloperSettingsOidcInfoProvider;
import be.pellatix.lfvp.network.LfvpDns;

import com.google.android.gms.internal.gtm.zzal;

import io.ktor.utils.io.WriterJob;

/**
 * Builds DeveloperSettingsFragment with its injected dependencies. Every other class name goes to
 * the default FragmentFactory behaviour.
 */
public final class DeveloperSettingsFeatureFragmentFactory extends FragmentFactory {
    public static final SharedPrefsFeatureFlagManager Companion = new SharedPrefsFeatureFlagManager(20);
    public final LfvpDns devSettingsDeviceRegistrationInfoProvider;
    public final WriterJob devEnvSwitcher;
    public final DrawResult privacyInformationProvider;
    public final TransformShader pushTokenProvider;
    public final DefaultDeveloperSettingsOidcInfoProvider oidcInfoProvider;
    public final DefaultDeveloperSettingsFeatureToggleSwitcher featureToggleSwitcher;

    public DeveloperSettingsFeatureFragmentFactory(LfvpDns devSettingsDeviceRegistrationInfoProvider, WriterJob devEnvSwitcher, DrawResult privacyInformationProvider, TransformShader pushTokenProvider, DefaultDeveloperSettingsOidcInfoProvider oidcInfoProvider, DefaultDeveloperSettingsFeatureToggleSwitcher featureToggleSwitcher) {
        this.devSettingsDeviceRegistrationInfoProvider = devSettingsDeviceRegistrationInfoProvider;
        this.devEnvSwitcher = devEnvSwitcher;
        this.privacyInformationProvider = privacyInformationProvider;
        this.pushTokenProvider = pushTokenProvider;
        this.oidcInfoProvider = oidcInfoProvider;
        this.featureToggleSwitcher = featureToggleSwitcher;
    }

    @Override
    public final Fragment instantiate(String className, ClassLoader classLoader) {
        // A null loader or name throws NullPointerException here, before any lookup.
        classLoader.getClass();
        className.getClass();
        // Only an exact fully qualified name match is handled here. Subclasses and any other name
        // fall through to the default path.
        if (!className.equals(DeveloperSettingsFragment.class.getName())) {
            Fragment instantiate = super.instantiate(className, classLoader);
            // Rejects a null result from the default path.
            instantiate.getClass();
            return instantiate;
        }
        // Each call builds a new fragment and a new zzal holding the same six injected objects, so
        // recreated fragments share them.
        return new DeveloperSettingsFragment(new zzal(this.devSettingsDeviceRegistrationInfoProvider, this.devEnvSwitcher, this.privacyInformationProvider, this.pushTokenProvider, this.oidcInfoProvider, this.featureToggleSwitcher));
    }
}
