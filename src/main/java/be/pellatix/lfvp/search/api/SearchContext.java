/*
 * Carries the search screen's collaborators as plain public mutable fields: the API, the in-memory
 * result cache, the search callbacks, the user-data repository and the coming-soon style factory.
 * Nothing here sets or checks them, so each stays null until assigned.
 */
package be.pellatix.lfvp.search.api;

import be.pellatix.lfvp.common.userdata.DefaultAppCommonUserDataRepository;
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;
import be.pellatix.lfvp.libs.player.network.ComingSoonStyleFactory;
import be.pellatix.lfvp.search.datasource.SearchInMemoryDataSource;


import garnolin.lfvp.api.LfvpApiImpl;


/**
 * What SearchFragment needs, filled in by SearchFeatureFragmentFactory for each fragment.
 */
public final class SearchContext {
    public LfvpApiImpl api;
    public SearchInMemoryDataSource inMemoryDataSource;
    public AppCommonSearchCallbacks analyticsTracker;
    public DefaultAppCommonUserDataRepository userDataRepository;
    public ComingSoonStyleFactory comingSoonTransformer;
}
