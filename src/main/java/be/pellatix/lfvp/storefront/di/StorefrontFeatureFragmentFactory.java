/*
 * Lets the Android fragment manager create the four storefront fragments, whose constructors take
 * arguments, including when it recreates them from saved state. The factory is built once with
 * every storefront dependency. On each instantiate call it wraps them in a new StorefrontContext,
 * matches the requested class name against the storefront fragment classes, and constructs the
 * matching fragment with that context. Any other name goes to the base FragmentFactory, which
 * needs a public no-argument constructor. The factory therefore has to be installed on the
 * FragmentManager before that manager restores fragments.
 */
package be.pellatix.lfvp.storefront.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.detail.network.MarketingOverlayPresenter;
import be.pellatix.lfvp.features.storefront.DefaultStorefrontAuthenticationRepo;
import be.pellatix.lfvp.features.storefront.DefaultStorefrontCallbacks;
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider;
import be.pellatix.lfvp.settings.SettingsDataSource;
import be.pellatix.lfvp.storefront.api.StorefrontNavigator;
import be.pellatix.lfvp.storefront.MyListStorefrontFragment;
import be.pellatix.lfvp.storefront.StorefrontContainerFragment;
import be.pellatix.lfvp.storefront.StorefrontFragment;
import be.pellatix.lfvp.storefront.SwimlaneDetailFragment;
import be.pellatix.lfvp.storefront.network.StorefrontApi;
import be.pellatix.lfvp.storefront.presentation.domain.ComingSoonVisualisationStrategy;
import be.pellatix.streamz.features.storefront.StreamzConfigProvider;

import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerConfigurationProvider;

import garnolin.lfvp.api.LfvpApiImpl;

public final class StorefrontFeatureFragmentFactory extends FragmentFactory {

    /**
     * These are the same dependencies as StorefrontContext, held here so that a fresh context can
     * be assembled on every instantiate call; lfvpApi becomes the context's api field.
     */
    public final LfvpApiImpl lfvpApi;
    public final StorefrontApi storefrontApi;
    public final StreamzConfigProvider configProvider;
    public final StorefrontNavigator navigator;
    public final DefaultStorefrontCallbacks callbacks;
    public final SettingsDataSource settingsDataSource;
    public final DefaultStorefrontAuthenticationRepo authenticationProvider;
    public final StorefrontContainerConfigurationProvider containerConfigurationProviderResolver;
    public final LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider;
    public final ComingSoonVisualisationStrategy comingSoonVisualisationStrategy;
    public final MarketingOverlayPresenter marketingOverlayPresenter;

    public StorefrontFeatureFragmentFactory(
        LfvpApiImpl lfvpApi,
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
        this.lfvpApi = lfvpApi;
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
     * The fragment manager passes a fully qualified class name, which must be non-null because
     * equals is called on it. Matching is by exact name, so a subclass of one of these fragments
     * falls through to the base factory.
     */
    @Override  // androidx.fragment.app.FragmentFactory
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        Fragment fragment;
        // One shared context for whichever storefront fragment is created
        StorefrontContext context = new StorefrontContext(this.lfvpApi, this.storefrontApi, this.configProvider, this.navigator, this.callbacks, this.settingsDataSource, this.authenticationProvider, this.containerConfigurationProviderResolver, this.videoPlayerViewProvider, this.comingSoonVisualisationStrategy, this.marketingOverlayPresenter);
        if(className.equals(StorefrontFragment.class.getName())) {
            return new StorefrontFragment(context);
        }
        if(className.equals(StorefrontContainerFragment.class.getName())) {
            return new StorefrontContainerFragment(context);
        }
        if(className.equals(MyListStorefrontFragment.class.getName())) {
            return new MyListStorefrontFragment(context, null);
        }
        if(className.equals(SwimlaneDetailFragment.class.getName())) {
            fragment = new SwimlaneDetailFragment(context);
        }
        else {
            // The base factory loads the class through classLoader and calls its no-argument
            // constructor, and it fails for classes that lack one.
            fragment = super.instantiate(classLoader, className);
        }
        return fragment;
    }
}
