/*
 * Creates fragments for the search feature. It builds SearchFragment with the shared navigator and
 * a SearchContext made from the injected API, callbacks, user data repository and coming-soon
 * style factory, plus a fresh in-memory data source. Any other class name is passed to the default
 * FragmentFactory behavior.
 */
package be.pellatix.lfvp.search.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.common.userdata.DefaultAppCommonUserDataRepository;
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;
import be.pellatix.lfvp.libs.player.network.ComingSoonStyleFactory;
import be.pellatix.lfvp.search.api.SearchContext;
import be.pellatix.lfvp.search.datasource.SearchInMemoryDataSource;
import be.pellatix.lfvp.search.presentation.Navigator;
import be.pellatix.lfvp.search.presentation.SearchFragment;

import garnolin.lfvp.api.LfvpApiImpl;

public final class SearchFeatureFragmentFactory extends FragmentFactory {
    public final AppCommonSearchCallbacks analyticsTracker;
    public final ComingSoonStyleFactory comingSoonTransformer;
    public final LfvpApiImpl lfvpApi;
    public final Navigator navigator;
    public final DefaultAppCommonUserDataRepository userDataRepository;

    public SearchFeatureFragmentFactory(LfvpApiImpl lfvpApi, AppCommonSearchCallbacks appCommonSearchCallbacks, DefaultAppCommonUserDataRepository defaultAppCommonUserDataRepository, Navigator navigator, ComingSoonStyleFactory comingSoonTransformer) {
        // Calling getClass() throws NullPointerException at once if lfvpApi is null, while the
        // other constructor arguments are stored without such a check.
        lfvpApi.getClass();
        this.lfvpApi = lfvpApi;
        this.analyticsTracker = appCommonSearchCallbacks;
        this.userDataRepository = defaultAppCommonUserDataRepository;
        this.navigator = navigator;
        this.comingSoonTransformer = comingSoonTransformer;
    }

    @Override // androidx.fragment.app.FragmentFactory
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // These calls make a null classLoader or className fail fast with NullPointerException.
        classLoader.getClass();
        className.getClass();
        // A new in-memory data source is made per call, so each fragment gets its own while the
        // other dependencies are shared.
        SearchInMemoryDataSource events = new SearchInMemoryDataSource();
        LfvpApiImpl lfvpApi = this.lfvpApi;
        lfvpApi.getClass();
        // The context is filled field by field and is built even when className names another
        // fragment, in which case it is discarded.
        SearchContext searchContext = new SearchContext();
        searchContext.api = lfvpApi;
        searchContext.inMemoryDataSource = events;
        searchContext.analyticsTracker = this.analyticsTracker;
        searchContext.userDataRepository = this.userDataRepository;
        searchContext.comingSoonTransformer = this.comingSoonTransformer;
        // Matching uses the exact fully qualified name, so a subclass of SearchFragment goes to
        // super.instantiate instead.
        return className.equals(SearchFragment.class.getName()) ? new SearchFragment(searchContext, this.navigator) : super.instantiate(classLoader, className);
    }
}
