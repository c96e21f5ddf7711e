package be.pellatix.lfvp.explore.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.explore.api.ExploreApi;
import be.pellatix.lfvp.explore.api.ExploreContext;
import be.pellatix.lfvp.explore.presentation.ExploreFragment;
import be.pellatix.lfvp.features.SharedPrefsFeatureFlagManager;
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;
import be.pellatix.lfvp.network.LfvpDns;

import coil3.ComponentRegistry$Builder;

import com.google.android.gms.cast.zzu;


/**
 * The default FragmentFactory can only call a no-argument constructor. This factory builds
 * ExploreFragment with its view-model factory and navigator instead.
 */
public final class ExploreFeatureFragmentFactory extends FragmentFactory {
    public static final SharedPrefsFeatureFlagManager Companion = new SharedPrefsFeatureFlagManager(24);
    public final AppCommonSearchCallbacks analyticsTracker;
    public final ComingSoonStyleFactory comingSoonTransformer;
    public final ExploreApi exploreApi;
    public final zzu navigator;

    public ExploreFeatureFragmentFactory(ExploreApi exploreApi,
            AppCommonSearchCallbacks analyticsTracker,
            ComingSoonStyleFactory comingSoonTransformer, zzu navigator) {
        super();
        this.exploreApi = exploreApi;
        this.analyticsTracker = analyticsTracker;
        this.comingSoonTransformer = comingSoonTransformer;
        this.navigator = navigator;
    }

    @Override
    public final Fragment instantiate(String className, ClassLoader classLoader) {
        Fragment exploreFragment;
        // A new context is built on every call, so each ExploreFragment gets its own.
        ExploreContext exploreFragmentViewModelFactory = new ExploreContext(this.exploreApi, this.analyticsTracker, this.comingSoonTransformer);
        if (className.equals(ExploreFragment.class.getName())) {
            exploreFragment = new ExploreFragment(exploreFragmentViewModelFactory, this.navigator);
        } else {
            // Any other class name falls back to default reflective instantiation.
            exploreFragment = super.instantiate(className, classLoader);
        }
        return exploreFragment;
    }
}
