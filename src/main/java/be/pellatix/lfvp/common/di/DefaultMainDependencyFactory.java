/*
 * Gathers collaborators for authentication, navigation, menus, fragment creation, privacy, push,
 * profile selection, analytics, view state, startup, splash and TV menu state into one object. The
 * constructor only copies each wrapper into its public final field and resolves none of them, so
 * building this object creates none of the underlying instances. No work on a dependency happens
 * until a reader asks for its value. The set of fields is fixed after construction, and nothing
 * here checks arguments for null. Parameter order matches field order, and every parameter except
 * navigator has its own distinct type, so the compiler rejects most swapped arguments.
 */
package be.pellatix.lfvp.common.di;

import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.common.analytics.DefaultAppCommonAnalyticsTracker;
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository;
import be.pellatix.lfvp.common.navigation.ActivityConfigurationController;
import be.pellatix.lfvp.common.navigation.BottomNavigationReselectionListener;
import be.pellatix.lfvp.common.navigation.NavDestinationChangedListener;
import be.pellatix.lfvp.common.navigation.NavGraphProvider;
import be.pellatix.lfvp.common.navigation.RootNavigationItemSelectionListener;
import be.pellatix.lfvp.common.presentation.AppMenuProvider;
import be.pellatix.lfvp.common.presentation.DefaultShouldHideSplashAnimation;
import be.pellatix.lfvp.common.presentation.StartUpSequenceInteractor;
import be.pellatix.lfvp.common.presentation.tv.FetchTvMenuConfigInteractor;
import be.pellatix.lfvp.common.presentation.tv.MutableTvMenuInvalidationState;
import be.pellatix.lfvp.common.presentation.viewmodel.DefaultMainViewStateMaker;
import be.pellatix.lfvp.maestro.MaestroImpl;
import be.pellatix.lfvp.privacy.PrivacyGate;
import be.pellatix.lfvp.profile.domain.DefaultShouldSelectProfileInteractor;
import be.pellatix.lfvp.profile.domain.UpdateSelectedProfileTimestampInteractor;
import be.pellatix.lfvp.push.internal.DefaultPushHelper;
import be.pellatix.lfvp.splash.presentation.SplashScreenOverlay;

import kotlin.Lazy;

/**
 * Bundles twenty-one dependencies as unresolved Lazy wrappers; a reader calls getValue to
 * obtain the instance.
 */
public final class DefaultMainDependencyFactory {
    /**
     * Wraps the repository whose isUserAuthenticated treats any non-null OIDC tokens as signed in.
     */
    public final Lazy<DefaultAuthenticationRepository> authManager;
    public final Lazy<NavGraphProvider> navGraphProvider;
    public final Lazy<ActivityConfigurationController> configurationController;
    public final Lazy<AppMenuProvider> appMenuProvider;
    /**
     * Declared with a wildcard, so getValue gives readers an Object they must cast. Any Lazy is
     * accepted in this slot, so a wrong argument shows up only at that cast.
     */
    public final Lazy<?> navigator;
    public final Lazy<RootNavigationItemSelectionListener> rootNavigationItemSelectionListener;
    public final Lazy<NavDestinationChangedListener> navDestinationChangedListener;
    public final Lazy<BottomNavigationReselectionListener> bottomNavigationReselectionListener;
    /**
     * Typed as the general AndroidX FragmentFactory, so any subclass can be supplied here.
     */
    public final Lazy<FragmentFactory> delegatingFragmentFactory;
    /**
     * This TV wrapper and tvMenuInvalidationState are taken unconditionally, since nothing here
     * branches on device type. Neither costs anything until it is read.
     */
    public final Lazy<FetchTvMenuConfigInteractor> fetchTvMenuConfigInteractor;
    public final Lazy<PrivacyGate> privacyGate;
    public final Lazy<DefaultPushHelper> pushHelper;
    public final Lazy<MaestroImpl> maestro;
    public final Lazy<UpdateSelectedProfileTimestampInteractor> updateSelectedProfileTimestampInteractor;
    public final Lazy<DefaultShouldSelectProfileInteractor> shouldSelectProfileInteractor;
    /**
     * Its value holds a tracker that was already checked as non-null when it was built.
     */
    public final Lazy<DefaultAppCommonAnalyticsTracker> appCommonAnalyticsTracker;
    public final Lazy<DefaultMainViewStateMaker> viewStateMaker;
    public final Lazy<StartUpSequenceInteractor> startUpSequenceInteractor;
    public final Lazy<SplashScreenOverlay> splashScreenCallback;
    public final Lazy<DefaultShouldHideSplashAnimation> shouldHideSplash;
    public final Lazy<MutableTvMenuInvalidationState> tvMenuInvalidationState;

    /**
     * Takes twenty-one positional arguments, so adding a dependency means adding a field, a
     * parameter and an assignment, and updating every call site.
     */
    public DefaultMainDependencyFactory(
            Lazy<DefaultAuthenticationRepository> authManager,
            Lazy<NavGraphProvider> navGraphProvider,
            Lazy<ActivityConfigurationController> configurationController,
            Lazy<AppMenuProvider> appMenuProvider,
            Lazy<?> navigator,
            Lazy<RootNavigationItemSelectionListener> rootNavigationItemSelectionListener,
            Lazy<NavDestinationChangedListener> navDestinationChangedListener,
            Lazy<BottomNavigationReselectionListener> bottomNavigationReselectionListener,
            Lazy<FragmentFactory> delegatingFragmentFactory,
            Lazy<FetchTvMenuConfigInteractor> fetchTvMenuConfigInteractor,
            Lazy<PrivacyGate> privacyGate,
            Lazy<DefaultPushHelper> pushHelper,
            Lazy<MaestroImpl> maestro,
            Lazy<UpdateSelectedProfileTimestampInteractor> updateSelectedProfileTimestampInteractor,
            Lazy<DefaultShouldSelectProfileInteractor> shouldSelectProfileInteractor,
            Lazy<DefaultAppCommonAnalyticsTracker> appCommonAnalyticsTracker,
            Lazy<DefaultMainViewStateMaker> viewStateMaker,
            Lazy<StartUpSequenceInteractor> startUpSequenceInteractor,
            Lazy<SplashScreenOverlay> splashScreenCallback,
            Lazy<DefaultShouldHideSplashAnimation> shouldHideSplash,
            Lazy<MutableTvMenuInvalidationState> tvMenuInvalidationState
    ) {
        // Each assignment stores the wrapper itself and not its value, so resolution is left to
        // whichever reader calls getValue first.
        this.authManager = authManager;
        this.navGraphProvider = navGraphProvider;
        this.configurationController = configurationController;
        this.appMenuProvider = appMenuProvider;
        this.navigator = navigator;
        this.rootNavigationItemSelectionListener = rootNavigationItemSelectionListener;
        this.navDestinationChangedListener = navDestinationChangedListener;
        this.bottomNavigationReselectionListener = bottomNavigationReselectionListener;
        this.delegatingFragmentFactory = delegatingFragmentFactory;
        this.fetchTvMenuConfigInteractor = fetchTvMenuConfigInteractor;
        this.privacyGate = privacyGate;
        this.pushHelper = pushHelper;
        this.maestro = maestro;
        this.updateSelectedProfileTimestampInteractor = updateSelectedProfileTimestampInteractor;
        this.shouldSelectProfileInteractor = shouldSelectProfileInteractor;
        this.appCommonAnalyticsTracker = appCommonAnalyticsTracker;
        this.viewStateMaker = viewStateMaker;
        this.startUpSequenceInteractor = startUpSequenceInteractor;
        this.splashScreenCallback = splashScreenCallback;
        this.shouldHideSplash = shouldHideSplash;
        this.tvMenuInvalidationState = tvMenuInvalidationState;
    }
}
