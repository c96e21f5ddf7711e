package be.pellatix.lfvp.trending.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import arrow.optics.PIso$Companion$invoke$1;

import be.pellatix.lfvp.common.CurrentTimeProvider;
import be.pellatix.lfvp.common.userdata.DefaultAppCommonUserDataRepository;
import be.pellatix.lfvp.features.offline.OfflineManagerKt$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider;
import be.pellatix.lfvp.network.LfvpDns;
import be.pellatix.lfvp.trending.api.TrendingContext;
import be.pellatix.lfvp.trending.domain.TrendingSharedState;
import be.pellatix.lfvp.trending.presentation.TrendingFilteredFragment;
import be.pellatix.lfvp.trending.presentation.TrendingFragment;

import coil3.request.AndroidRequestService;
import coil3.request.OneShotDisposable;
import coil3.util.LimitedFileDescriptorHardwareBitmapService;

import garnolin.lfvp.api.LfvpApiImpl;

/**
 * Lets the trending fragments receive constructor dependencies. Register it on the FragmentManager
 * before fragments are restored, otherwise restored fragments go through the default reflective
 * path.
 */
public final class TrendingFeatureFragmentFactory extends FragmentFactory {
    public static final LimitedFileDescriptorHardwareBitmapService Companion = new LimitedFileDescriptorHardwareBitmapService(19);
    public final AppCommonSearchCallbacks analyticsTracker;
    public final OneShotDisposable authenticationManager;
    public final OfflineManagerKt$$ExternalSyntheticLambda0 marketingOverlayPresenter;
    public final AndroidRequestService navigator;
    public final OfflineManagerKt$$ExternalSyntheticLambda0 topGradientDecoratorProvider;
    public final CurrentTimeProvider currentTimeProvider;
    public final LfvpApiImpl lfvpApi;
    public final PIso$Companion$invoke$1 badgeRepository;
    public final LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider;
    public final DefaultAppCommonUserDataRepository userDataRepository;
    public final LfvpDns trendingSharedStateDataSource;

    public TrendingFeatureFragmentFactory(LfvpApiImpl api, AppCommonSearchCallbacks appCommonSearchCallbacks, OneShotDisposable authenticationManager, DefaultAppCommonUserDataRepository userDataRepository, CurrentTimeProvider epochCurrentTimeProvider, AndroidRequestService navigator, OfflineManagerKt$$ExternalSyntheticLambda0 marketingOverlayPresenter, OfflineManagerKt$$ExternalSyntheticLambda0 topGradientDecoratorProvider, PIso$Companion$invoke$1 badgeRepository, LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider) {
        this.lfvpApi = api;
        this.analyticsTracker = appCommonSearchCallbacks;
        this.authenticationManager = authenticationManager;
        this.userDataRepository = userDataRepository;
        this.currentTimeProvider = epochCurrentTimeProvider;
        this.navigator = navigator;
        this.marketingOverlayPresenter = marketingOverlayPresenter;
        this.topGradientDecoratorProvider = topGradientDecoratorProvider;
        this.badgeRepository = badgeRepository;
        this.videoPlayerViewProvider = videoPlayerViewProvider;
        // The shared-state source is built once per factory. Every fragment this factory creates
        // therefore reads and writes the same instance, starting from TrendingSharedState(true).
        LfvpDns dns = new LfvpDns(28, false);
        dns.dnsOverHttps = new TrendingSharedState(true);
        this.trendingSharedStateDataSource = dns;
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        PIso$Companion$invoke$1 badgeRepository = this.badgeRepository;
        LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider = this.videoPlayerViewProvider;
        AppCommonSearchCallbacks analyticsTracker = this.analyticsTracker;
        LfvpApiImpl api = this.lfvpApi;
        OneShotDisposable authenticationManager = this.authenticationManager;
        DefaultAppCommonUserDataRepository userDataRepository = this.userDataRepository;
        CurrentTimeProvider epochCurrentTimeProvider = this.currentTimeProvider;
        LfvpDns sharedStateDataSource = this.trendingSharedStateDataSource;
        // A new context on every call, but it wraps the same dependency instances, including the
        // single shared-state source.
        TrendingContext context = new TrendingContext(analyticsTracker, api, authenticationManager, userDataRepository, epochCurrentTimeProvider, sharedStateDataSource, badgeRepository, videoPlayerViewProvider);
        // Matches by exact class name only. Subclasses or other fragments fall through to the
        // default branch.
        if (className.equals(TrendingFragment.class.getName())) {
            AndroidRequestService navigator = this.navigator;
            OfflineManagerKt$$ExternalSyntheticLambda0 marketingOverlayPresenter = this.marketingOverlayPresenter;
            CurrentTimeProvider epochCurrentTimeProvider2 = this.currentTimeProvider;
            OfflineManagerKt$$ExternalSyntheticLambda0 topGradientDecoratorProvider = this.topGradientDecoratorProvider;
            // Only this fragment gets the gradient and marketing overlay providers. The filtered
            // variant receives just the navigator and time provider.
            TrendingFragment fragment = new TrendingFragment(context, navigator, topGradientDecoratorProvider, marketingOverlayPresenter, epochCurrentTimeProvider2);
            return fragment;
        } else if (className.equals(TrendingFilteredFragment.class.getName())) {
            AndroidRequestService navigator2 = this.navigator;
            CurrentTimeProvider epochCurrentTimeProvider3 = this.currentTimeProvider;
            return new TrendingFilteredFragment(context, navigator2, epochCurrentTimeProvider3);
        } else {
            // Other fragments are created by the default factory, which needs a public no-arg
            // constructor. The context built above goes unused here.
            Fragment instantiate = super.instantiate(classLoader, className);
            return instantiate;
        }
    }
}
