/*
 * Builds the trending fragments with their dependencies injected through constructors instead of
 * no-argument reflection. The constructor keeps the injected services and creates one shared-state
 * data source that belongs to this factory. On each instantiate call it wraps the services in a
 * new TrendingContext and picks a constructor by exact class-name match. Because every context
 * gets the same data source, all fragments made by one factory share that state. Any other class
 * name goes to the default FragmentFactory.
 */
package be.pellatix.lfvp.trending.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.lfvp.common.CurrentTimeProvider;
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository;
import be.pellatix.lfvp.features.trending.TrendingCallbacks;
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider;
import be.pellatix.lfvp.marketingmodels.domain.MarketingOverlay;
import be.pellatix.lfvp.trending.api.TrendingContext;
import be.pellatix.lfvp.trending.domain.TrendingSharedState;
import be.pellatix.lfvp.trending.network.TrendingApi;
import be.pellatix.lfvp.trending.presentation.Navigator;
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment;
import be.pellatix.lfvp.trending.presentation.TrendingFragment;
import be.pellatix.lfvp.trending.repo.TrendingBadgeRepository;
import be.pellatix.lfvp.trending.repo.TrendingSharedStateDataSource;

import garnolin.lfvp.api.LfvpApiImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TrendingFeatureFragmentFactory extends FragmentFactory {
    public final TrendingCallbacks analyticsTracker;
    public final DefaultAuthenticationRepository authenticationManager;
    public final Function2<Fragment, MarketingOverlay, Unit> marketingOverlayPresenter;
    public final Navigator navigator;
    public final Function1<Context, RecyclerView.ItemDecoration> topGradientDecoratorProvider;
    public final CurrentTimeProvider currentTimeProvider;
    public final LfvpApiImpl lfvpApi;
    public final TrendingBadgeRepository badgeRepository;
    public final LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider;
    public final TrendingApi trendingApi;
    /**
     * One instance per factory, created in the constructor rather than injected, so its lifetime
     * follows the factory's.
     */
    public final TrendingSharedStateDataSource trendingSharedStateDataSource;

    /**
     * Parameter names differ from several field names (api becomes lfvpApi,
     * appCommonSearchCallbacks becomes analyticsTracker), and the order differs from
     * TrendingContext's constructor.
     */
    public TrendingFeatureFragmentFactory(LfvpApiImpl api, TrendingCallbacks appCommonSearchCallbacks, DefaultAuthenticationRepository authenticationManager, TrendingApi trendingApi, CurrentTimeProvider epochCurrentTimeProvider, Navigator navigator, Function2<Fragment, MarketingOverlay, Unit> marketingOverlayPresenter, Function1<Context, RecyclerView.ItemDecoration> topGradientDecoratorProvider, TrendingBadgeRepository badgeRepository, LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider) {
        this.lfvpApi = api;
        this.analyticsTracker = appCommonSearchCallbacks;
        this.authenticationManager = authenticationManager;
        this.trendingApi = trendingApi;
        this.currentTimeProvider = epochCurrentTimeProvider;
        this.navigator = navigator;
        this.marketingOverlayPresenter = marketingOverlayPresenter;
        this.topGradientDecoratorProvider = topGradientDecoratorProvider;
        this.badgeRepository = badgeRepository;
        this.videoPlayerViewProvider = videoPlayerViewProvider;
        // Every fragment this factory builds reads and writes this single instance, which starts
        // from a TrendingSharedState built with true.
        this.trendingSharedStateDataSource = new TrendingSharedStateDataSource(new TrendingSharedState(true));
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // Built on every call, even when the class name matches neither fragment and the context
        // is then thrown away.
        TrendingContext context = new TrendingContext(this.analyticsTracker, this.lfvpApi, this.authenticationManager, this.trendingApi, this.currentTimeProvider, this.trendingSharedStateDataSource, this.badgeRepository, this.videoPlayerViewProvider);
        // FragmentManager calls instantiate again when it recreates fragments, so this exact
        // full-name match also decides how restored trending fragments get their dependencies.
        if (className.equals(TrendingFragment.class.getName())) {
            return new TrendingFragment(context, this.navigator, this.topGradientDecoratorProvider, this.marketingOverlayPresenter, this.currentTimeProvider);
        } else if (className.equals(TrendingFilteredFragment.class.getName())) {
            // The filtered fragment gets only the navigator and time provider, not the gradient
            // decorator or the marketing overlay presenter.
            return new TrendingFilteredFragment(context, this.navigator, this.currentTimeProvider);
        } else {
            // The default reflection path needs a public no-argument constructor on the named
            // class.
            return super.instantiate(classLoader, className);
        }
    }
}
