package be.pellatix.lfvp.push.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.room.concurrent.CloseBarrier;

import be.pellatix.lfvp.push.PushPermissionFragment;
import be.pellatix.lfvp.push.internal.DefaultPushHelper;

import coil3.util.LimitedFileDescriptorHardwareBitmapService;

import com.google.android.gms.internal.gtm.zzbv;

/**
 * The default FragmentFactory needs a no-argument constructor, so this factory supplies
 * PushPermissionFragment's dependencies itself.
 */
public final class PushFeatureFragmentFactory extends FragmentFactory {

    public final DefaultPushHelper pushHelper;
    public final CloseBarrier pushCallbacks;
    public final zzbv resourceProvider;

    public static final LimitedFileDescriptorHardwareBitmapService Companion = new LimitedFileDescriptorHardwareBitmapService(
        13
    );

    public PushFeatureFragmentFactory(
        DefaultPushHelper pushHelper,
        CloseBarrier pushCallbacks,
        zzbv resourceProvider) {
        this.pushHelper = pushHelper;
        this.pushCallbacks = pushCallbacks;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // Matching the exact class name also covers fragments recreated after restore; any other
        // name goes to the default factory.
        return className.equals(PushPermissionFragment.class.getName()) ? new PushPermissionFragment(
            this.pushHelper,
            this.pushCallbacks,
            this.resourceProvider
        ) : super.instantiate(classLoader, className);
    }
}
