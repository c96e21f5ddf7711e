package be.pellatix.lfvp.features.offline;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.features.SharedPrefsFeatureFlagManager;
import be.pellatix.lfvp.offline.di.OfflineFeatureFragmentFactory;

public final class CouplingOfflineFeatureFragmentFactory extends FragmentFactory {
    public static final SharedPrefsFeatureFlagManager Companion = new SharedPrefsFeatureFlagManager(27);
    /**
     * Each factory instance builds its own delegate, while Companion is one static instance shared
     * by all.
     */
    public final OfflineFeatureFragmentFactory delegate = new OfflineFeatureFragmentFactory(new SharedPrefsFeatureFlagManager(28));

    /**
     * Every class name is passed straight to the delegate, with no filtering here.
     */
    public Fragment instantiate(String className, ClassLoader classLoader) {
        return this.delegate.instantiate(className, classLoader);
    }
}
