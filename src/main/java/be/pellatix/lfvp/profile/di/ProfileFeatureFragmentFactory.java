package be.pellatix.lfvp.profile.di;

import android.content.SharedPreferences;

import androidx.datastore.core.SimpleActor;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.room.concurrent.CloseBarrier;

import be.pellatix.lfvp.common.CurrentTimeProvider;
import be.pellatix.lfvp.common.ServerEnvRepo;
import be.pellatix.lfvp.config.ProfileViewStateMaker;
import be.pellatix.lfvp.features.profile.MathCodeChallengeValidator;
import be.pellatix.lfvp.profile.api.AuthenticatedProfileOverviewItemProvider;
import be.pellatix.lfvp.profile.api.ProfileContext;
import be.pellatix.lfvp.profile.presentation.ProfileFormFragment;
import be.pellatix.lfvp.profile.presentation.ProfileFragment;
import be.pellatix.lfvp.profile.presentation.ProfileSwitcherFragment;
import be.pellatix.streamz.features.profile.StreamzProfileResourceProvider;

import coil3.util.ImmutableHardwareBitmapService;
import coil3.util.LimitedFileDescriptorHardwareBitmapService;

import garnolin.lfvp.api.LfvpApiImpl;

import io.ktor.utils.io.WriterJob;

/**
 * Creates the profile screens through constructors that take a ProfileContext. The default
 * reflective path cannot supply that argument. Any other class name falls back to the default
 * FragmentFactory.
 */
public final class ProfileFeatureFragmentFactory extends FragmentFactory {
    public final MathCodeChallengeValidator mathCodeChallengeValidator;
    public final ImmutableHardwareBitmapService isDeveloperSettingsEnabled;
    public final SharedPreferences sharedPrefs;
    public final SimpleActor profileNavigator;
    public final CloseBarrier profileCallbacks;
    public final CurrentTimeProvider currentTimeProvider;
    public final ServerEnvRepo profileAppModeProvider;
    public static final LimitedFileDescriptorHardwareBitmapService Companion;
    public final ProfileViewStateMaker currentProfileViewStateMaker;
    public final AuthenticatedProfileOverviewItemProvider authenticatedProfileOverviewItemProvider;
    public final ImmutableHardwareBitmapService unauthenticatedProfileOverviewItemProvider;
    public final LfvpApiImpl lfvpApi;
    public final WriterJob profileAuthenticationManager;

    static {
        Companion = new LimitedFileDescriptorHardwareBitmapService(10);
    }

    public ProfileFeatureFragmentFactory(SharedPreferences sharedPrefs, SimpleActor profileNavigator,
        CloseBarrier profileCallbacks, CurrentTimeProvider currentTimeProvider, ServerEnvRepo profileAppModeProvider,
        ProfileViewStateMaker currentProfileViewStateMaker, MathCodeChallengeValidator mathCodeChallengeValidator,
        AuthenticatedProfileOverviewItemProvider authenticatedProfileOverviewItemProvider, ImmutableHardwareBitmapService unauthenticatedProfileOverviewItemProvider, ImmutableHardwareBitmapService isDeveloperSettingsEnabled,
        LfvpApiImpl lfvpApi, WriterJob profileAuthenticationManager) {
        super();
        StreamzProfileResourceProvider provider = StreamzProfileResourceProvider.INSTANCE;
        this.lfvpApi = lfvpApi;
        this.currentProfileViewStateMaker = currentProfileViewStateMaker;
        this.profileAuthenticationManager = profileAuthenticationManager;
        this.authenticatedProfileOverviewItemProvider = authenticatedProfileOverviewItemProvider;
        this.unauthenticatedProfileOverviewItemProvider = unauthenticatedProfileOverviewItemProvider;
        this.profileAppModeProvider = profileAppModeProvider;
        this.sharedPrefs = sharedPrefs;
        this.currentTimeProvider = currentTimeProvider;
        this.profileCallbacks = profileCallbacks;
        this.profileNavigator = profileNavigator;
        this.mathCodeChallengeValidator = mathCodeChallengeValidator;
        this.isDeveloperSettingsEnabled = isDeveloperSettingsEnabled;
    }

    @Override
    public final Fragment instantiate(String className, ClassLoader classLoader) {
        // These calls throw NullPointerException at once if either argument is null, before any
        // other work runs.
        classLoader.getClass();
        className.getClass();
        StreamzProfileResourceProvider provider = StreamzProfileResourceProvider.INSTANCE;
        // A new context is built on every call and bundles all stored dependencies for the
        // fragment being created.
        ProfileContext context = new ProfileContext(this.sharedPrefs, this.profileNavigator, this.profileCallbacks,
            this.currentTimeProvider, this.profileAppModeProvider, this.currentProfileViewStateMaker,
            this.mathCodeChallengeValidator, this.authenticatedProfileOverviewItemProvider,
            this.unauthenticatedProfileOverviewItemProvider, this.isDeveloperSettingsEnabled, this.lfvpApi,
            this.profileAuthenticationManager);
        // Names must match a fragment's fully qualified class name exactly. Comparing against
        // Class.getName keeps this correct when a fragment class is renamed or moved.
        boolean isMatch = className.equals(ProfileFragment.class.getName());
        if(isMatch) {
            return new ProfileFragment(context);
        }

        boolean isFormMatch = className.equals(ProfileFormFragment.class.getName());
        if(isFormMatch) {
            return new ProfileFormFragment(context);
        }

        isMatch = className.equals(ProfileSwitcherFragment.class.getName());
        if(isMatch) {
            return new ProfileSwitcherFragment(context);
        }

        // Unmatched names use the default reflective creation, which needs a public no-argument
        // constructor.
        Fragment fragment = super.instantiate(className, classLoader);
        // Throws NullPointerException at once if the default path returns null, so no null
        // fragment is handed on.
        fragment.getClass();
        return fragment;
    }
}
