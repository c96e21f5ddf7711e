package be.pellatix.lfvp.offline.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.features.SharedPrefsFeatureFlagManager;
import be.pellatix.lfvp.offline.OfflineFragment;

import coil3.util.LimitedFileDescriptorHardwareBitmapService;

import io.ktor.events.Events;

public final class OfflineFeatureFragmentFactory extends FragmentFactory {
    public static final LimitedFileDescriptorHardwareBitmapService Companion = new LimitedFileDescriptorHardwareBitmapService(9);
    public final SharedPrefsFeatureFlagManager graphProvider;

    public OfflineFeatureFragmentFactory(SharedPrefsFeatureFlagManager graphProvider) {
        this.graphProvider = graphProvider;
    }

    @Override
    public final Fragment instantiate(String className, ClassLoader classLoader) {
        // A new Events per call wraps the shared graph provider that OfflineFragment later casts
        // back.
        Events offlineCtx = new Events(this.graphProvider);
        // Only an exact class-name match is built here; a subclass goes to the default path.
        if (className.equals(OfflineFragment.class.getName())) {
            return new OfflineFragment(offlineCtx);
        } else {
            // Other names fall back to FragmentFactory's default reflective construction.
            return super.instantiate(className, classLoader);
        }
    }
}
