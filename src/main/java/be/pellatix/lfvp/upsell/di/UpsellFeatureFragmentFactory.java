/*
 * Creates the two upsell fragment classes through constructors that take an UpsellContext. Any
 * other class name goes to the default FragmentFactory.
 */
package be.pellatix.lfvp.upsell.di;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import be.pellatix.lfvp.features.upsell.DefaultUpsellCallbacks;
import be.pellatix.lfvp.upsell.presentation.UpsellDialogFragment;
import be.pellatix.lfvp.upsell.presentation.UpsellFragment;

import be.pellatix.lfvp.common.FragmentFactoryBinding;

import garnolin.lfvp.api.LfvpApiImpl;

public final class UpsellFeatureFragmentFactory extends FragmentFactory {
    /**
     * Lists the class names this factory builds itself, so a binding can route those names here.
     */
    public static final FragmentFactoryBinding.FragmentKeys Companion = () -> java.util.Arrays.asList(UpsellFragment.class.getName(), UpsellDialogFragment.class.getName());
    public final DefaultUpsellCallbacks analyticsTracker;
    public final LfvpApiImpl userDataRepository;

    public UpsellFeatureFragmentFactory(DefaultUpsellCallbacks analyticsTracker, LfvpApiImpl userDataRepository) {
        this.analyticsTracker = analyticsTracker;
        this.userDataRepository = userDataRepository;
    }

    @Override
    public Fragment instantiate(ClassLoader classLoader, String className) {
        classLoader.getClass();
        className.getClass();
        // A new context is built on each call, so every fragment gets its own wrapper around the
        // same callbacks and repository.
        UpsellContext context = new UpsellContext(analyticsTracker, userDataRepository);
        if (className.equals(UpsellFragment.class.getName())) {
            return new UpsellFragment(context);
        }
        if (className.equals(UpsellDialogFragment.class.getName())) {
            return new UpsellDialogFragment(context);
        }
        // The base factory creates the class reflectively through its no-argument constructor.
        // getClass then throws if the result is null.
        Fragment fragment = super.instantiate(classLoader, className);
        fragment.getClass();
        return fragment;
    }
}
