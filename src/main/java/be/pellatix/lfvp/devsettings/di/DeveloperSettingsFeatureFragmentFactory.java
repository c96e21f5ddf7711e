/*
 * Fragment factory that builds DeveloperSettingsFragment with constructor-injected dependencies.
 * The six providers and switchers are passed in once and kept in final fields. When the fragment
 * framework asks for that exact class name, the factory wraps them in a new
 * DeveloperSettingsContext and hands that context to the fragment. Any other class name goes to
 * the default FragmentFactory behaviour. The factory keeps no state beyond these six references.
 */
package be.pellatix.lfvp.devsettings.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.common.DeviceRegistrationInfoProvider;
import be.pellatix.lfvp.common.ServerEnvRepo;
import be.pellatix.lfvp.devsettings.ConsentStringProvider;
import be.pellatix.lfvp.devsettings.DeveloperSettingsContext;
import be.pellatix.lfvp.devsettings.DeveloperSettingsFragment;
import be.pellatix.lfvp.devsettings.PushTokenProvider;
import be.pellatix.lfvp.features.devsettings.DefaultDeveloperSettingsFeatureToggleSwitcher;
import be.pellatix.lfvp.features.devsettings.DefaultDeveloperSettingsOidcInfoProvider;

public final class DeveloperSettingsFeatureFragmentFactory extends FragmentFactory {
    public final DeviceRegistrationInfoProvider devSettingsDeviceRegistrationInfoProvider;
    public final ServerEnvRepo devEnvSwitcher;
    public final ConsentStringProvider privacyInformationProvider;
    public final PushTokenProvider pushTokenProvider;
    public final DefaultDeveloperSettingsOidcInfoProvider oidcInfoProvider;
    public final DefaultDeveloperSettingsFeatureToggleSwitcher featureToggleSwitcher;

    /**
     * All six references are stored as given, and every DeveloperSettingsFragment this factory
     * creates receives them.
     */
    public DeveloperSettingsFeatureFragmentFactory(DeviceRegistrationInfoProvider devSettingsDeviceRegistrationInfoProvider, ServerEnvRepo devEnvSwitcher, ConsentStringProvider privacyInformationProvider, PushTokenProvider pushTokenProvider, DefaultDeveloperSettingsOidcInfoProvider oidcInfoProvider, DefaultDeveloperSettingsFeatureToggleSwitcher featureToggleSwitcher) {
        this.devSettingsDeviceRegistrationInfoProvider = devSettingsDeviceRegistrationInfoProvider;
        this.devEnvSwitcher = devEnvSwitcher;
        this.privacyInformationProvider = privacyInformationProvider;
        this.pushTokenProvider = pushTokenProvider;
        this.oidcInfoProvider = oidcInfoProvider;
        this.featureToggleSwitcher = featureToggleSwitcher;
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // Calling getClass on each argument throws NullPointerException for a null class loader or
        // class name before any lookup happens.
        classLoader.getClass();
        className.getClass();
        // The match is on the fully qualified name, so subclasses or renamed fragments fall
        // through to the default path.
        if (!className.equals(DeveloperSettingsFragment.class.getName())) {
            // The base FragmentFactory creates the fragment through reflection, which needs a
            // public no-argument constructor.
            Fragment fragment = super.instantiate(classLoader, className);
            fragment.getClass();
            return fragment;
        }
        // Each call builds a new fragment and a new context holding the same six injected objects,
        // so recreated fragments share them.
        return new DeveloperSettingsFragment(new DeveloperSettingsContext(this.devSettingsDeviceRegistrationInfoProvider, this.devEnvSwitcher, this.privacyInformationProvider, this.pushTokenProvider, this.oidcInfoProvider, this.featureToggleSwitcher));
    }
}
