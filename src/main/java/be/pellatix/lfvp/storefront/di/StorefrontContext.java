/*
 * Bundles the eleven dependencies that the storefront fragments need into one holder, so each
 * fragment takes a single constructor argument. StorefrontFeatureFragmentFactory builds a new
 * instance from its own fields every time it creates a fragment and passes it to that fragment's
 * constructor. Beside the injected objects, it exposes an HH:mm formatter that is created lazily
 * once for the class and shared by every instance.
 */
package be.pellatix.lfvp.storefront.di;

import be.pellatix.lfvp.detail.network.MarketingOverlayPresenter;
import be.pellatix.lfvp.features.storefront.DefaultStorefrontAuthenticationRepo;
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks;
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider;
import be.pellatix.lfvp.settings.SettingsDataSource;
import be.pellatix.lfvp.storefront.api.StorefrontNavigator;
import be.pellatix.lfvp.storefront.network.StorefrontApi;
import be.pellatix.lfvp.storefront.presentation.domain.ComingSoonVisualisationStrategy;
import be.pellatix.streamz.features.storefront.StreamzConfigProvider;

import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerConfigurationProvider;

import garnolin.lfvp.api.LfvpApiImpl;

import java.time.format.DateTimeFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * All fields are final and assigned only in the constructor, so a context never changes which
 * objects it points to, though those objects may still hold mutable state of their own.
 */
public final class StorefrontContext {
    public final LfvpApiImpl api;
    /** The storefront pages, swimlane details and my list (Retrofit). */
    public final StorefrontApi storefrontApi;
    public final StreamzConfigProvider configProvider;
    public final StorefrontNavigator navigator;
    public final DefaultStorefrontCallbacks callbacks;
    public final SettingsDataSource settingsDataSource;
    public final DefaultStorefrontAuthenticationRepo authenticationProvider;
    public final StorefrontContainerConfigurationProvider containerConfigurationProviderResolver;
    public final LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider;
    public final ComingSoonVisualisationStrategy comingSoonVisualisationStrategy;
    /** Shows the page's marketing overlay and a teaser's overlay: a pop-up or a snackbar. */
    public final MarketingOverlayPresenter marketingOverlayPresenter;

    /**
     * Each argument is stored as given, with no null checks or copies; every parameter has a
     * distinct type, so passing them in the wrong order fails to compile instead of silently
     * swapping two dependencies.
     */
    public StorefrontContext(
        LfvpApiImpl api,
        StorefrontApi storefrontApi,
        StreamzConfigProvider configProvider,
        StorefrontNavigator navigator,
        DefaultStorefrontCallbacks callbacks,
        SettingsDataSource settingsDataSource,
        DefaultStorefrontAuthenticationRepo authenticationProvider,
        StorefrontContainerConfigurationProvider containerConfigurationProviderResolver,
        LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider,
        ComingSoonVisualisationStrategy comingSoonVisualisationStrategy,
        MarketingOverlayPresenter marketingOverlayPresenter
    ) {
        super();
        this.api = api;
        this.storefrontApi = storefrontApi;
        this.configProvider = configProvider;
        this.navigator = navigator;
        this.callbacks = callbacks;
        this.settingsDataSource = settingsDataSource;
        this.authenticationProvider = authenticationProvider;
        this.containerConfigurationProviderResolver = containerConfigurationProviderResolver;
        this.videoPlayerViewProvider = videoPlayerViewProvider;
        this.comingSoonVisualisationStrategy = comingSoonVisualisationStrategy;
        this.marketingOverlayPresenter = marketingOverlayPresenter;
    }
    /**
     * Hour formatter (HH:mm) of the live teasers, built on first access rather than at class load.
     */
    public static final Lazy<DateTimeFormatter> DEFAULT_HOUR_FORMATTER$delegate;
    static {
        // lazy runs the initializer at most once, even when several threads read the value at the
        // same time.
        DEFAULT_HOUR_FORMATTER$delegate = LazyKt.lazy(() -> DateTimeFormatter.ofPattern("HH:mm"));
    }

    /**
     * An instance getter over a static delegate: every context returns the same formatter object,
     * which is immutable and so can be shared freely, and only the first call from any instance
     * pays to build it.
     */
    public final DateTimeFormatter getHourFormatter() {
        return DEFAULT_HOUR_FORMATTER$delegate.getValue();
    }
}
