package be.pellatix.lfvp.detail.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.detail.presentation.DetailContext;
import be.pellatix.lfvp.detail.presentation.DetailFragment;
import be.pellatix.lfvp.features.SharedPrefsFeatureFlagManager;
import be.pellatix.lfvp.features.detail.DefaultDetailCallbacks;
import be.pellatix.lfvp.features.detail.DownloadDependencyProvider;

import com.google.android.gms.cast.zzu;

import garnolin.lfvp.api.LfvpApiImpl;

/**
 * Supplies DetailFragment's dependencies through its constructor. Every other class name goes to
 * the default FragmentFactory, which needs a public no-argument constructor.
 */
public final class DetailFeatureFragmentFactory extends FragmentFactory {
    public static final SharedPrefsFeatureFlagManager Companion = new SharedPrefsFeatureFlagManager(17);
    public final DefaultDetailCallbacks detailCallbacks;
    public final DownloadDependencyProvider detailDownloadDependencyProvider;
    public final LfvpApiImpl lfvpApi;
    public final zzu playerFactory;

    public DetailFeatureFragmentFactory(LfvpApiImpl lfvpApi, DefaultDetailCallbacks defaultDetailCallbacks, DownloadDependencyProvider detailDownloadDependencyProvider, zzu playerFactory) {
        this.lfvpApi = lfvpApi;
        this.detailCallbacks = defaultDetailCallbacks;
        this.detailDownloadDependencyProvider = detailDownloadDependencyProvider;
        this.playerFactory = playerFactory;
    }

    @Override
    public final Fragment instantiate(String className, ClassLoader classLoader) {
        // A new DetailContext is built on each call before the class name is checked. Each
        // DetailFragment therefore gets its own instance.
        DetailContext detailContext = new DetailContext(this.lfvpApi, this.detailCallbacks);
        if (className.equals(DetailFragment.class.getName())) {
            return new DetailFragment(detailContext);
        }
        return super.instantiate(className, classLoader);
    }
}
