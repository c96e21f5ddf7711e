/*
 * Supplies fragments to an AndroidX FragmentManager by class name. A request for
 * SearchContainerFragment is built by its constructor, from a SearchContainerContext holding this
 * factory's tracker and MaestroImpl plus DefaultSearchGraphProvider.INSTANCE; any other class name
 * goes to the base FragmentFactory.
 */
package be.pellatix.lfvp.searchcontainer.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;
import be.pellatix.lfvp.maestro.MaestroImpl;
import be.pellatix.lfvp.searchcontainer.SearchContainerContext;
import be.pellatix.lfvp.searchcontainer.SearchContainerFragment;
import be.pellatix.lfvp.searchcontainer.navigation.DefaultSearchGraphProvider;

public final class SearchContainerFeatureFragmentFactory extends FragmentFactory {

    public final AppCommonSearchCallbacks analyticsTracker;
    public final MaestroImpl maestro;

    public SearchContainerFeatureFragmentFactory(AppCommonSearchCallbacks analyticsTracker, MaestroImpl maestro) {
        // Calling getClass() here throws NullPointerException for a null maestro, while
        // analyticsTracker is stored without a check.
        maestro.getClass();
        this.analyticsTracker = analyticsTracker;
        this.maestro = maestro;
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // A null class loader or class name fails here, before any context or fragment is made.
        classLoader.getClass();
        className.getClass();
        // A new SearchContainerContext is built on every call, even for class names this factory does not
        // handle.
        SearchContainerContext searchContainerContext = new SearchContainerContext(analyticsTracker, maestro);
        if (className.equals(SearchContainerFragment.class.getName())) {
            return new SearchContainerFragment(searchContainerContext, DefaultSearchGraphProvider.INSTANCE);
        }

        // Other names fall back to the base class's reflective no-argument construction.
        Fragment fragment = super.instantiate(classLoader, className);
        fragment.getClass();
        return fragment;
    }
}
