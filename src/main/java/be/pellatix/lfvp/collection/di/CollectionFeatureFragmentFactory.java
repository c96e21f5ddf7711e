/*
 * Builds CollectionFragment with constructor arguments, which the default fragment instantiation
 * cannot supply. Each instantiate call wraps the four held dependencies in a fresh
 * CollectionContext. Only CollectionFragment's class name gets that context; any other name is
 * handed to the default FragmentFactory behaviour.
 */
package be.pellatix.lfvp.collection.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.collection.api.CollectionContext;
import be.pellatix.lfvp.collection.presentation.CollectionFragment;
import be.pellatix.lfvp.collection.presentation.Navigator;
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;
import be.pellatix.lfvp.libs.player.network.ComingSoonStyleFactory;

import garnolin.lfvp.api.LfvpApiImpl;

public final class CollectionFeatureFragmentFactory extends FragmentFactory {
    public final AppCommonSearchCallbacks analyticsTracker;
    public final LfvpApiImpl lfvpApi;
    public final Navigator navigator;
    public final ComingSoonStyleFactory teaserComingSoonTransformer;

    public CollectionFeatureFragmentFactory(LfvpApiImpl lfvpApi, AppCommonSearchCallbacks analyticsTracker, Navigator navigator, ComingSoonStyleFactory teaserComingSoonTransformer) {
        this.lfvpApi = lfvpApi;
        this.analyticsTracker = analyticsTracker;
        this.navigator = navigator;
        this.teaserComingSoonTransformer = teaserComingSoonTransformer;
    }

    @Override // androidx.fragment.app.FragmentFactory
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // The context is built on every call, even when the requested class is not
        // CollectionFragment, in which case it is simply discarded.
        CollectionContext collectionCtx = new CollectionContext(this.lfvpApi, this.analyticsTracker, this.navigator, this.teaserComingSoonTransformer);
        // The match is on the fully qualified class name, which is the string the fragment manager
        // passes, including when it recreates fragments.
        if (className.equals(CollectionFragment.class.getName())) {
            return new CollectionFragment(collectionCtx);
        }
        return super.instantiate(classLoader, className);
    }
}
