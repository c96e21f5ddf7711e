package be.pellatix.lfvp.trending.api;

import arrow.optics.PIso$Companion$invoke$1;

import be.pellatix.lfvp.common.CurrentTimeProvider;
import be.pellatix.lfvp.common.userdata.DefaultAppCommonUserDataRepository;
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider;
import be.pellatix.lfvp.network.LfvpDns;

import coil3.request.OneShotDisposable;

import garnolin.lfvp.api.LfvpApiImpl;

/**
 * Bundles the dependencies the trending fragments share. The fragment factory builds one per
 * instantiate call from its own instances, so every context it creates points at the same objects.
 */
public final class TrendingContext {
    public final AppCommonSearchCallbacks analyticsTracker;
    public final OneShotDisposable authenticationManager;
    public final PIso$Companion$invoke$1 badgeRepository;
    public final CurrentTimeProvider currentTimeProvider;
    public final LfvpApiImpl api;
    public final LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider;
    public final DefaultAppCommonUserDataRepository userDataRepository;
    public final LfvpDns sharedStateDataSource;

    /**
     * Only stores references. Nothing is checked for null, and argument order differs from field
     * order.
     */
    public TrendingContext(AppCommonSearchCallbacks appCommonSearchCallbacks, LfvpApiImpl api, OneShotDisposable authenticationManager, DefaultAppCommonUserDataRepository userDataRepository, CurrentTimeProvider epochCurrentTimeProvider, LfvpDns sharedStateDataSource, PIso$Companion$invoke$1 badgeRepository, LfvpPopcornVideoPlayerViewProvider videoPlayerViewProvider) {
        this.analyticsTracker = appCommonSearchCallbacks;
        this.api = api;
        this.authenticationManager = authenticationManager;
        this.userDataRepository = userDataRepository;
        this.currentTimeProvider = epochCurrentTimeProvider;
        this.sharedStateDataSource = sharedStateDataSource;
        this.badgeRepository = badgeRepository;
        this.videoPlayerViewProvider = videoPlayerViewProvider;
    }
}
