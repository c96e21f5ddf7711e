/*
 * Bundles the eight dependencies a trending fragment needs into one holder of final public fields,
 * so a factory can build it once per fragment and hand it over as a single argument.
 */
package be.pellatix.lfvp.trending.api;

import be.pellatix.lfvp.common.CurrentTimeProvider;
import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository;
import be.pellatix.lfvp.features.trending.TrendingCallbacks;
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider;
import be.pellatix.lfvp.trending.network.TrendingApi;
import be.pellatix.lfvp.trending.repo.TrendingBadgeRepository;
import be.pellatix.lfvp.trending.repo.TrendingSharedStateDataSource;

import garnolin.lfvp.api.LfvpApiImpl;

public final class TrendingContext {
    public final TrendingCallbacks analyticsTracker;
    public final DefaultAuthenticationRepository authenticationManager;
    public final TrendingBadgeRepository badgeRepository;
    public final CurrentTimeProvider currentTimeProvider;
    public final LfvpApiImpl api;
    public final LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider;
    public final TrendingApi trendingApi;
    public final TrendingSharedStateDataSource sharedStateDataSource;

    /**
     * Stores each argument unchanged, but the parameter order differs from the field order and two
     * names change (appCommonSearchCallbacks becomes analyticsTracker, epochCurrentTimeProvider
     * becomes currentTimeProvider), so callers must match arguments by position and type.
     */
    public TrendingContext(TrendingCallbacks appCommonSearchCallbacks, LfvpApiImpl api, DefaultAuthenticationRepository authenticationManager, TrendingApi trendingApi, CurrentTimeProvider epochCurrentTimeProvider, TrendingSharedStateDataSource sharedStateDataSource, TrendingBadgeRepository badgeRepository, LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider) {
        this.analyticsTracker = appCommonSearchCallbacks;
        this.api = api;
        this.authenticationManager = authenticationManager;
        this.trendingApi = trendingApi;
        this.currentTimeProvider = epochCurrentTimeProvider;
        this.sharedStateDataSource = sharedStateDataSource;
        this.badgeRepository = badgeRepository;
        this.videoPlayerViewProvider = videoPlayerViewProvider;
    }
}
