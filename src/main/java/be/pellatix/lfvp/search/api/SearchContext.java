package be.pellatix.lfvp.search.api;

import be.pellatix.lfvp.common.userdata.DefaultAppCommonUserDataRepository;
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;
import be.pellatix.lfvp.libs.player.network.ComingSoonStyleFactory;
import be.pellatix.lfvp.search.datasource.SearchInMemoryDataSource;

import coil3.Extras$Key;

import garnolin.lfvp.api.LfvpApiImpl;

import io.ktor.events.Events;

/**
 * What SearchFragment needs, filled in by SearchFeatureFragmentFactory for each fragment.
 */
public final class SearchContext {
    public LfvpApiImpl api;
    public SearchInMemoryDataSource inMemoryDataSource;
    public AppCommonSearchCallbacks analyticsTracker;
    public DefaultAppCommonUserDataRepository userDataRepository;
    public Events resourceProvider;
    public Extras$Key stringProvider;
    public ComingSoonStyleFactory comingSoonTransformer;
}
