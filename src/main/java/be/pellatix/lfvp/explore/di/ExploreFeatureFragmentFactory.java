package be.pellatix.lfvp.explore.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.analytics.DefaultAnalyticsDeviceInfoProvider;
import be.pellatix.lfvp.common.userdata.DefaultAppCommonUserDataRepository;
import be.pellatix.lfvp.explore.presentation.ExploreFragment;
import be.pellatix.lfvp.features.SharedPrefsFeatureFlagManager;
import be.pellatix.lfvp.features.search.AppCommonSearchCallbacks;
import be.pellatix.lfvp.network.LfvpDns;

import coil3.ComponentRegistry$Builder;

import com.google.android.gms.cast.zzu;

import garnolin.lfvp.api.LfvpApiImpl;

/**
 * The default FragmentFactory can only call a no-argument constructor. This factory builds
 * ExploreFragment with its view-model factory and navigator instead.
 */
public final class ExploreFeatureFragmentFactory extends FragmentFactory {
    public static final SharedPrefsFeatureFlagManager Companion = new SharedPrefsFeatureFlagManager(24);
    public final AppCommonSearchCallbacks analyticsTracker;
    public final LfvpDns comingSoonTransformer;
    public final LfvpApiImpl lfvpApi;
    public final zzu navigator;
    public final DefaultAnalyticsDeviceInfoProvider resourceProvider;
    public final DefaultAppCommonUserDataRepository userDataRepository;

    public ExploreFeatureFragmentFactory(LfvpApiImpl lfvpApi, DefaultAppCommonUserDataRepository userDataRepository,
            AppCommonSearchCallbacks analyticsTracker, DefaultAnalyticsDeviceInfoProvider resourceProvider,
            LfvpDns comingSoonTransformer, zzu navigator) {
        super();
        this.lfvpApi = lfvpApi;
        this.userDataRepository = userDataRepository;
        this.analyticsTracker = analyticsTracker;
        this.resourceProvider = resourceProvider;
        this.comingSoonTransformer = comingSoonTransformer;
        this.navigator = navigator;
    }

    @Override
    public final Fragment instantiate(String className, ClassLoader classLoader) {
        Fragment exploreFragment;
        // A new view-model factory is built on every call, so each ExploreFragment gets its own.
        ComponentRegistry$Builder exploreFragmentViewModelFactory = new ComponentRegistry$Builder(this.lfvpApi, this.userDataRepository, this.analyticsTracker, this.resourceProvider, this.comingSoonTransformer);
        if (className.equals(ExploreFragment.class.getName())) {
            exploreFragment = new ExploreFragment(exploreFragmentViewModelFactory, this.navigator);
        } else {
            // Any other class name falls back to default reflective instantiation.
            exploreFragment = super.instantiate(className, classLoader);
        }
        return exploreFragment;
    }
}
