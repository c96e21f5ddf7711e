/*
 * Supplies offline-feature fragments by handing every instantiate request to an offline fragment
 * factory built with a fresh nav graph provider.
 */
package be.pellatix.lfvp.features.offline;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.offline.OfflineNavGraphProvider;
import be.pellatix.lfvp.offline.di.OfflineFeatureFragmentFactory;

public final class CouplingOfflineFeatureFragmentFactory extends FragmentFactory {
    /**
     * Each factory instance builds its own delegate.
     */
    public final OfflineFeatureFragmentFactory delegate = new OfflineFeatureFragmentFactory(new OfflineNavGraphProvider());

    public Fragment instantiate(ClassLoader classLoader, String className) {
        // Arguments pass through unchanged, and the delegate's result or exception reaches the
        // caller as is.
        return this.delegate.instantiate(classLoader, className);
    }
}
