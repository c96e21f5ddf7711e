/*
 * Creates fragments for the explore feature. ExploreFragment is built directly from an
 * ExploreContext, which combines the stored API, search callbacks and coming-soon style factory,
 * and from the navigator. Every other class name goes to the default FragmentFactory behaviour.
 * The four dependencies are set once in the constructor and read on each instantiate call.
 */
package be.pellatix.lfvp.explore.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.explore.api.ExploreApi;
import be.pellatix.lfvp.explore.api.ExploreContext;
import be.pellatix.lfvp.explore.presentation.ExploreFragment;
import be.pellatix.lfvp.explore.presentation.Navigator;
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;
import be.pellatix.lfvp.libs.player.network.ComingSoonStyleFactory;



public final class ExploreFeatureFragmentFactory extends FragmentFactory {
    public final AppCommonSearchCallbacks analyticsTracker;
    public final ComingSoonStyleFactory comingSoonTransformer;
    public final ExploreApi exploreApi;
    public final Navigator navigator;

    public ExploreFeatureFragmentFactory(ExploreApi exploreApi,
            AppCommonSearchCallbacks analyticsTracker,
            ComingSoonStyleFactory comingSoonTransformer, Navigator navigator) {
        super();
        this.exploreApi = exploreApi;
        this.analyticsTracker = analyticsTracker;
        this.comingSoonTransformer = comingSoonTransformer;
        this.navigator = navigator;
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        Fragment exploreFragment;
        // A new context is built on every call, so each ExploreFragment gets its own.
        ExploreContext exploreContext = new ExploreContext(this.exploreApi, this.analyticsTracker, this.comingSoonTransformer);
        // The check compares the exact class name, so any other class, subclasses included, falls
        // through to super.instantiate; the context above is built before this check in either
        // case.
        if (className.equals(ExploreFragment.class.getName())) {
            exploreFragment = new ExploreFragment(exploreContext, this.navigator);
        } else {
            exploreFragment = super.instantiate(classLoader, className);
        }
        return exploreFragment;
    }
}
