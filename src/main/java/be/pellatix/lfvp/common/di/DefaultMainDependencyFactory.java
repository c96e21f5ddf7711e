package be.pellatix.lfvp.common.di;

import kotlin.Lazy;

/**
 * Bundles twenty-one dependencies as unresolved Lazy wrappers. Every field is typed Object but
 * holds the Lazy passed in, so a reader casts it back to Lazy and calls getValue to obtain the
 * instance.
 */
public final class DefaultMainDependencyFactory {
    public final Object authManager;
    public final Object navGraphProvider;
    public final Object configurationController;
    public final Object appMenuProvider;
    public final Object navigator;
    public final Object rootNavigationItemSelectionListener;
    public final Object navDestinationChangedListener;
    public final Object bottomNavigationReselectionListener;
    public final Object delegatingFragmentFactory;
    public final Object fetchTvMenuConfigInteractor;
    public final Object privacyGate;
    public final Object pushHelper;
    public final Object maestro;
    public final Object updateSelectedProfileTimestampInteractor;
    public final Object shouldSelectProfileInteractor;
    public final Object appCommonAnalyticsTracker;
    public final Object viewStateMaker;
    public final Object startUpSequenceInteractor;
    public final Object splashScreenCallback;
    public final Object shouldHideSplash;
    public final Object tvMenuInvalidationState;

    /**
     * Nothing is resolved here: each Lazy is stored as given, so building this factory creates
     * none of the dependencies. Arguments are not null-checked; a null is stored as is and fails
     * only when that field is read and used.
     */
    public DefaultMainDependencyFactory(
            Lazy authManager,
            Lazy navGraphProvider,
            Lazy configurationController,
            Lazy appMenuProvider,
            Lazy navigator,
            Lazy rootNavigationItemSelectionListener,
            Lazy navDestinationChangedListener,
            Lazy bottomNavigationReselectionListener,
            Lazy delegatingFragmentFactory,
            Lazy fetchTvMenuConfigInteractor,
            Lazy privacyGate,
            Lazy pushHelper,
            Lazy maestro,
            Lazy updateSelectedProfileTimestampInteractor,
            Lazy shouldSelectProfileInteractor,
            Lazy appCommonAnalyticsTracker,
            Lazy viewStateMaker,
            Lazy startUpSequenceInteractor,
            Lazy splashScreenCallback,
            Lazy shouldHideSplash,
            Lazy tvMenuInvalidationState
    ) {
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
