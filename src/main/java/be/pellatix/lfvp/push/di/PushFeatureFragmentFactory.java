/*
 * Builds PushPermissionFragment through its constructor with the helper, callbacks and resource
 * holder stored here, since the default FragmentFactory path reflectively calls a no-argument
 * constructor. Any other class name goes to that default path.
 */
package be.pellatix.lfvp.push.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.components.push.DefaultPushCallbacks;
import be.pellatix.lfvp.push.PushPermissionFragment;
import be.pellatix.lfvp.push.api.PushResourceProvider$PushPermission;
import be.pellatix.lfvp.push.internal.DefaultPushHelper;

public final class PushFeatureFragmentFactory extends FragmentFactory {

    public final DefaultPushHelper pushHelper;
    public final DefaultPushCallbacks pushCallbacks;
    public final PushResourceProvider$PushPermission resourceProvider;

    public PushFeatureFragmentFactory(
        DefaultPushHelper pushHelper,
        DefaultPushCallbacks pushCallbacks,
        PushResourceProvider$PushPermission resourceProvider) {
        this.pushHelper = pushHelper;
        this.pushCallbacks = pushCallbacks;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // Matches on the exact fully qualified name, so subclasses fall through too; each match
        // creates a new fragment sharing the same three dependencies.
        return className.equals(PushPermissionFragment.class.getName()) ? new PushPermissionFragment(
            this.pushHelper,
            this.pushCallbacks,
            this.resourceProvider
        ) : super.instantiate(classLoader, className);
    }
}
