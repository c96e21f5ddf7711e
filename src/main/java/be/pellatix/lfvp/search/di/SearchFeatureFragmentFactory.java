package be.pellatix.lfvp.search.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import arrow.optics.PIso$Companion$invoke$1;

import be.pellatix.lfvp.common.userdata.DefaultAppCommonUserDataRepository;
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;
import be.pellatix.lfvp.libs.player.network.ComingSoonStyleFactory;
import be.pellatix.lfvp.search.api.SearchContext;
import be.pellatix.lfvp.search.datasource.SearchInMemoryDataSource;
import be.pellatix.lfvp.search.presentation.SearchFragment;

import coil3.Extras$Key;
import coil3.util.LimitedFileDescriptorHardwareBitmapService;

import garnolin.lfvp.api.LfvpApiImpl;

import io.ktor.events.Events;

/**
 * Builds SearchFragment with its dependencies; every other class name is left to the default
 * FragmentFactory.
 */
public final class SearchFeatureFragmentFactory extends FragmentFactory {
    public static final LimitedFileDescriptorHardwareBitmapService Companion = new LimitedFileDescriptorHardwareBitmapService(14);
    public final AppCommonSearchCallbacks analyticsTracker;
    public final ComingSoonStyleFactory comingSoonTransformer;
    public final LfvpApiImpl lfvpApi;
    public final PIso$Companion$invoke$1 navigator;
    public final Events resourceProvider;
    public final Extras$Key stringProvider;
    public final DefaultAppCommonUserDataRepository userDataRepository;

    public SearchFeatureFragmentFactory(LfvpApiImpl lfvpApi, AppCommonSearchCallbacks appCommonSearchCallbacks, DefaultAppCommonUserDataRepository defaultAppCommonUserDataRepository, Events events, Extras$Key stringProvider, PIso$Companion$invoke$1 navigator, ComingSoonStyleFactory comingSoonTransformer) {
        // getClass() dereferences the argument, so a null API fails at construction rather than
        // later.
        lfvpApi.getClass();
        this.lfvpApi = lfvpApi;
        this.analyticsTracker = appCommonSearchCallbacks;
        this.userDataRepository = defaultAppCommonUserDataRepository;
        this.resourceProvider = events;
        this.stringProvider = stringProvider;
        this.navigator = navigator;
        this.comingSoonTransformer = comingSoonTransformer;
    }

    @Override // androidx.fragment.app.FragmentFactory
    public final Fragment instantiate(String str, ClassLoader classLoader) {
        // Same idiom: null arguments fail immediately.
        classLoader.getClass();
        str.getClass();
        // A new in-memory data source is made per call, so each fragment gets its own while the
        // other dependencies are shared.
        SearchInMemoryDataSource events = new SearchInMemoryDataSource();
        LfvpApiImpl lfvpApi = this.lfvpApi;
        lfvpApi.getClass();
        // The context is built before the class-name check, so it is also created and discarded
        // for other fragments.
        SearchContext searchContext = new SearchContext();
        searchContext.api = lfvpApi;
        searchContext.inMemoryDataSource = events;
        searchContext.analyticsTracker = this.analyticsTracker;
        searchContext.userDataRepository = this.userDataRepository;
        searchContext.resourceProvider = this.resourceProvider;
        searchContext.stringProvider = this.stringProvider;
        searchContext.comingSoonTransformer = this.comingSoonTransformer;
        // Only an exact fully qualified name match yields SearchFragment; subclasses fall through
        // to super.
        return str.equals(SearchFragment.class.getName()) ? new SearchFragment(searchContext, this.navigator) : super.instantiate(str, classLoader);
    }
}
