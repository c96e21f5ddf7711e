/*
 * Supplies the fragment factory for the offline feature. It creates OfflineFragment with a context
 * built from the injected graph provider and leaves other classes to the default factory.
 */
package be.pellatix.lfvp.offline.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.offline.OfflineContext;
import be.pellatix.lfvp.offline.OfflineFragment;
import be.pellatix.lfvp.offline.OfflineNavGraphProvider;

public final class OfflineFeatureFragmentFactory extends FragmentFactory {
    public final OfflineNavGraphProvider graphProvider;

    public OfflineFeatureFragmentFactory(OfflineNavGraphProvider graphProvider) {
        this.graphProvider = graphProvider;
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // A new context per call wraps the shared graph provider.
        OfflineContext offlineCtx = new OfflineContext(this.graphProvider);
        // Matching on the full class name lets the system recreate OfflineFragment, which lacks
        // the no-arg constructor that the default path needs.
        if (className.equals(OfflineFragment.class.getName())) {
            return new OfflineFragment(offlineCtx);
        } else {
            return super.instantiate(classLoader, className);
        }
    }
}
