/*
 * Lets the fragment manager build the profile screens with their dependencies injected rather than
 * through a no-argument constructor. The constructor stores every collaborator once in final
 * fields. Each instantiate call wraps them all in a fresh ProfileContext and matches the requested
 * class name against the three profile fragments. Any other name falls through to the default
 * FragmentFactory, which builds the fragment by reflection.
 */
package be.pellatix.lfvp.profile.di;

import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.common.CurrentTimeProvider;
import be.pellatix.lfvp.common.ServerEnvRepo;
import be.pellatix.lfvp.components.navigation.ProfileNavigator;
import be.pellatix.lfvp.features.profile.MathCodeChallengeValidator;
import be.pellatix.lfvp.features.profile.ProfileAuthenticationManager;
import be.pellatix.lfvp.profile.api.AuthenticatedProfileOverviewItemProvider;
import be.pellatix.lfvp.profile.api.ProfileCallbacks;
import be.pellatix.lfvp.profile.api.ProfileContext;
import be.pellatix.lfvp.profile.domain.ProfileCompatibilityMode;
import be.pellatix.lfvp.profile.presentation.ProfileFormFragment;
import be.pellatix.lfvp.profile.presentation.ProfileFragment;
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment;

import garnolin.lfvp.api.LfvpApiImpl;

public final class ProfileFeatureFragmentFactory extends FragmentFactory {
    public final MathCodeChallengeValidator mathCodeChallengeValidator;
    public final SharedPreferences sharedPrefs;
    public final ProfileNavigator profileNavigator;
    public final ProfileCallbacks profileCallbacks;
    public final CurrentTimeProvider currentTimeProvider;
    public final ServerEnvRepo profileAppModeProvider;
    public final LfvpApiImpl lfvpApi;
    public final ProfileAuthenticationManager profileAuthenticationManager;
    public final AuthenticatedProfileOverviewItemProvider overviewItemProvider;
    public final ProfileCompatibilityMode compatibilityMode;

    // The app lists the profile overview's items (overviewItemProvider) and names its mode.
    public ProfileFeatureFragmentFactory(SharedPreferences sharedPrefs, ProfileNavigator profileNavigator,
        ProfileCallbacks profileCallbacks, CurrentTimeProvider currentTimeProvider, ServerEnvRepo profileAppModeProvider,
        MathCodeChallengeValidator mathCodeChallengeValidator, LfvpApiImpl lfvpApi, ProfileAuthenticationManager profileAuthenticationManager,
        AuthenticatedProfileOverviewItemProvider overviewItemProvider, ProfileCompatibilityMode compatibilityMode) {
        super();
        this.overviewItemProvider = overviewItemProvider;
        this.compatibilityMode = compatibilityMode;
        this.lfvpApi = lfvpApi;
        this.profileAuthenticationManager = profileAuthenticationManager;
        this.profileAppModeProvider = profileAppModeProvider;
        this.sharedPrefs = sharedPrefs;
        this.currentTimeProvider = currentTimeProvider;
        this.profileCallbacks = profileCallbacks;
        this.profileNavigator = profileNavigator;
        this.mathCodeChallengeValidator = mathCodeChallengeValidator;
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // These getClass calls act as null checks: a null classLoader or className throws
        // NullPointerException here, before any context is built.
        classLoader.getClass();
        className.getClass();
        // A new context is built on each call, even for class names that end in the fallback. Each
        // fragment gets its own holder, but all of them share the same collaborators.
        ProfileContext context = new ProfileContext(this.sharedPrefs, this.profileNavigator, this.profileCallbacks,
            this.currentTimeProvider, this.profileAppModeProvider,
            this.mathCodeChallengeValidator, this.lfvpApi,
            this.profileAuthenticationManager, this.overviewItemProvider, this.compatibilityMode);
        // The match is on the fully qualified name from class.getName(), the same string the
        // fragment manager passes when it restores a fragment, so moving or renaming these classes
        // needs no change here.
        if (className.equals(ProfileFragment.class.getName())) {
            return new ProfileFragment(context);
        }

        if(className.equals(ProfileFormFragment.class.getName())) {
            return new ProfileFormFragment(context);
        }

        if(className.equals(ProfileSwitcherFragment.class.getName())) {
            return new ProfileSwitcherFragment(context);
        }

        // Fallback for fragments outside this feature; the getClass call after it throws if the
        // base factory returned null.
        Fragment fragment = super.instantiate(classLoader, className);
        fragment.getClass();
        return fragment;
    }
}
