/*
 * Creates fragments for the TVOD upsell feature. instantiate builds a TvodUpsellContext from the
 * three injected objects and passes it to a TvodUpsellFragment when that class is requested. Every
 * other class name is left to the default FragmentFactory.
 */
package be.pellatix.lfvp.upsell.tvod.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.designsystem.DesignSystemDependencies;
import garnolin.lfvp.api.LfvpApiImpl;
import be.pellatix.lfvp.features.upsell.tvod.DefaultTvodUpsellCallbacks;
import be.pellatix.lfvp.upsell.tvod.presentation.TvodUpsellFragment;

import be.pellatix.lfvp.common.FragmentFactoryBinding;

public final class TvodUpsellFeatureFragmentFactory extends FragmentFactory {

    /**
     * Exposes a single-element list holding TvodUpsellFragment's class name, which is the one name
     * instantiate builds itself.
     */
    public static final FragmentFactoryBinding.FragmentKeys Companion = () -> java.util.Collections.singletonList(TvodUpsellFragment.class.getName());

    public final DefaultTvodUpsellCallbacks callbacks;
    public final LfvpApiImpl userDataRepository;
    public final DesignSystemDependencies dependencies;

    public TvodUpsellFeatureFragmentFactory(
        DefaultTvodUpsellCallbacks callbacks,
        LfvpApiImpl userDataRepository,
        DesignSystemDependencies dependencies
    ) {
        this.callbacks = callbacks;
        this.userDataRepository = userDataRepository;
        this.dependencies = dependencies;
    }

    @Override
    public final Fragment instantiate(ClassLoader classLoader, String className) {
        // Throws a NullPointerException on a null class loader or class name before anything is
        // created.
        classLoader.getClass();
        className.getClass();

        // A new context is built on every call, even when the class name then falls through to the
        // superclass.
        var context = new TvodUpsellContext(this.callbacks, this.userDataRepository, this.dependencies);

        Fragment fragment;

        if (className.equals(TvodUpsellFragment.class.getName())) {
            fragment = new TvodUpsellFragment(context);
        } else {
            // Other names go to the default FragmentFactory, which loads the class reflectively
            // and calls its no-argument constructor.
            fragment = super.instantiate(classLoader, className);
            fragment.getClass();
        }
        return fragment;
    }
}
